// Forge stand-in: the registries are open for the mods' entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's, this event names no registry.
 */
public class RegisterEvent extends Event {
}

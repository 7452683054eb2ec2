// Minecraft stand-in: a piece of displayed text.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    public Component(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }
}

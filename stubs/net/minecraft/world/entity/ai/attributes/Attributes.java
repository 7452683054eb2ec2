// Minecraft stand-in: the attributes the mod reads; Mojang's and the runtime names are the same objects.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage", 2.0D);
    public static final Attribute f_22281_ = ATTACK_DAMAGE;
    public static final Attribute ARMOR = new Attribute("generic.armor", 0.0D);
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0D);

    private Attributes() {
    }
}

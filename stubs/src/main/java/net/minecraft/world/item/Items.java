// Minecraft/Forge stand-in.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42403_ = new Item(new Item.Properties()); // GUNPOWDER
    public static final Item f_42409_ = new Item(new Item.Properties()); // FLINT_AND_STEEL
}

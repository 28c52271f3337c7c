// Minecraft/Forge stand-in.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_144133_ = new SoundEvent("item.dye.use"); // DYE_USE
    public static final SoundEvent f_12512_ = new SoundEvent("entity.tnt.primed"); // TNT_PRIMED
    public static final SoundEvent f_144243_ = new SoundEvent("block.amethyst_block.chime"); // AMETHYST_BLOCK_CHIME
}

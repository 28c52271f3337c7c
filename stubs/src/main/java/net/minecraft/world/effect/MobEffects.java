// Minecraft/Forge stand-in.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19604_ = new MobEffect("nausea"); // CONFUSION
    public static final MobEffect f_19614_ = new MobEffect("poison"); // POISON
    public static final MobEffect f_19615_ = new MobEffect("wither"); // WITHER
}

// Minecraft/Forge stand-in.
package net.minecraft.core.particles;

/**
 * Five of the game's many particle types.
 */
public final class ParticleTypes {
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion_emitter"); // EXPLOSION_EMITTER
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion"); // EXPLOSION
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager"); // HAPPY_VILLAGER
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof"); // POOF
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark"); // ELECTRIC_SPARK
}

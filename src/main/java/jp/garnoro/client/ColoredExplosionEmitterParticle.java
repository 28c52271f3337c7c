/*
 * A non-rendering emitter that, on each m_5989_ call, spawns six f_123813_ particles scattered
 * around its position and passes life / LIFETIME as the x-speed argument. Its provider takes the
 * color id from ClientExplosionColorHandler once, when the emitter is created. When an id is
 * present, each child is spawned under that forced id, so the child's own provider does not use up
 * another queued color.
 */
package jp.garnoro.client;

import java.util.OptionalInt;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;

public final class ColoredExplosionEmitterParticle extends NoRenderParticle {
    private static final int LIFETIME = 8;
    private static final int PARTICLES_PER_TICK = 6;
    private static final double SPREAD = 4.0D;

    private final OptionalInt colorId;
    private int life;

    private ColoredExplosionEmitterParticle(ClientLevel level, double x, double y, double z, OptionalInt colorId) {
        super(level, x, y, z);
        this.colorId = colorId;
    }

    @Override
    public void m_5989_() {
        for (int i = 0; i < PARTICLES_PER_TICK; i++) {
            // Each axis offset is the difference of two m_188500_ draws, scaled by SPREAD (4.0).
            double particleX = this.f_107212_ + (this.f_107223_.m_188500_() - this.f_107223_.m_188500_()) * SPREAD;
            double particleY = this.f_107213_ + (this.f_107223_.m_188500_() - this.f_107223_.m_188500_()) * SPREAD;
            double particleZ = this.f_107214_ + (this.f_107223_.m_188500_() - this.f_107223_.m_188500_()) * SPREAD;
            // This is computed before life is incremented, so the first eight calls pass 0, 0.125,
            // ..., 0.875. ColoredExplosionParticle.Provider receives the value as xSpeed and uses
            // it as animationProgress.
            double animationProgress = (double) life / LIFETIME;
            if (colorId.isPresent()) {
                ClientExplosionColorHandler.addForcedExplosionParticle(
                    this.f_107208_,
                    colorId.getAsInt(),
                    particleX,
                    particleY,
                    particleZ,
                    animationProgress
                );
            } else {
                this.f_107208_.m_7106_(ParticleTypes.f_123813_, particleX, particleY, particleZ, animationProgress, 0.0D, 0.0D);
            }
        }

        this.life++;
        // Because the test is == rather than >=, m_107274_ is called once, on the call that raises
        // life to LIFETIME.
        if (this.life == LIFETIME) {
            this.m_107274_();
        }
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle m_6966_(
            SimpleParticleType type,
            ClientLevel level,
            double x,
            double y,
            double z,
            double xSpeed,
            double ySpeed,
            double zSpeed
        ) {
            return new ColoredExplosionEmitterParticle(level, x, y, z, ClientExplosionColorHandler.takeColorAt(x, y, z));
        }
    }
}

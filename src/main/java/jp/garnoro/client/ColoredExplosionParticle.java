/*
 * An f_123813_ particle that, when it is given a color id, tints the inherited
 * HugeExplosionParticle with the dye's RGB. The provider asks ClientExplosionColorHandler for the
 * color at the spawn position and passes xSpeed through as animationProgress.
 */
package jp.garnoro.client;

import java.util.OptionalInt;

import jp.garnoro.DyeColorPalette;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.HugeExplosionParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public final class ColoredExplosionParticle extends HugeExplosionParticle {
    private ColoredExplosionParticle(
        ClientLevel level,
        double x,
        double y,
        double z,
        double animationProgress,
        SpriteSet sprites,
        OptionalInt colorId
    ) {
        super(level, x, y, z, animationProgress, sprites);
        if (colorId.isEmpty()) {
            // Without a color id, the color set by the superclass constructor is left untouched.
            return;
        }

        int rgb = DyeColorPalette.getRgb(colorId.getAsInt());
        // f_107227_ is read before m_107253_ is called and then scales each channel. For example,
        // dye 0xFF8000 with a value of 0.8 gives 0.8, about 0.40 and 0.
        float vanillaBrightness = this.f_107227_;
        this.m_107253_(
            ((rgb >> 16) & 0xFF) / 255.0F * vanillaBrightness,
            ((rgb >> 8) & 0xFF) / 255.0F * vanillaBrightness,
            (rgb & 0xFF) / 255.0F * vanillaBrightness
        );
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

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
            // Each creation removes a matching queued entry, unless a forced color is active on
            // this thread.
            return new ColoredExplosionParticle(
                level,
                x,
                y,
                z,
                xSpeed,
                sprites,
                ClientExplosionColorHandler.takeColorAt(x, y, z)
            );
        }
    }
}

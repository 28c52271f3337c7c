// Minecraft/Forge stand-in.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;

// One puff of an explosion, in a random grey, for a few ticks.
public class HugeExplosionParticle extends Particle {
    protected HugeExplosionParticle(ClientLevel level, double x, double y, double z, double animationProgress, SpriteSet sprites) {
        super(level, x, y, z);
        f_107225_ = 8;
        float grey = 0.5F + f_107223_.m_188501_() * 0.5F;
        m_107253_(grey, grey, grey);
    }
}

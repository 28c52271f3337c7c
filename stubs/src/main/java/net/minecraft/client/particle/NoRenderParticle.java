// Minecraft/Forge stand-in.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;

public class NoRenderParticle extends Particle {
    protected NoRenderParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
}

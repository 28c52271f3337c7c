// Minecraft/Forge stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.client.*;
import net.minecraft.core.particles.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

// The client's level; it also handles what the server sends to the client.
public class ClientLevel extends Level implements ClientGamePacketListener {
    public ClientLevel(ResourceKey<Level> dimension) { super(true, dimension); }

    // addParticle
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91061_.add(this, options, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
        Entity entity = packet.type().m_20615_(this);
        entity.m_20234_(packet.id());
        entity.m_6034_(packet.position().f_82479_, packet.position().f_82480_, packet.position().f_82481_);
        entity.m_20088_().assign(packet.data());
        m_7967_(entity);
    }

    @Override
    public void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet) {
        Entity entity = m_6815_(packet.id());
        if (entity != null) {
            entity.m_20256_(packet.motion());
        }
    }

    @Override
    public void handleExplosion(ClientboundExplodePacket packet) {
        // Only the particle is added here; Minecraft also plays the explosion sound and applies
        // the packet's knockback to the player.
        m_7106_(packet.radius() >= 2.0F ? ParticleTypes.f_123812_ : ParticleTypes.f_123813_, packet.x(), packet.y(), packet.z(), 1.0D, 0.0D, 0.0D);
    }
}

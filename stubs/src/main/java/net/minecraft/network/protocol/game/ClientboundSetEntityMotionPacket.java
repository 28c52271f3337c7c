// Minecraft/Forge stand-in.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public record ClientboundSetEntityMotionPacket(int id, Vec3 motion) implements Packet<ClientGamePacketListener> {
    /**
     * Kept exact; Minecraft clamps each axis to ±3.9.
     */
    public ClientboundSetEntityMotionPacket(Entity entity) { this(entity.m_19879_(), entity.m_20184_()); }

    @Override
    public void m_5797_(ClientGamePacketListener listener) { listener.handleSetEntityMotion(this); }
}

// Minecraft/Forge stand-in.
package net.minecraft.network.protocol.game;

import java.util.*;

import net.minecraft.network.protocol.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public record ClientboundAddEntityPacket(EntityType<?> type, int id, Vec3 position, Map<EntityDataAccessor<?>, Object> data)
        implements Packet<ClientGamePacketListener> {
    /**
     * Also carries synced data; Minecraft sends that separately.
     */
    public ClientboundAddEntityPacket(Entity entity) { this(entity.m_6095_(), entity.m_19879_(), entity.m_20182_(), entity.m_20088_().snapshot()); }

    @Override
    public void m_5797_(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}

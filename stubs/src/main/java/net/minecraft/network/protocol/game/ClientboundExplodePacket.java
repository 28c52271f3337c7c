// Minecraft/Forge stand-in.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.*;

public record ClientboundExplodePacket(double x, double y, double z, float radius) implements Packet<ClientGamePacketListener> {
    @Override
    public void m_5797_(ClientGamePacketListener listener) { listener.handleExplosion(this); }
}

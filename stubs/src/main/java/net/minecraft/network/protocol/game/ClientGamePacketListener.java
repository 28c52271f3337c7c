// Minecraft/Forge stand-in.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleAddEntity(ClientboundAddEntityPacket packet);

    void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet);

    void handleExplosion(ClientboundExplodePacket packet);
}

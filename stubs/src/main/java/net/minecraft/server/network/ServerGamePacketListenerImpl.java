// Minecraft/Forge stand-in.
package net.minecraft.server.network;

import net.minecraft.client.multiplayer.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;

// A player's connection: what is sent on it reaches the local client when this player is the one it plays as.
public class ServerGamePacketListenerImpl {
    private final ClientLevel client;

    public ServerGamePacketListenerImpl(ClientLevel client) { this.client = client; }

    public ClientLevel client() { return client; }

    // send
    @SuppressWarnings("unchecked")
    public void m_9829_(Packet<?> packet) {
        // Handled at once here; Minecraft sends it over the network.
        if (client != null) {
            ((Packet<ClientGamePacketListener>) packet).m_5797_(client);
        }
    }
}

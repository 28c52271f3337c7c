/*
 * Carries an entity id and a color id to the client. encode and decode move both ints through the
 * buffer. handle then hands the packet to the client color handler on the main thread.
 */
package jp.garnoro.network;

import java.util.function.Supplier;

import jp.garnoro.client.ClientCreeperColorHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CreeperColorPacket(int entityId, int colorId) {

    /**
     * Writes entityId before colorId, and decode must read them back in that same order or the two
     * values swap.
     */
    public static void encode(CreeperColorPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_130130_(packet.colorId);
    }

    public static CreeperColorPacket decode(FriendlyByteBuf buf) {
        return new CreeperColorPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(CreeperColorPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued rather than run directly, and the client-only handler is reached only
        // on the client dist.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientCreeperColorHandler.handle(packet)));
        context.setPacketHandled(true);
    }
}

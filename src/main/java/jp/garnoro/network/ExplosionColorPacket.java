/*
 * Carries an explosion's position and colour id to the client. encode and decode must keep the
 * same field order, three doubles and then the id. handle queues the work for the main thread and
 * runs the client handler only on the client, so a server never loads that class.
 */
package jp.garnoro.network;

import java.util.function.Supplier;

import jp.garnoro.client.ClientExplosionColorHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record ExplosionColorPacket(double x, double y, double z, int colorId) {

    public static void encode(ExplosionColorPacket packet, FriendlyByteBuf buf) {
        buf.writeDouble(packet.x);
        buf.writeDouble(packet.y);
        buf.writeDouble(packet.z);
        buf.m_130130_(packet.colorId);
    }

    public static ExplosionColorPacket decode(FriendlyByteBuf buf) {
        return new ExplosionColorPacket(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.m_130242_());
    }

    public static void handle(ExplosionColorPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientExplosionColorHandler.handle(packet)));
        context.setPacketHandled(true);
    }
}

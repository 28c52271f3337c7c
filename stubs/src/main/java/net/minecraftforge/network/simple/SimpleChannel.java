// Minecraft/Forge stand-in.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraftforge.network.*;

public class SimpleChannel {
    public final Map<Integer, Message<?>> messages = new LinkedHashMap<>();

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(index, type, encoder, decoder, handler));
    }

    // Each target connected to the local client: encoded, decoded there by its index, and handled.
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<?> sent = messages.values().stream().filter(entry -> entry.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        // Each local-client player gets the message handled at once, in the sender's thread, with
        // no network in between, unlike Forge.
        for (ServerPlayer player : target.players()) {
            if (player.f_8906_.client() != null) {
                FriendlyByteBuf buf = new FriendlyByteBuf();
                sent.encode(message, buf.m_130130_(sent.index()));
                messages.get(buf.m_130242_()).receive(buf);
            }
        }
    }

    public record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                               Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buf) { encoder.accept(type.cast(message), buf); }

        void receive(FriendlyByteBuf buf) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buf), () -> context);
        }
    }
}

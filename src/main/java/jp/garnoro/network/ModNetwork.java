/*
 * Sets up one mod channel and sends color packets over it. register must run before any send so
 * that both message types have ids. Each send method picks the receivers: every player tracking a
 * creeper, one given player, or players near a point. The creeper sends do nothing when the
 * creeper has no stored color id.
 */
package jp.garnoro.network;

import jp.garnoro.CreeperColorData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Client and server both accept only this exact string, so a peer with any other version is
     * refused on this channel.
     */
    private static final String PROTOCOL_VERSION = "2";

    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("garnoro", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private ModNetwork() {
    }

    public static void register() {
        // Discriminators 0 and 1 must match on both sides, so reordering or renumbering them
        // breaks peers that still report the same protocol version.
        CHANNEL.registerMessage(
                0,
                CreeperColorPacket.class,
                CreeperColorPacket::encode,
                CreeperColorPacket::decode,
                CreeperColorPacket::handle
        );
        CHANNEL.registerMessage(
                1,
                ExplosionColorPacket.class,
                ExplosionColorPacket::encode,
                ExplosionColorPacket::decode,
                ExplosionColorPacket::handle
        );
    }

    public static void sendColorToTrackingPlayers(Creeper creeper) {
        CreeperColorData.getColorId(creeper).ifPresent(colorId ->
                CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> creeper), new CreeperColorPacket(creeper.m_19879_(), colorId))
        );
    }

    public static void sendColorToPlayer(Creeper creeper, ServerPlayer player) {
        CreeperColorData.getColorId(creeper).ifPresent(colorId ->
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CreeperColorPacket(creeper.m_19879_(), colorId))
        );
    }

    public static void sendExplosionColor(ServerLevel level, Vec3 position, DyeColor color) {
        // Reaches players within a radius of 64 blocks around the position, in the given level's
        // dimension only.
        CHANNEL.send(
                PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(position.f_82479_, position.f_82480_, position.f_82481_, 64.0D, level.m_46472_())),
                new ExplosionColorPacket(position.f_82479_, position.f_82480_, position.f_82481_, color.m_41060_())
        );
    }
}

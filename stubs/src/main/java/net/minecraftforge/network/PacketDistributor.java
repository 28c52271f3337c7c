// Minecraft/Forge stand-in.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.server.*;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    // Every player in the entity's level tracks it.
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(
            entity -> ((ServerLevel) entity.m_9236_()).m_6907_().stream().filter(player -> player != entity).toList());
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(
            point -> ServerLifecycleHooks.getCurrentServer().m_129880_(point.dim()).m_6907_().stream()
                    .filter(player -> player.m_20182_().m_82554_(new Vec3(point.x(), point.y(), point.z())) < point.r2())
                    .toList());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(players.apply(input.get())); }

    public record PacketTarget(List<ServerPlayer> players) { }

    /**
     * Unlike Forge's TargetPoint, this record has no excluded player, so NEAR includes every
     * player in range.
     */
    public record TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) { }
}

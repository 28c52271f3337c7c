// Minecraft/Forge stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class ServerLevel extends Level implements WorldGenLevel {
    // What was sent to the players here, kept so that it can be read back.
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        server.addLevel(this);
    }

    @Override
    public MinecraftServer m_7654_() { return server; }
    public RegistryAccess m_9598_() { return server.registryAccess(); } // registryAccess
    public ServerChunkCache m_7726_() { return chunkSource; } // getChunkSource

    // players
    public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    // sendParticles: returns how many players it was sent to
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(options);
        return m_6907_().size();
    }

    // The entity's spawn packet goes to each player here, who then starts tracking it; a new player tracks all.
    @Override
    public boolean m_7967_(Entity entity) {
        List<ServerPlayer> players = m_6907_();
        super.m_7967_(entity);
        players.forEach(player -> startTracking(player, entity));
        if (entity instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(player.m_5654_());
            List.copyOf(entities).stream().filter(other -> other != player).forEach(other -> startTracking(player, other));
        }
        return true;
    }

    private static void startTracking(ServerPlayer player, Entity entity) {
        player.f_8906_.m_9829_(entity.m_5654_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
    }

    // Breaking a block drops what the block gives as its drops.
    public void destroyBlock(BlockPos pos) {
        BlockState state = m_8055_(pos);
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        for (ItemStack drop : state.m_60734_().m_49635_(state, new LootParams.Builder(this))) {
            m_7967_(new ItemEntity(this, pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D, drop));
        }
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }
}

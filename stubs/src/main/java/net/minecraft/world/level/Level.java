// Minecraft/Forge stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")),
            new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random

    // What was played here, kept so that it can be read back.
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public List<Entity> entities() { return entities; }

    // getBlockState: a flat world of dirt below y 64
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        // Outside the build height this gives plain air, where the game gives void air.
        return (pos.y() < 64 && !m_151570_(pos) ? Blocks.f_50493_ : Blocks.f_50016_).m_49966_();
    }

    // setBlock
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) {
            return false;
        }
        // The flags are ignored, so no neighbour updates, lighting or client sync follow, unlike
        // the game.
        blocks.put(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); } // setBlockAndUpdate
    public boolean m_151570_(BlockPos pos) { return pos.y() < -64 || pos.y() >= 320; } // isOutsideBuildHeight

    // getHeight: just above the highest block of the column
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = 319; y >= -64; y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) {
                return y + 1;
            }
        }
        return -64;
    }

    public WorldBorder m_6857_() { return worldBorder; } // getWorldBorder
    public long m_46467_() { return gameTime; } // getGameTime
    public GameRules m_46469_() { return gameRules; } // getGameRules
    public ResourceKey<Level> m_46472_() { return dimension; } // dimension

    // getServer
    public MinecraftServer m_7654_() { return null; }
    /**
     * Built from game time alone, where the game also uses world difficulty, chunk inhabited time
     * and moon phase.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(gameTime); } // getCurrentDifficultyAt

    // getEntity
    public Entity m_6815_(int id) { return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null); }

    // getEntities
    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, area, entity -> entity != except && filter.test(entity));
    }

    // getEntitiesOfClass
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Unlike the game, there is no join event and no duplicate check.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); } // addFreshEntity

    // noCollision: no block with a collision shape inside the entity's box
    public boolean m_45786_(Entity entity) {
        // Only block shapes count, each a full cube or nothing, where the game also checks entity
        // colliders and the world border.
        AABB box = entity.m_20191_();
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // playSound
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) { } // gameEvent: nothing here listens to game events

    // explode
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, fire);
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) {
            return explosion;
        }
        Vec3 center = explosion.getPosition();
        int reach = (int) Math.ceil(radius);
        // Only NONE keeps blocks; unlike the game, MOB does not check mobGriefing.
        for (int dx = -reach; dx <= reach && interaction != ExplosionInteraction.NONE; dx++) {
            for (int dy = -reach; dy <= reach; dy++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    BlockPos pos = BlockPos.m_274446_(center).m_7918_(dx, dy, dz);
                    // Every non-air block inside the sphere is taken, with no rays or blast
                    // resistance as in the game.
                    if (dx * dx + dy * dy + dz * dz <= radius * radius && !m_8055_(pos).m_60795_()) {
                        explosion.m_46081_().add(pos);
                    }
                }
            }
        }
        double range = radius * 2.0D;
        List<Entity> caught = m_6249_(source, new AABB(x, y, z, x, y, z).m_82400_(range),
                entity -> entity.m_20182_().m_82554_(center) <= range);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, caught));
        for (Entity entity : caught) {
            double impact = 1.0D - entity.m_20182_().m_82554_(center) / range;
            // Unlike the game, no cover lowers the damage and no knockback is given.
            entity.m_6469_(explosion.m_46077_(), (float) ((impact * impact + impact) * 3.5D * range + 1.0D));
        }
        List<BlockPos> blown = List.copyOf(explosion.m_46081_());
        for (BlockPos pos : blown) {
            BlockState state = m_8055_(pos);
            if (!state.m_60795_()) {
                state.m_60734_().onBlockExploded(state, this, pos, explosion);
            }
        }
        for (BlockPos pos : fire ? blown : List.<BlockPos>of()) {
            if (f_46441_.m_188503_(3) == 0 && m_8055_(pos).m_60795_() && m_8055_(pos.m_7495_()).m_60783_(this, pos.m_7495_(), Direction.UP)) {
                m_46597_(pos, Blocks.f_50083_.m_49966_());
            }
        }
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player && entity.m_20182_().m_82554_(center) < 64.0D) {
                player.f_8906_.m_9829_(new ClientboundExplodePacket(x, y, z, radius));
            }
        }
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}

/*
 * Gives dyed creepers and colored TNT color-specific explosion effects through static Forge event
 * handlers. Using a DyeItem on a creeper stores its color in CreeperColorData and sends it to
 * nearby clients, and explosions then look up a CreeperAbility from that color, or from a
 * ColoredPrimedTnt, to pick an effect. Effects that must wait until after the blast are queued as
 * records in static lists, each stamped with its ServerLevel and a due server tick, and the end
 * phase of each server tick runs and removes them. Confusion and deadly poison keep per-entity
 * state in persistent NBT tags that the living-tick handler reads each tick, and stopping a server
 * purges its queued entries.
 */
package jp.garnoro;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import jp.garnoro.content.ColoredPrimedTnt;
import jp.garnoro.content.ColoredTntBlock;
import jp.garnoro.network.ModNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Only static handlers live here; the annotation registers them on the FORGE bus, and because the
 * queues are static they are shared by every level and every server instance in the process, which
 * is why each entry carries its level.
 */
@Mod.EventBusSubscriber(modid = "garnoro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommonEvents {
    // Set while a replacement explosion is running so it is not intercepted again.
    private static final ThreadLocal<Boolean> REPLACING_EXPLOSION = ThreadLocal.withInitial(() -> false);
    /**
     * One-shot queues: an entry waits until its executeTick is reached on its own server, runs
     * once in onServerTick, and is then removed.
     */
    private static final List<PendingForest> PENDING_FORESTS = new ArrayList<>();
    private static final List<PendingChainReplacement> PENDING_CHAIN_REPLACEMENTS = new ArrayList<>();
    private static final List<PendingAmethystField> PENDING_AMETHYST_FIELDS = new ArrayList<>();
    private static final List<PendingKnockback> PENDING_KNOCKBACKS = new ArrayList<>();
    private static final List<PendingUpwardLaunch> PENDING_UPWARD_LAUNCHES = new ArrayList<>();
    private static final List<PendingFriendlyMobSummon> PENDING_FRIENDLY_MOB_SUMMONS = new ArrayList<>();
    /**
     * Unlike the one-shot queues, a poison area stays in this list from startTick until endTick
     * and acts repeatedly in between.
     */
    private static final List<ActivePoisonArea> ACTIVE_POISON_AREAS = new ArrayList<>();
    /**
     * Entries hold how many TNT to spawn after a health-drain blast; the count is already capped
     * by MAX_HEALTH_DRAIN_TNT when queued.
     */
    private static final List<PendingHealthDrainTnt> PENDING_HEALTH_DRAIN_TNT = new ArrayList<>();

    /**
     * Trees are tried on a grid with TREE_SPACING steps inside FOREST_RADIUS, and at most
     * TREE_COUNT of them are placed.
     */
    private static final int FOREST_RADIUS = 8;
    private static final int TREE_SPACING = 4;
    private static final int TREE_COUNT = 3;
    /**
     * Knockback adds a horizontal push of this length away from the blast center plus a fixed
     * upward part to the current velocity.
     */
    private static final double KNOCKBACK_HORIZONTAL_STRENGTH = 2.25D;
    private static final double KNOCKBACK_VERTICAL_STRENGTH = 0.85D;
    /**
     * Upward launch raises vertical velocity to at least this value and leaves faster upward
     * motion as it is.
     */
    private static final double UPWARD_LAUNCH_VELOCITY = 2.0D;
    private static final int POISON_AREA_RADIUS = 4;
    /**
     * 30 seconds at 20 ticks per second, so 600 server ticks per poison area.
     */
    private static final int POISON_AREA_DURATION_TICKS = 30 * 20;
    /**
     * Length of each deadly poison application; the area reapplies it every 10 ticks, so the
     * effect keeps renewing while an entity stays inside.
     */
    private static final int DEADLY_POISON_DURATION_TICKS = 10 * 20;
    /**
     * Upper bound on TNT spawned by one health-drain blast, however much health was drained.
     */
    private static final int MAX_HEALTH_DRAIN_TNT = 512;
    private static final int FRIENDLY_MOB_RADIUS = 5;
    /**
     * Up to five summons per blast, each with FRIENDLY_MOB_SPAWN_ATTEMPTS random columns to find a
     * spot; a summon with no spot is dropped, so fewer can appear.
     */
    private static final int FRIENDLY_MOB_COUNT = 5;
    private static final int FRIENDLY_MOB_SPAWN_ATTEMPTS = 24;
    /**
     * Confusion lasts 100 ticks; CONFUSION_MOVEMENT_SPEED scales the unit direction into the
     * horizontal velocity forced each tick.
     */
    private static final int CONFUSION_DURATION_TICKS = 5 * 20;
    private static final double CONFUSION_MOVEMENT_SPEED = 0.32D;
    /**
     * Keys in the entity's persistent data that carry confusion state between ticks; all four are
     * removed together by clearForcedConfusion.
     */
    private static final String CONFUSION_END_TIME_TAG = "GarnoRoConfusionEndTime";
    private static final String CONFUSION_NEXT_TURN_TAG = "GarnoRoConfusionNextTurn";
    private static final String CONFUSION_DIRECTION_X_TAG = "GarnoRoConfusionDirectionX";
    private static final String CONFUSION_DIRECTION_Z_TAG = "GarnoRoConfusionDirectionZ";
    /**
     * Game time after which the extra deadly-poison damage stops; written by
     * applyDeadlyPoisonInArea and read by applyDeadlyPoisonDamage.
     */
    private static final String DEADLY_POISON_END_TIME_TAG = "GarnoRoDeadlyPoisonEndTime";
    /**
     * Built once when the class loads, at a larger scale than the dye particles, and reused for
     * every poison area burst.
     */
    private static final DustParticleOptions PURPLE_POISON_PARTICLE = createDyeParticle(DyeColor.PURPLE, 1.2F);
    /**
     * One entry is picked per summon by indexing with a random int bounded by the list size.
     */
    private static final List<EntityType<? extends Mob>> FRIENDLY_MOB_TYPES = List.of(
            EntityType.f_20557_,
            EntityType.f_20520_,
            EntityType.f_20510_,
            EntityType.f_20555_,
            EntityType.f_20517_,
            EntityType.f_20457_,
            EntityType.f_20560_,
            EntityType.f_20492_);

    /**
     * No instances; everything is reached through static event handlers.
     */
    private CommonEvents() {
    }

    /**
     * Cancels the interaction whenever a DyeItem is used on a creeper so the default use does not
     * also run; only the server side stores the color, and reapplying the color the creeper
     * already has consumes nothing and makes no sound.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Creeper creeper) || !(event.getItemStack().m_41720_() instanceof DyeItem dyeItem)) {
            return;
        }

        event.setCanceled(true);
        // The cancellation result is chosen from the same level flag that decides below whether
        // the rest is skipped.
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        if (event.getLevel().f_46443_) {
            return;
        }

        // Comparing dye ids here means a repeat with the same color returns before any dye is
        // consumed.
        int newColorId = dyeItem.m_41089_().m_41060_();
        OptionalInt oldColorId = CreeperColorData.getColorId(creeper);
        if (oldColorId.isPresent() && oldColorId.getAsInt() == newColorId) {
            return;
        }

        // The color is stored before it is sent, so tracking players receive the new value;
        // players who start tracking later get it from onStartTracking.
        CreeperColorData.setColor(creeper, dyeItem.m_41089_());
        ModNetwork.sendColorToTrackingPlayers(creeper);
        spawnDyeParticles(creeper, dyeItem.m_41089_());

        // One dye is taken from the stack unless the player's f_35937_ ability flag is set.
        if (!event.getEntity().m_150110_().f_35937_) {
            event.getItemStack().m_41774_(1);
        }

        creeper.m_9236_().m_6263_(
                null,
                creeper.m_20185_(),
                creeper.m_20186_(),
                creeper.m_20189_(),
                SoundEvents.f_144133_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F);
    }

    /**
     * Sends 36 colored dust particles centered at half the creeper's height, with spread scaled to
     * its width and height; nothing is sent unless the level is a ServerLevel.
     */
    private static void spawnDyeParticles(Creeper creeper, DyeColor color) {
        if (!(creeper.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        DustParticleOptions particle = createDyeParticle(color, 1.0F);
        serverLevel.m_8767_(
                particle,
                creeper.m_20185_(),
                creeper.m_20186_() + creeper.m_20206_() * 0.5D,
                creeper.m_20189_(),
                36,
                creeper.m_20205_() * 0.6D,
                creeper.m_20206_() * 0.45D,
                creeper.m_20205_() * 0.6D,
                0.06D);
    }

    /**
     * Unpacks a packed 0xRRGGBB value from DyeColorPalette into 0..1 channels, for example
     * 0x80FF00 gives about 0.502, 1.0 and 0.0.
     */
    private static DustParticleOptions createDyeParticle(DyeColor color, float scale) {
        int rgb = DyeColorPalette.getRgb(color);
        return new DustParticleOptions(
                new Vector3f(
                        ((rgb >> 16) & 0xFF) / 255.0F,
                        ((rgb >> 8) & 0xFF) / 255.0F,
                        (rgb & 0xFF) / 255.0F),
                scale);
    }

    /**
     * Runs for every living entity each tick on the server only: first the confusion and
     * deadly-poison state kept in persistent data, then the pull for ATTRACTION creepers while
     * m_32311_() is true or m_32310_() is positive.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity livingEntity = event.getEntity();
        if (livingEntity.m_9236_().f_46443_) {
            return;
        }

        applyForcedConfusionMovement(livingEntity);
        applyDeadlyPoisonDamage(livingEntity);

        if (livingEntity instanceof Creeper creeper
                && CreeperAbility.from(creeper) == CreeperAbility.ATTRACTION
                && (creeper.m_32311_() || creeper.m_32310_() > 0)) {
            AttractionEffect.pullNearbyEntities(creeper);
        }
    }

    /**
     * Replaces a colored creeper's blast for FIRE and TRIPLE_EXPLOSION: the original explosion is
     * cancelled and a new one is started at the same position with power 3, or 6 when m_7090_() is
     * true, tripled to 9 or 18 for TRIPLE_EXPLOSION, and with fire only for FIRE.
     */
    @SubscribeEvent
    public static void onExplosionStart(ExplosionEvent.Start event) {
        // The new explosion raises its own Start event with the same creeper as exploder; the
        // REPLACING_EXPLOSION check lets it through instead of cancelling and replacing it again
        // without end.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)
                || !(event.getExplosion().getExploder() instanceof Creeper creeper)
                || REPLACING_EXPLOSION.get()) {
            return;
        }

        CreeperAbility ability = CreeperAbility.from(creeper);
        if (ability != CreeperAbility.FIRE && ability != CreeperAbility.TRIPLE_EXPLOSION) {
            return;
        }

        event.setCanceled(true);

        Vec3 position = event.getExplosion().getPosition();
        float originalPower = creeper.m_7090_() ? 6.0F : 3.0F;
        float power = ability == CreeperAbility.TRIPLE_EXPLOSION ? originalPower * 3.0F : originalPower;
        boolean causesFire = ability == CreeperAbility.FIRE;

        // Reset in finally so an exception thrown by the explosion cannot leave the guard set and
        // stop later creeper blasts on this thread from being replaced.
        REPLACING_EXPLOSION.set(true);
        try {
            serverLevel.m_255391_(
                    creeper,
                    position.f_82479_,
                    position.f_82480_,
                    position.f_82481_,
                    power,
                    causesFire,
                    Level.ExplosionInteraction.MOB);
        } finally {
            REPLACING_EXPLOSION.set(false);
        }
    }

    /**
     * Resolves a color and ability from the exploder, a creeper with a stored color or a
     * ColoredPrimedTnt, sends the explosion color to clients, and runs at most one ability
     * handler; abilities without a branch below get only the color message, and other exploders
     * are ignored.
     */
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Entity exploder = event.getExplosion().getExploder();
        DyeColor color;
        CreeperAbility ability;

        if (exploder instanceof Creeper creeper) {
            OptionalInt colorId = CreeperColorData.getColorId(creeper);
            if (colorId.isEmpty()) {
                return;
            }

            // A creeper's ability follows from its color, while colored TNT reports its own
            // ability.
            color = DyeColor.m_41053_(colorId.getAsInt());
            ability = CreeperAbility.from(color);
        } else if (exploder instanceof ColoredPrimedTnt coloredTnt) {
            color = coloredTnt.getColor();
            ability = coloredTnt.getAbility();
        } else {
            return;
        }

        ModNetwork.sendExplosionColor(serverLevel, event.getExplosion().getPosition(), color);

        if (ability == CreeperAbility.POISON) {
            applyPoison(event, exploder);
        } else if (ability == CreeperAbility.HEALTH_DRAIN_TNT) {
            drainHealthAndScheduleTnt(serverLevel, event, exploder);
        } else if (ability == CreeperAbility.WITHER) {
            applyWither(event, exploder);
        } else if (ability == CreeperAbility.CONFUSION) {
            applyConfusion(serverLevel, event, exploder);
        } else if (ability == CreeperAbility.LIGHTNING) {
            summonLightning(serverLevel, event.getExplosion().getPosition());
        } else if (ability == CreeperAbility.FOREST) {
            scheduleForest(serverLevel, event.getExplosion().getPosition());
        } else if (ability == CreeperAbility.CHAIN_EXPLOSION) {
            scheduleChainReplacement(serverLevel, event.getExplosion().getPosition(), exploder, color);
        } else if (ability == CreeperAbility.AMETHYST) {
            scheduleAmethystField(serverLevel, event);
        } else if (ability == CreeperAbility.KNOCKBACK) {
            scheduleKnockback(serverLevel, event, exploder);
        } else if (ability == CreeperAbility.UPWARD_LAUNCH) {
            scheduleUpwardLaunch(serverLevel, event, exploder);
        } else if (ability == CreeperAbility.POISON_AREA) {
            createPoisonArea(serverLevel, event.getExplosion().getPosition());
        } else if (ability == CreeperAbility.FRIENDLY_SUMMON) {
            scheduleFriendlyMobSummon(serverLevel, event.getExplosion().getPosition());
        }
    }

    /**
     * Due one tick after the current server tick, so the summon runs once the explosion has
     * finished rather than inside the Detonate event.
     */
    private static void scheduleFriendlyMobSummon(ServerLevel level, Vec3 position) {
        PENDING_FRIENDLY_MOB_SUMMONS.add(new PendingFriendlyMobSummon(level, position, level.m_7654_().m_129921_() + 1));
    }

    private static void createPoisonArea(ServerLevel level, Vec3 position) {
        // Starting at T+1 and ending at T+1+600, the area is active for 600 ticks, for example
        // from tick 1001 up to tick 1600 when created at tick 1000.
        int startTick = level.m_7654_().m_129921_() + 1;
        ACTIVE_POISON_AREAS.add(new ActivePoisonArea(level, position, startTick, startTick + POISON_AREA_DURATION_TICKS));
    }

    /**
     * Takes a snapshot of the hit entities without the exploder; the entities are held by
     * reference and checked again when the push is applied, and an empty snapshot queues nothing.
     */
    private static void scheduleKnockback(
            ServerLevel level,
            ExplosionEvent.Detonate event,
            Entity exploder) {
        List<Entity> affectedEntities = event.getAffectedEntities().stream()
                .filter(entity -> entity != exploder)
                .toList();
        if (affectedEntities.isEmpty()) {
            return;
        }

        PENDING_KNOCKBACKS.add(new PendingKnockback(
                level,
                affectedEntities,
                event.getExplosion().getPosition(),
                level.m_7654_().m_129921_() + 1));
    }

    /**
     * Same snapshot rule as scheduleKnockback, but no origin is stored because the launch is
     * straight up.
     */
    private static void scheduleUpwardLaunch(
            ServerLevel level,
            ExplosionEvent.Detonate event,
            Entity exploder) {
        List<Entity> affectedEntities = event.getAffectedEntities().stream()
                .filter(entity -> entity != exploder)
                .toList();
        if (affectedEntities.isEmpty()) {
            return;
        }

        PENDING_UPWARD_LAUNCHES.add(new PendingUpwardLaunch(
                level,
                affectedEntities,
                level.m_7654_().m_129921_() + 1));
    }

    /**
     * Copies the affected block list before clearing it so the explosion breaks none of these
     * blocks; the copy is needed because the clear would otherwise empty the list the queued entry
     * holds.
     */
    private static void scheduleAmethystField(ServerLevel level, ExplosionEvent.Detonate event) {
        List<BlockPos> affectedBlocks = List.copyOf(event.getAffectedBlocks());
        if (affectedBlocks.isEmpty()) {
            return;
        }

        event.getAffectedBlocks().clear();
        PENDING_AMETHYST_FIELDS.add(new PendingAmethystField(
                level,
                affectedBlocks,
                event.getExplosion().getPosition(),
                level.m_7654_().m_129921_() + 1));
    }

    /**
     * Gives each affected living entity other than the exploder an f_19614_ effect for 200 ticks
     * at amplifier 0, skipping entities for which m_20147_() is true.
     */
    private static void applyPoison(ExplosionEvent.Detonate event, Entity exploder) {
        for (Entity entity : event.getAffectedEntities()) {
            if (entity instanceof LivingEntity livingEntity
                    && entity != exploder
                    && !livingEntity.m_20147_()) {
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
            }
        }
    }

    /**
     * Hits each qualifying entity with the explosion's damage source for Float.MAX_VALUE, sums the
     * health actually lost, and queues that many TNT one tick later; for example losses of 20 and
     * 7.5 give ceil(27.5) = 28 TNT.
     */
    private static void drainHealthAndScheduleTnt(
            ServerLevel level,
            ExplosionEvent.Detonate event,
            Entity exploder) {
        float totalDrainedHealth = 0.0F;

        for (Entity entity : event.getAffectedEntities()) {
            if (entity instanceof LivingEntity livingEntity
                    && entity != exploder
                    && !entity.m_5833_()
                    && livingEntity.m_6084_()) {
                float healthBeforeDrain = livingEntity.m_21223_();
                livingEntity.m_6469_(event.getExplosion().m_46077_(), Float.MAX_VALUE);
                // Loss is measured as health before minus after and floored at zero, so rejected
                // or reduced damage only counts what was really removed.
                totalDrainedHealth += Math.max(0.0F, healthBeforeDrain - livingEntity.m_21223_());
            }
        }

        // A total of zero, as when no entity lost any health, spawns no TNT.
        int tntCount = Math.min(MAX_HEALTH_DRAIN_TNT, (int) Math.ceil(totalDrainedHealth));
        if (tntCount <= 0) {
            return;
        }

        // The TNT's owner comes from m_19749_() of colored TNT, or is the exploder itself when it
        // is living, as a creeper is; it may stay null.
        LivingEntity owner = null;
        if (exploder instanceof ColoredPrimedTnt coloredTnt) {
            owner = coloredTnt.m_19749_();
        } else if (exploder instanceof LivingEntity livingExploder) {
            owner = livingExploder;
        }

        PENDING_HEALTH_DRAIN_TNT.add(new PendingHealthDrainTnt(
                level,
                event.getExplosion().getPosition(),
                owner,
                tntCount,
                level.m_7654_().m_129921_() + 1));
    }

    /**
     * Gives each affected living entity except the exploder an f_19615_ effect for 200 ticks,
     * skipping those where m_5833_() is true.
     */
    private static void applyWither(ExplosionEvent.Detonate event, Entity exploder) {
        for (Entity entity : event.getAffectedEntities()) {
            if (entity instanceof LivingEntity livingEntity
                    && entity != exploder
                    && !entity.m_5833_()) {
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 0));
            }
        }
    }

    /**
     * Applies the f_19604_ effect for CONFUSION_DURATION_TICKS and starts forced wandering by
     * storing an end time and a first direction in each entity's persistent data.
     */
    private static void applyConfusion(
            ServerLevel level,
            ExplosionEvent.Detonate event,
            Entity exploder) {
        long endTime = level.m_46467_() + CONFUSION_DURATION_TICKS;

        for (Entity entity : event.getAffectedEntities()) {
            if (entity instanceof LivingEntity livingEntity
                    && entity != exploder
                    && !entity.m_5833_()) {
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, CONFUSION_DURATION_TICKS, 0));
                CompoundTag data = livingEntity.getPersistentData();
                // Keeps the later of the stored and new end time, so a second blast never shortens
                // a longer confusion already running.
                data.m_128356_(CONFUSION_END_TIME_TAG, Math.max(data.m_128454_(CONFUSION_END_TIME_TAG), endTime));
                chooseNewConfusionDirection(livingEntity, data, level.m_46467_());
            }
        }
    }

    /**
     * Each tick for an entity carrying the confusion end tag, forces a horizontal velocity of its
     * stored unit direction times 0.32 while keeping vertical speed; state is cleared once the
     * entity fails m_6084_(), loses the f_19604_ effect or reaches the end time.
     */
    private static void applyForcedConfusionMovement(LivingEntity livingEntity) {
        CompoundTag data = livingEntity.getPersistentData();
        if (!data.m_128441_(CONFUSION_END_TIME_TAG)) {
            return;
        }

        long gameTime = livingEntity.m_9236_().m_46467_();
        if (!livingEntity.m_6084_()
                || !livingEntity.m_21023_(MobEffects.f_19604_)
                || gameTime >= data.m_128454_(CONFUSION_END_TIME_TAG)) {
            clearForcedConfusion(data);
            return;
        }

        // Picking a new direction every few ticks makes the entity stagger in changing directions
        // instead of walking one straight line.
        if (gameTime >= data.m_128454_(CONFUSION_NEXT_TURN_TAG)) {
            chooseNewConfusionDirection(livingEntity, data, gameTime);
        }

        // For a Mob, m_26573_ is called on its m_21573_() before its velocity is overwritten.
        if (livingEntity instanceof Mob mob) {
            mob.m_21573_().m_26573_();
        }

        Vec3 currentVelocity = livingEntity.m_20184_();
        double verticalVelocity = currentVelocity.f_82480_;
        // Occasional small hop while stumbling around on the ground.
        if (livingEntity.m_20096_() && livingEntity.m_217043_().m_188501_() < 0.06F) {
            // Taking the maximum keeps a larger upward speed the entity already has.
            verticalVelocity = Math.max(verticalVelocity, 0.28D);
        }

        livingEntity.m_20334_(
                data.m_128459_(CONFUSION_DIRECTION_X_TAG) * CONFUSION_MOVEMENT_SPEED,
                verticalVelocity,
                data.m_128459_(CONFUSION_DIRECTION_Z_TAG) * CONFUSION_MOVEMENT_SPEED);
        livingEntity.f_19812_ = true;
        livingEntity.f_19864_ = true;
        // A player's movement is simulated on its client, so the new motion is sent to it in a
        // ClientboundSetEntityMotionPacket.
        if (livingEntity instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
        }
    }

    /**
     * Turns a random angle into a unit vector, so an angle of half pi stores x 0 and z 1, moving
     * the entity 0.32 blocks per tick along z; the next turn is due 6 ticks plus m_188503_(10)
     * after gameTime.
     */
    private static void chooseNewConfusionDirection(LivingEntity livingEntity, CompoundTag data, long gameTime) {
        double angle = livingEntity.m_217043_().m_188500_() * Math.PI * 2.0D;
        data.m_128347_(CONFUSION_DIRECTION_X_TAG, Math.cos(angle));
        data.m_128347_(CONFUSION_DIRECTION_Z_TAG, Math.sin(angle));
        data.m_128356_(CONFUSION_NEXT_TURN_TAG, gameTime + 6L + livingEntity.m_217043_().m_188503_(10));
    }

    /**
     * Removing every key makes the m_128441_ check at the start of applyForcedConfusionMovement
     * return early from the next tick on.
     */
    private static void clearForcedConfusion(CompoundTag data) {
        data.m_128473_(CONFUSION_END_TIME_TAG);
        data.m_128473_(CONFUSION_NEXT_TURN_TAG);
        data.m_128473_(CONFUSION_DIRECTION_X_TAG);
        data.m_128473_(CONFUSION_DIRECTION_Z_TAG);
    }

    /**
     * Keeps a deadly poison going while its tag exists, the entity passes m_6084_(), still has the
     * f_19614_ effect and the end time is not reached; otherwise the tag is removed.
     */
    private static void applyDeadlyPoisonDamage(LivingEntity livingEntity) {
        CompoundTag data = livingEntity.getPersistentData();
        if (!data.m_128441_(DEADLY_POISON_END_TIME_TAG)) {
            return;
        }

        long gameTime = livingEntity.m_9236_().m_46467_();
        if (!livingEntity.m_6084_()
                || !livingEntity.m_21023_(MobEffects.f_19614_)
                || gameTime >= data.m_128454_(DEADLY_POISON_END_TIME_TAG)) {
            data.m_128473_(DEADLY_POISON_END_TIME_TAG);
            return;
        }

        // Regular poison stops at one health; this poison keeps going and can kill.
        if (livingEntity.m_21223_() <= 1.0F && livingEntity.f_19797_ % 10 == 0) {
            livingEntity.m_6469_(livingEntity.m_269291_().m_269425_(), 2.0F);
        }
    }

    /**
     * Spawns a lightning bolt at the explosion center plus 24 particles half a block above it;
     * nothing happens when m_20615_ returns null.
     */
    private static void summonLightning(ServerLevel level, Vec3 position) {
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        if (lightning == null) {
            return;
        }

        lightning.m_6027_(position.f_82479_, position.f_82480_, position.f_82481_);
        level.m_7967_(lightning);
        level.m_8767_(
                ParticleTypes.f_175830_,
                position.f_82479_,
                position.f_82480_ + 0.5D,
                position.f_82481_,
                24,
                0.8D,
                0.8D,
                0.8D,
                0.12D);
    }

    /**
     * The forest is centered on the block containing the explosion position and grown one tick
     * later.
     */
    private static void scheduleForest(ServerLevel level, Vec3 position) {
        PENDING_FORESTS.add(new PendingForest(level, BlockPos.m_274446_(position), level.m_7654_().m_129921_() + 1));
    }

    /**
     * Queues an unlit replacement of the same kind and color at the blast position, carrying the
     * remaining count minus one; when each replacement later reports its stored count, a starting
     * count of 3 gives replacements holding 2, 1 and 0, and the one holding 0 ends the chain.
     */
    private static void scheduleChainReplacement(
            ServerLevel level,
            Vec3 position,
            Entity exploder,
            DyeColor color) {
        int remainingReplacements;
        ChainReplacementType replacementType;
        if (exploder instanceof ColoredPrimedTnt coloredTnt) {
            remainingReplacements = coloredTnt.getRemainingExplosions();
            replacementType = ChainReplacementType.TNT;
        } else if (exploder instanceof Creeper creeper) {
            remainingReplacements = CreeperColorData.getRemainingChainReplacements(creeper);
            replacementType = ChainReplacementType.CREEPER;
        } else {
            return;
        }
        if (remainingReplacements <= 0) {
            return;
        }

        PENDING_CHAIN_REPLACEMENTS.add(new PendingChainReplacement(
                level,
                position,
                color,
                remainingReplacements - 1,
                replacementType,
                level.m_7654_().m_129921_() + 1));
    }

    /**
     * The tick event fires for both phases; handling only END runs each queue once per server
     * tick, in the fixed order below.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        int currentTick = event.getServer().m_129921_();
        processPendingForests(event, currentTick);
        processPendingChainReplacements(event, currentTick);
        processPendingAmethystFields(event, currentTick);
        processPendingKnockbacks(event, currentTick);
        processPendingUpwardLaunches(event, currentTick);
        processPendingFriendlyMobSummons(event, currentTick);
        processPendingHealthDrainTnt(event, currentTick);
        processActivePoisonAreas(event, currentTick);
    }

    private static void processPendingForests(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingForest> iterator = PENDING_FORESTS.iterator();
        while (iterator.hasNext()) {
            PendingForest pending = iterator.next();
            // Entries from another server instance are left alone, and entries not yet due wait
            // for a later tick.
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            growForest(pending.level(), pending.origin());
            iterator.remove();
        }
    }

    private static void processPendingChainReplacements(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingChainReplacement> iterator = PENDING_CHAIN_REPLACEMENTS.iterator();
        while (iterator.hasNext()) {
            PendingChainReplacement pending = iterator.next();
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            // The stored type decides whether the chain continues as a new creeper or as a colored
            // TNT block.
            if (pending.type() == ChainReplacementType.CREEPER) {
                spawnUnignitedChainCreeper(pending);
            } else {
                placeUnignitedChainTnt(pending);
            }
            iterator.remove();
        }
    }

    private static void processPendingAmethystFields(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingAmethystField> iterator = PENDING_AMETHYST_FIELDS.iterator();
        while (iterator.hasNext()) {
            PendingAmethystField pending = iterator.next();
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            createAmethystField(pending);
            iterator.remove();
        }
    }

    /**
     * Turns each queued position into Blocks.f_152490_ when it lies inside m_6857_(), is not
     * m_151570_ and its state is not skipped below, then plays one sound at the origin if at least
     * one block changed.
     */
    private static void createAmethystField(PendingAmethystField pending) {
        int convertedBlocks = 0;

        for (BlockPos position : pending.positions()) {
            if (!pending.level().m_6857_().m_61937_(position) || pending.level().m_151570_(position)) {
                continue;
            }

            BlockState state = pending.level().m_8055_(position);
            // Skipped are states with m_60795_() true, states whose m_60819_() is not m_76178_,
            // states with a negative m_60800_ value, and blocks that already are Blocks.f_152490_.
            if (state.m_60795_()
                    || !state.m_60819_().m_76178_()
                    || state.m_60800_(pending.level(), position) < 0.0F
                    || state.m_60713_(Blocks.f_152490_)) {
                continue;
            }

            // Only a set that reports success counts toward the sound check.
            if (pending.level().m_7731_(position, Blocks.f_152490_.m_49966_(), 3)) {
                convertedBlocks++;
            }
        }

        if (convertedBlocks > 0) {
            Vec3 origin = pending.origin();
            pending.level().m_6263_(
                    null,
                    origin.f_82479_,
                    origin.f_82480_,
                    origin.f_82481_,
                    SoundEvents.f_144243_,
                    SoundSource.BLOCKS,
                    1.5F,
                    0.9F + pending.level().f_46441_.m_188501_() * 0.2F);
        }
    }

    private static void processPendingKnockbacks(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingKnockback> iterator = PENDING_KNOCKBACKS.iterator();
        while (iterator.hasNext()) {
            PendingKnockback pending = iterator.next();
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            launchAffectedEntities(pending);
            iterator.remove();
        }
    }

    /**
     * Pushes each entity horizontally away from the stored origin and upward, added to its current
     * velocity; for an entity 3 blocks along x and 4 along z from the origin, the length is 5 and
     * the push is 1.35, 0.85, 1.8.
     */
    private static void launchAffectedEntities(PendingKnockback pending) {
        for (Entity entity : pending.entities()) {
            // Entities that were removed, moved to another level, or where m_5833_() is true are
            // skipped at run time because the list was captured a tick earlier.
            if (entity.m_213877_() || entity.m_9236_() != pending.level() || entity.m_5833_()) {
                continue;
            }

            double directionX = entity.m_20185_() - pending.origin().f_82479_;
            double directionZ = entity.m_20189_() - pending.origin().f_82481_;
            double horizontalLength = Math.sqrt(directionX * directionX + directionZ * directionZ);
            // Entities at the exact center get a direction spread by the golden angle.
            if (horizontalLength < 0.0001D) {
                // m_19879_() times the golden angle in radians puts consecutive values about 137.5
                // degrees apart; cos and sin already form a unit vector, hence the length of 1.
                double angle = entity.m_19879_() * 2.399963229728653D;
                directionX = Math.cos(angle);
                directionZ = Math.sin(angle);
                horizontalLength = 1.0D;
            }

            Vec3 launchVelocity = new Vec3(
                    directionX / horizontalLength * KNOCKBACK_HORIZONTAL_STRENGTH,
                    KNOCKBACK_VERTICAL_STRENGTH,
                    directionZ / horizontalLength * KNOCKBACK_HORIZONTAL_STRENGTH);
            entity.m_20256_(entity.m_20184_().m_82549_(launchVelocity));
            entity.f_19812_ = true;
            entity.f_19864_ = true;
            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
            }
        }
    }

    private static void processPendingUpwardLaunches(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingUpwardLaunch> iterator = PENDING_UPWARD_LAUNCHES.iterator();
        while (iterator.hasNext()) {
            PendingUpwardLaunch pending = iterator.next();
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            launchEntitiesUpward(pending);
            iterator.remove();
        }
    }

    /**
     * Raises each still valid entity's vertical velocity to at least 2.0 and keeps its horizontal
     * velocity, then notifies clients the same way as the knockback.
     */
    private static void launchEntitiesUpward(PendingUpwardLaunch pending) {
        for (Entity entity : pending.entities()) {
            if (entity.m_213877_() || entity.m_9236_() != pending.level() || entity.m_5833_()) {
                continue;
            }

            Vec3 currentVelocity = entity.m_20184_();
            entity.m_20334_(
                    currentVelocity.f_82479_,
                    Math.max(currentVelocity.f_82480_, UPWARD_LAUNCH_VELOCITY),
                    currentVelocity.f_82481_);
            entity.f_19812_ = true;
            entity.f_19864_ = true;
            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
            }
        }
    }

    private static void processPendingFriendlyMobSummons(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingFriendlyMobSummon> iterator = PENDING_FRIENDLY_MOB_SUMMONS.iterator();
        while (iterator.hasNext()) {
            PendingFriendlyMobSummon pending = iterator.next();
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            summonFriendlyMobs(pending);
            iterator.remove();
        }
    }

    /**
     * Areas from other servers are skipped, expired ones are removed before the start check, and
     * active ones count ticks from startTick: particles every 5 ticks and poison every 10, so over
     * 600 ticks that is 120 bursts and 60 applications, both starting on the first tick.
     */
    private static void processActivePoisonAreas(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<ActivePoisonArea> iterator = ACTIVE_POISON_AREAS.iterator();
        while (iterator.hasNext()) {
            ActivePoisonArea area = iterator.next();
            if (area.level().m_7654_() != event.getServer()) {
                continue;
            }

            if (currentTick >= area.endTick()) {
                iterator.remove();
                continue;
            }

            if (currentTick < area.startTick()) {
                continue;
            }

            int elapsedTicks = currentTick - area.startTick();
            if (elapsedTicks % 5 == 0) {
                spawnPoisonAreaParticles(area);
            }
            if (elapsedTicks % 10 == 0) {
                applyDeadlyPoisonInArea(area);
            }
        }
    }

    private static void processPendingHealthDrainTnt(TickEvent.ServerTickEvent event, int currentTick) {
        Iterator<PendingHealthDrainTnt> iterator = PENDING_HEALTH_DRAIN_TNT.iterator();
        while (iterator.hasNext()) {
            PendingHealthDrainTnt pending = iterator.next();
            if (pending.level().m_7654_() != event.getServer() || pending.executeTick() > currentTick) {
                continue;
            }

            spawnHealthDrainTnt(pending);
            iterator.remove();
        }
    }

    /**
     * Spawns tntCount PrimedTnt at random points of a disc of radius 5 around the origin, half a
     * block up, each with the stored owner and m_32085_(80).
     */
    private static void spawnHealthDrainTnt(PendingHealthDrainTnt pending) {
        for (int index = 0; index < pending.tntCount(); index++) {
            double angle = pending.level().f_46441_.m_188500_() * Math.PI * 2.0D;
            // Square root keeps the spread uniform over the disc.
            double distance = Math.sqrt(pending.level().f_46441_.m_188500_()) * 5.0D;
            PrimedTnt primedTnt = new PrimedTnt(
                    pending.level(),
                    pending.origin().f_82479_ + Math.cos(angle) * distance,
                    pending.origin().f_82480_ + 0.5D,
                    pending.origin().f_82481_ + Math.sin(angle) * distance,
                    pending.owner());
            primedTnt.m_32085_(80);
            pending.level().m_7967_(primedTnt);
        }
    }

    /**
     * Sends 42 purple dust particles 0.8 above the origin, spread 2.32 horizontally and 1.15
     * vertically, roughly covering the poisoned circle.
     */
    private static void spawnPoisonAreaParticles(ActivePoisonArea area) {
        Vec3 origin = area.origin();
        area.level().m_8767_(
                PURPLE_POISON_PARTICLE,
                origin.f_82479_,
                origin.f_82480_ + 0.8D,
                origin.f_82481_,
                42,
                2.32D,
                1.15D,
                2.32D,
                0.015D);
    }

    /**
     * Selects living entities in a box reaching POISON_AREA_RADIUS sideways and from 2 below to 3
     * above the origin, then drops those outside the horizontal circle; for example offsets of 3
     * and 3 give 18, above 16, so an entity in the box corner is left out.
     */
    private static void applyDeadlyPoisonInArea(ActivePoisonArea area) {
        Vec3 origin = area.origin();
        AABB bounds = new AABB(
                origin.f_82479_ - POISON_AREA_RADIUS,
                origin.f_82480_ - 2.0D,
                origin.f_82481_ - POISON_AREA_RADIUS,
                origin.f_82479_ + POISON_AREA_RADIUS,
                origin.f_82480_ + 3.0D,
                origin.f_82481_ + POISON_AREA_RADIUS);
        double radiusSquared = POISON_AREA_RADIUS * POISON_AREA_RADIUS;
        long effectEndTime = area.level().m_46467_() + DEADLY_POISON_DURATION_TICKS;

        for (LivingEntity livingEntity : area.level().m_6443_(
                LivingEntity.class,
                bounds,
                entity -> entity.m_6084_() && !entity.m_5833_())) {
            double xDistance = livingEntity.m_20185_() - origin.f_82479_;
            double zDistance = livingEntity.m_20189_() - origin.f_82481_;
            if (xDistance * xDistance + zDistance * zDistance > radiusSquared) {
                continue;
            }

            // Amplifier 1 for 200 ticks; the end time tag is pushed to the later of its stored
            // value and now plus 200, which switches on the extra damage in
            // applyDeadlyPoisonDamage.
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, DEADLY_POISON_DURATION_TICKS, 1));
            CompoundTag data = livingEntity.getPersistentData();
            data.m_128356_(DEADLY_POISON_END_TIME_TAG, Math.max(data.m_128454_(DEADLY_POISON_END_TIME_TAG), effectEndTime));
        }
    }

    /**
     * Makes FRIENDLY_MOB_COUNT tries, each creating a random mob type, placing it at a found spot
     * facing a random yaw, running m_6518_ with MobSpawnType.EVENT and adding it; particles appear
     * only when m_7967_ returns true.
     */
    private static void summonFriendlyMobs(PendingFriendlyMobSummon pending) {
        for (int index = 0; index < FRIENDLY_MOB_COUNT; index++) {
            EntityType<? extends Mob> mobType = FRIENDLY_MOB_TYPES.get(
                    pending.level().f_46441_.m_188503_(FRIENDLY_MOB_TYPES.size()));
            Mob mob = mobType.m_20615_(pending.level());
            if (mob == null) {
                continue;
            }

            Optional<BlockPos> spawnPosition = findFriendlyMobSpawnPosition(pending.level(), pending.origin(), mob);
            // A created mob with no usable spot is disposed of through m_146870_ instead of being
            // added.
            if (spawnPosition.isEmpty()) {
                mob.m_146870_();
                continue;
            }

            BlockPos position = spawnPosition.get();
            mob.m_7678_(
                    position.m_123341_() + 0.5D,
                    position.m_123342_(),
                    position.m_123343_() + 0.5D,
                    pending.level().f_46441_.m_188501_() * 360.0F,
                    0.0F);
            mob.m_6518_(pending.level(), pending.level().m_6436_(position), MobSpawnType.EVENT, null, null);

            if (pending.level().m_7967_(mob)) {
                pending.level().m_8767_(
                        ParticleTypes.f_123748_,
                        mob.m_20185_(),
                        mob.m_20186_() + mob.m_20206_() * 0.5D,
                        mob.m_20189_(),
                        12,
                        mob.m_20205_() * 0.5D,
                        mob.m_20206_() * 0.4D,
                        mob.m_20205_() * 0.5D,
                        0.05D);
            }
        }
    }

    /**
     * Tries up to 24 random columns within 5 blocks of the origin and scans each from 2 above to 4
     * below the center, returning the first block where the mob can stand and level.m_45786_(mob)
     * passes with the mob moved there; for example offsets 4 and 3 give 25 and are kept, while 4
     * and 4 give 32 and use up that attempt.
     */
    private static Optional<BlockPos> findFriendlyMobSpawnPosition(ServerLevel level, Vec3 origin, Mob mob) {
        BlockPos center = BlockPos.m_274446_(origin);
        int radiusSquared = FRIENDLY_MOB_RADIUS * FRIENDLY_MOB_RADIUS;

        for (int attempt = 0; attempt < FRIENDLY_MOB_SPAWN_ATTEMPTS; attempt++) {
            int xOffset = level.f_46441_.m_188503_(FRIENDLY_MOB_RADIUS * 2 + 1) - FRIENDLY_MOB_RADIUS;
            int zOffset = level.f_46441_.m_188503_(FRIENDLY_MOB_RADIUS * 2 + 1) - FRIENDLY_MOB_RADIUS;
            if (xOffset * xOffset + zOffset * zOffset > radiusSquared) {
                continue;
            }

            for (int yOffset = 2; yOffset >= -4; yOffset--) {
                BlockPos candidate = center.m_7918_(xOffset, yOffset, zOffset);
                if (!canFriendlyMobStandAt(level, candidate)) {
                    continue;
                }

                // The mob is moved here only for the check; summonFriendlyMobs sets its final
                // position and rotation afterward.
                mob.m_6027_(candidate.m_123341_() + 0.5D, candidate.m_123342_(), candidate.m_123343_() + 0.5D);
                if (level.m_45786_(mob)) {
                    return Optional.of(candidate);
                }
            }
        }

        return Optional.empty();
    }

    /**
     * A spot needs itself and the block above inside m_6857_() and not m_151570_, a block below
     * that passes m_60783_ on its UP face, and feet and head states whose m_60819_() is m_76178_
     * and whose m_60812_ shapes are m_83281_.
     */
    private static boolean canFriendlyMobStandAt(ServerLevel level, BlockPos position) {
        if (!level.m_6857_().m_61937_(position)
                || level.m_151570_(position)
                || level.m_151570_(position.m_7494_())) {
            return false;
        }

        BlockPos below = position.m_7495_();
        BlockState belowState = level.m_8055_(below);
        BlockState feetState = level.m_8055_(position);
        BlockState headState = level.m_8055_(position.m_7494_());
        return belowState.m_60783_(level, below, Direction.UP)
                && feetState.m_60819_().m_76178_()
                && headState.m_60819_().m_76178_()
                && feetState.m_60812_(level, position).m_83281_()
                && headState.m_60812_(level, position.m_7494_()).m_83281_();
    }

    /**
     * Creates the next creeper of a chain at the blast position with a random yaw, stores the
     * color and the already decremented count, calls m_32283_(-1) and m_6710_(null), then adds it
     * with a burst of particles.
     */
    private static void spawnUnignitedChainCreeper(PendingChainReplacement pending) {
        Creeper creeper = EntityType.f_20558_.m_20615_(pending.level());
        if (creeper == null) {
            return;
        }

        Vec3 position = pending.position();
        creeper.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, pending.level().f_46441_.m_188501_() * 360.0F, 0.0F);
        creeper.m_6518_(pending.level(), pending.level().m_6436_(creeper.m_20183_()), MobSpawnType.TRIGGERED, null, null);
        // The color is stored before the creeper is added to the level, so onStartTracking already
        // finds it when players begin tracking the new entity.
        CreeperColorData.setColor(creeper, pending.color());
        CreeperColorData.setRemainingChainReplacements(creeper, pending.remainingAfterReplacement());
        creeper.m_32283_(-1);
        creeper.m_6710_(null);
        pending.level().m_7967_(creeper);
        pending.level().m_8767_(
                ParticleTypes.f_123759_,
                position.f_82479_,
                position.f_82480_ + 0.8D,
                position.f_82481_,
                18,
                0.45D,
                0.7D,
                0.45D,
                0.04D);
    }

    /**
     * Places ModContent's TNT block for the color at the block containing the blast position, with
     * CHAIN_REMAINING set to the decremented count, replacing whatever state is there.
     */
    private static void placeUnignitedChainTnt(PendingChainReplacement pending) {
        BlockPos position = BlockPos.m_274446_(pending.position());
        BlockState replacement = ModContent.getTnt(pending.color()).m_49966_()
                .m_61124_(ColoredTntBlock.CHAIN_REMAINING, pending.remainingAfterReplacement());
        pending.level().m_46597_(position, replacement);
        pending.level().m_8767_(
                ParticleTypes.f_123759_,
                position.m_123341_() + 0.5D,
                position.m_123342_() + 0.5D,
                position.m_123343_() + 0.5D,
                12,
                0.35D,
                0.35D,
                0.35D,
                0.03D);
    }

    /**
     * Drops every queued entry and poison area whose level belongs to the stopped server, so none
     * runs against, or keeps holding, levels of a server that has stopped.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        PENDING_FORESTS.removeIf(pending -> pending.level().m_7654_() == event.getServer());
        PENDING_CHAIN_REPLACEMENTS.removeIf(pending -> pending.level().m_7654_() == event.getServer());
        PENDING_AMETHYST_FIELDS.removeIf(pending -> pending.level().m_7654_() == event.getServer());
        PENDING_KNOCKBACKS.removeIf(pending -> pending.level().m_7654_() == event.getServer());
        PENDING_UPWARD_LAUNCHES.removeIf(pending -> pending.level().m_7654_() == event.getServer());
        PENDING_FRIENDLY_MOB_SUMMONS.removeIf(pending -> pending.level().m_7654_() == event.getServer());
        ACTIVE_POISON_AREAS.removeIf(area -> area.level().m_7654_() == event.getServer());
        PENDING_HEALTH_DRAIN_TNT.removeIf(pending -> pending.level().m_7654_() == event.getServer());
    }

    /**
     * Looks up the feature stored as oak under TreeFeatures.f_195123_, shuffles the grid
     * candidates, and tries each at its surface height from the MOTION_BLOCKING_NO_LEAVES
     * heightmap until TREE_COUNT placements succeed or the candidates run out.
     */
    private static void growForest(ServerLevel level, BlockPos origin) {
        ConfiguredFeature<?, ?> oak = level.m_9598_()
                .m_175515_(Registries.f_256911_)
                .m_123013_(TreeFeatures.f_195123_);

        List<BlockPos> candidates = createTreeCandidates(origin);
        shuffleCandidates(level, candidates);

        int treesPlaced = 0;
        for (BlockPos horizontalPosition : candidates) {
            int surfaceY = level.m_6924_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    horizontalPosition.m_123341_(),
                    horizontalPosition.m_123343_());
            BlockPos treePosition = new BlockPos(horizontalPosition.m_123341_(), surfaceY, horizontalPosition.m_123343_());
            if (!level.m_6857_().m_61937_(treePosition)) {
                continue;
            }

            // A false result from m_224953_ means no tree was placed there, so the spot does not
            // count and the next candidate is tried.
            if (!oak.m_224953_(level, level.m_7726_().m_8481_(), level.f_46441_, treePosition)) {
                continue;
            }

            treesPlaced++;
            level.m_8767_(
                    ParticleTypes.f_123748_,
                    treePosition.m_123341_() + 0.5D,
                    treePosition.m_123342_() + 1.0D,
                    treePosition.m_123343_() + 0.5D,
                    18,
                    1.2D,
                    1.5D,
                    1.2D,
                    0.05D);
            if (treesPlaced >= TREE_COUNT) {
                break;
            }
        }
    }

    /**
     * Builds grid offsets from -8 to 8 in steps of 4, leaving out the center and points beyond
     * radius 8; of the 25 grid points this keeps 12, the four at distance 4, the four diagonal
     * points at distance about 5.66 and the four at distance 8.
     */
    private static List<BlockPos> createTreeCandidates(BlockPos origin) {
        List<BlockPos> candidates = new ArrayList<>();
        int radiusSquared = FOREST_RADIUS * FOREST_RADIUS;

        for (int xOffset = -FOREST_RADIUS; xOffset <= FOREST_RADIUS; xOffset += TREE_SPACING) {
            for (int zOffset = -FOREST_RADIUS; zOffset <= FOREST_RADIUS; zOffset += TREE_SPACING) {
                int distanceSquared = xOffset * xOffset + zOffset * zOffset;
                if (distanceSquared == 0 || distanceSquared > radiusSquared) {
                    continue;
                }

                candidates.add(origin.m_7918_(xOffset, 0, zOffset));
            }
        }

        return candidates;
    }

    // Fisher-Yates shuffle using the level's random source.
    private static void shuffleCandidates(ServerLevel level, List<BlockPos> candidates) {
        // The loop stops at index 1 because the element left at index 0 has no other slot to swap
        // with.
        for (int index = candidates.size() - 1; index > 0; index--) {
            int swapIndex = level.f_46441_.m_188503_(index + 1);
            BlockPos current = candidates.get(index);
            candidates.set(index, candidates.get(swapIndex));
            candidates.set(swapIndex, current);
        }
    }

    /**
     * When the f_46135_ game rule is on, a colored creeper's drops matching Items.f_42403_ are
     * swapped for ModContent's gunpowder of its color at the same count; if no such drop exists,
     * one colored item is added, so a drop of 2 becomes 2 colored items and no drop becomes 1.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Creeper creeper)) {
            return;
        }
        if (!(creeper.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46135_)) {
            return;
        }

        OptionalInt colorId = CreeperColorData.getColorId(creeper);
        if (colorId.isEmpty()) {
            return;
        }

        DyeColor color = DyeColor.m_41053_(colorId.getAsInt());
        boolean replacedVanillaGunpowder = false;
        for (ItemEntity drop : event.getDrops()) {
            ItemStack stack = drop.m_32055_();
            if (stack.m_150930_(Items.f_42403_)) {
                drop.m_32045_(new ItemStack(ModContent.getGunpowder(color), stack.m_41613_()));
                replacedVanillaGunpowder = true;
            }
        }

        if (!replacedVanillaGunpowder) {
            event.getDrops().add(new ItemEntity(
                    serverLevel,
                    creeper.m_20185_(),
                    creeper.m_20186_(),
                    creeper.m_20189_(),
                    new ItemStack(ModContent.getGunpowder(color))));
        }
    }

    /**
     * Sends a colored creeper's color to the single player who starts tracking it, covering
     * players who come into range after the dye was applied.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!(event.getTarget() instanceof Creeper creeper)) {
            return;
        }
        if (CreeperColorData.getColorId(creeper).isPresent()) {
            ModNetwork.sendColorToPlayer(creeper, player);
        }
    }

    /**
     * origin is a block position, and executeTick is compared with the server's tick count in
     * processPendingForests.
     */
    private record PendingForest(ServerLevel level, BlockPos origin, int executeTick) {
    }

    /**
     * remainingAfterReplacement is already one less than the exploder's count, and type selects
     * creeper spawning or TNT placement.
     */
    private record PendingChainReplacement(
            ServerLevel level,
            Vec3 position,
            DyeColor color,
            int remainingAfterReplacement,
            ChainReplacementType type,
            int executeTick) {
    }

    /**
     * positions is the copy taken before the explosion's block list was cleared.
     */
    private record PendingAmethystField(
            ServerLevel level,
            List<BlockPos> positions,
            Vec3 origin,
            int executeTick) {
    }

    /**
     * entities is a snapshot that excludes the exploder; each entry is rechecked for removal and
     * level when the push runs.
     */
    private record PendingKnockback(
            ServerLevel level,
            List<Entity> entities,
            Vec3 origin,
            int executeTick) {
    }

    private record PendingUpwardLaunch(
            ServerLevel level,
            List<Entity> entities,
            int executeTick) {
    }

    private record PendingFriendlyMobSummon(
            ServerLevel level,
            Vec3 origin,
            int executeTick) {
    }

    /**
     * startTick is inclusive and endTick exclusive, both in server ticks.
     */
    private record ActivePoisonArea(
            ServerLevel level,
            Vec3 origin,
            int startTick,
            int endTick) {
    }

    /**
     * owner may be null and is passed unchanged to every PrimedTnt spawned from this entry.
     */
    private record PendingHealthDrainTnt(
            ServerLevel level,
            Vec3 origin,
            LivingEntity owner,
            int tntCount,
            int executeTick) {
    }

    /**
     * Tells processPendingChainReplacements which kind of replacement to create.
     */
    private enum ChainReplacementType {
        CREEPER,
        TNT
    }
}

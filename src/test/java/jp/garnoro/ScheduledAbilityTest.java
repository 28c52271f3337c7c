/*
 * Checks that a dyed creeper's explosion queues its colour's effect for the next server tick, and
 * how each queued effect behaves when it finally runs. Each test works through one Game: spawn and
 * dyedCreeper set the scene, explode detonates, and tick advances time, after which game.level and
 * its entities are read back. The order is explode, then any change to the world a case needs,
 * then tick. The cases that change the world in between depend on the effect reading it only when
 * it runs. CreeperColorData is read and written directly to steer the black chain.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Job 3, second part: the abilities that land on the next server tick, and a stopped server. */
class ScheduledAbilityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own Game; the
     * knockback test still builds one per colour inside its loop.
     */
    private final Game game = new Game();

    /**
     * dyedCreeper takes only x and z, so the creeper is moved to the full (x, y, z) before
     * game.explode; the pink test uses this to set one off at y 150.
     */
    private void explode(DyeColor color, double x, double y, double z) {
        Creeper creeper = game.dyedCreeper(color, x, z);
        creeper.m_6034_(x, y, z);
        game.explode(creeper);
    }

    @Test
    void anAbilityLandsOnTheTickAfterTheExplosion() {
        // The cow stands 4 blocks east of the blast at x 0.5; the component read is 0.0 straight
        // after the explosion and 2.0 only after one tick.
        Mob cow = game.spawn(EntityType.f_20557_, 4.5D, 0.5D);
        explode(DyeColor.CYAN, 0.5D, 64.0D, 0.5D);
        assertEquals(0.0D, cow.m_20184_().f_82480_);
        game.tick(1);
        assertEquals(2.0D, cow.m_20184_().f_82480_);
    }

    @Test
    void pendingEffectsRunOnceForTheirOwnServerAndAreDroppedWhenItStops() {
        Mob cow = game.spawn(EntityType.f_20557_, 4.5D, 0.5D);
        explode(DyeColor.CYAN, 0.5D, 64.0D, 0.5D);
        // Forty ticks of a separate MinecraftServer must leave the cow alone, so a queued effect
        // runs only on the server it was queued for.
        MinecraftServer other = new MinecraftServer();
        for (int tick = 0; tick < 40; tick++) {
            other.tick();
        }
        assertEquals(Vec3.f_82478_, cow.m_20184_(), "another server's tick");
        game.tick(1);
        // The value is put back to Vec3.f_82478_ after the first tick; had the entry stayed
        // queued, the second tick would change it again and fail "once".
        cow.m_20256_(Vec3.f_82478_);
        game.tick(1);
        assertEquals(Vec3.f_82478_, cow.m_20184_(), "once");

        Mob pig = game.spawn(EntityType.f_20510_, 4.5D, 0.5D);
        explode(DyeColor.CYAN, 0.5D, 64.0D, 0.5D);
        // Stopping game.level's server before the tick drops the second queued effect, so the pig
        // still reads Vec3.f_82478_.
        game.level.m_7654_().stop();
        game.tick(1);
        assertEquals(Vec3.f_82478_, pig.m_20184_());
    }

    @Test
    void aChainPutsBackACreeperWithOneReplacementFewerUntilNoneAreLeft() {
        explode(DyeColor.BLACK, 0.5D, 64.0D, 0.5D);
        game.tick(1);
        // orElseThrow fails the test if the chain put no creeper back; the one found must have 1
        // replacement left and m_32311_ false.
        Creeper next = (Creeper) game.level.entities().stream().filter(Creeper.class::isInstance).findFirst().orElseThrow();
        assertEquals(1, CreeperColorData.getRemainingChainReplacements(next));
        assertFalse(next.m_32311_());
        // With its count forced to 0, exploding it and ticking must leave no creeper, so the chain
        // ends when none remain.
        CreeperColorData.setRemainingChainReplacements(next, 0);
        game.explode(next);
        game.tick(1);
        assertTrue(game.level.entities().stream().noneMatch(Creeper.class::isInstance));
    }

    @Test
    void amethystSkipsAirFluidsUnbreakableBlocksAndAmethyst() {
        // Two blocks are placed before the blast and (0, 62, 0) is set after it but before the
        // tick; only (0, 63, 0) may become f_152490_, the other three keep what was placed.
        game.level.m_46597_(new BlockPos(1, 63, 0), Blocks.f_49990_.m_49966_());
        game.level.m_46597_(new BlockPos(-1, 63, 0), Blocks.f_50752_.m_49966_());
        explode(DyeColor.MAGENTA, 0.5D, 64.0D, 0.5D);
        game.level.m_46597_(new BlockPos(0, 62, 0), Blocks.f_50016_.m_49966_());
        game.tick(1);
        assertEquals(List.of(Blocks.f_152490_, Blocks.f_49990_, Blocks.f_50752_, Blocks.f_50016_), List.of(new BlockPos(0, 63, 0), new BlockPos(1, 63, 0),
                new BlockPos(-1, 63, 0), new BlockPos(0, 62, 0)).stream().map(pos -> game.level.m_8055_(pos).m_60734_()).toList());
        explode(DyeColor.MAGENTA, 0.5D, 64.0D, 0.5D);
        game.tick(1);
        // Across both blasts the f_144243_ sound counts exactly once, so the second blast, with
        // nothing left to turn, adds none.
        assertEquals(1, game.level.sounds.stream().filter(SoundEvents.f_144243_::equals).count(), "nothing left to turn the second time");
    }

    @Test
    void knockbackAndLaunchSkipRemovedEntitiesSpectatorsAndOtherLevels() {
        for (DyeColor color : List.of(DyeColor.LIGHT_BLUE, DyeColor.CYAN)) {
            Game game = new Game();
            Mob centre = game.spawn(EntityType.f_20557_, 0.5D, 0.5D);
            centre.m_20331_(true); // survives the blast
            // removed is flagged after the explosion but before the tick, so the effect must check
            // removal when it runs, not when queued.
            Mob removed = game.spawn(EntityType.f_20510_, 2.5D, 0.5D);
            ServerPlayer spectator = new ServerPlayer(game.level);
            spectator.m_143403_(GameType.SPECTATOR);
            spectator.m_6034_(0.5D, 64.0D, 2.5D);
            game.level.m_7967_(spectator);
            // elsewhere is built from a separate MinecraftServer and then added to game.level, so
            // its own level is not the blast's.
            Mob elsewhere = EntityType.f_20555_.m_20615_(new MinecraftServer().m_129783_());
            elsewhere.m_6034_(-2.5D, 64.0D, 0.5D);
            game.level.m_7967_(elsewhere);
            game.explode(game.dyedCreeper(color, 0.5D, 0.5D));
            removed.m_146870_();
            game.tick(1);
            assertNotEquals(Vec3.f_82478_, centre.m_20184_(), color + " moves the one at the centre");
            assertEquals(List.of(Vec3.f_82478_, Vec3.f_82478_, Vec3.f_82478_), List.of(removed.m_20184_(), spectator.m_20184_(), elsewhere.m_20184_()));
        }
    }

    @Test
    void thePoisonAreaWorksInItsCircleUntilItEndsAndItsPoisonKillsOnlyAtOneHealth() {
        // inside is 3 blocks east of the centre at (0.5, 0.5); outside is 3 off on both axes,
        // about 4.24 away, so the circle reaches past 3 but not 4.24.
        Mob inside = game.spawn(EntityType.f_20557_, 3.5D, 0.5D);
        Mob outside = game.spawn(EntityType.f_20510_, 3.5D, 3.5D); // in the area's box, beyond its circle
        Mob leaving = game.spawn(EntityType.f_20555_, -3.5D, 0.5D);
        explode(DyeColor.PURPLE, 0.5D, 64.0D, 0.5D);
        game.tick(1);
        assertEquals(1, inside.m_21124_(MobEffects.f_19614_).m_19564_());
        assertFalse(outside.m_21023_(MobEffects.f_19614_));
        float health = inside.m_21223_();
        game.tick(20);
        assertEquals(health, inside.m_21223_(), "above one health it does not hurt");

        // leaving is moved 20 blocks out and given a 5-tick effect of its own, which has run out
        // well within the next 20 ticks.
        leaving.m_6034_(20.5D, 64.0D, 0.5D);
        leaving.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 5, 1));
        leaving.m_21153_(1.0F);
        inside.m_21153_(1.0F);
        game.tick(20);
        assertTrue(inside.m_213877_(), "at one health it kills");
        assertEquals(1.0F, leaving.m_21223_(), "not once its effect has ended");

        // By the late spawn 1 + 20 + 20 + 600 = 641 ticks have passed, beyond 30 s at 20 ticks a
        // second (600 ticks).
        game.tick(600);
        Mob late = game.spawn(EntityType.f_20557_, 2.5D, 0.5D);
        game.tick(20);
        assertFalse(late.m_21023_(MobEffects.f_19614_), "the area lasts 30 s");
    }

    @Test
    void friendlyMobsNeedASolidBlockUnderFreeSpace() {
        explode(DyeColor.PINK, 0.5D, 64.0D, 0.5D);
        game.tick(1);
        // Creepers are left out so only the summoned mobs count; each must stand over a block that
        // answers false to m_60795_, with m_45786_ true.
        List<Mob> mobs = game.level.entities().stream().filter(entity -> entity instanceof Mob && !(entity instanceof Creeper)).map(Mob.class::cast).toList();
        assertEquals(5, mobs.size());
        for (Mob mob : mobs) {
            assertFalse(game.level.m_8055_(mob.m_20183_().m_7495_()).m_60795_());
            assertTrue(game.level.m_45786_(mob));
        }
        explode(DyeColor.PINK, 0.5D, 150.0D, 0.5D);
        game.tick(1);
        assertEquals(5, game.level.entities().stream().filter(entity -> entity instanceof Mob && !(entity instanceof Creeper)).count(), "none in mid-air");
    }
}

/*
 * Tests what happens when a dyed creeper blows up. Red adds fire and blue triples the radius, but
 * only for creepers. Effects from other dyes land on everything hit except the exploder. Green
 * drains health into falling TNT up to a cap of 512, light gray causes confusion that ends by
 * effect or by time, and white pulls nearby entities with a speed cap. Game.explode lights a
 * creeper and ticks 30 times, and Game.detonated() reports radius and fire per explosion.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jp.garnoro.content.ColoredPrimedTnt;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

/** Job 3, first part: a coloured creeper's explosion and the abilities it applies at once. */
class ExplosionTest {
    private final Game game = new Game();

    @Test
    void aLitColouredCreeperExplodesWithItsAbility() {
        Mob cow = game.spawn(EntityType.f_20557_, 4.5D, 0.5D);
        Creeper creeper = game.dyedCreeper(DyeColor.LIME, 0.5D, 0.5D);
        game.explode(creeper);
        assertTrue(creeper.m_213877_());
        // Amplifier 0 is level 1, so the lime blast gives the first level of the effect.
        assertEquals(1, cow.m_21124_(MobEffects.f_19614_).m_19564_() + 1);
        assertTrue(cow.m_21223_() < 20.0F, "and the blast hurt it");
    }

    @Test
    void fireAndTriplePowerReplaceTheExplosionOnceAndOnlyForCreepers() {
        Game.detonated();
        game.explode(game.dyedCreeper(DyeColor.RED, 0.5D, 0.5D));
        // A plain creeper blast of radius 3 becomes radius 3 with fire for red and radius 9
        // without fire for blue, each recorded once.
        assertEquals(List.of("3.0 true"), Game.detonated());
        game.explode(game.dyedCreeper(DyeColor.BLUE, 40.5D, 0.5D));
        assertEquals(List.of("9.0 false"), Game.detonated());
        ColoredPrimedTnt blueTnt = new ColoredPrimedTnt(ModContent.COLORED_PRIMED_TNT.get(), game.level, 80.5D, 64.0D, 0.5D, null, DyeColor.BLUE);
        // Blue TNT exploding through the level keeps the radius it was given, 5, because the
        // tripling applies only to creeper explosions.
        assertEquals(5.0F, game.level.m_255391_(blueTnt, 80.5D, 64.0D, 0.5D, 5.0F, false, Level.ExplosionInteraction.TNT).radius());
    }

    @Test
    void theExploderIsSparedItsOwnEffects() {
        Creeper creeper = game.dyedCreeper(DyeColor.GRAY, 0.5D, 0.5D);
        Mob cow = game.spawn(EntityType.f_20557_, 2.5D, 0.5D);
        Explosion explosion = new Explosion(creeper, 0.5D, 64.0D, 0.5D, 3.0F, false);
        // Posts the detonate event by hand with the creeper itself in the hit list. Only the cow
        // may receive the gray effect.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(game.level, explosion, new ArrayList<>(List.of(creeper, cow))));
        assertFalse(creeper.m_21023_(MobEffects.f_19615_));
        assertTrue(cow.m_21023_(MobEffects.f_19615_));
    }

    @Test
    void healthDrainCountsTheHealthTakenAndCapsAt512() {
        game.spawn(EntityType.f_20557_, 3.5D, 0.5D).m_21153_(5.0F);
        // The cow is set to 5 health and the pig is invulnerable. The five TNT entities that
        // appear one tick after the blast match the 5 health taken from the cow, and the pig adds
        // none.
        game.spawn(EntityType.f_20510_, -3.5D, 0.5D).m_20331_(true);
        game.explode(game.dyedCreeper(DyeColor.GREEN, 0.5D, 0.5D));
        assertEquals(0, count(PrimedTnt.class), "the TNT falls on the next tick");
        game.tick(1);
        assertEquals(5, count(PrimedTnt.class));

        Game crowded = new Game();
        for (int index = 0; index < 26; index++) {
            // Puts 26 cows in a grid five wide around the creeper. Their combined health is more
            // than enough to hit the cap, and the count stops at exactly 512 TNT.
            crowded.spawn(EntityType.f_20557_, 100.5D + index % 5, index / 5);
        }
        crowded.explode(crowded.dyedCreeper(DyeColor.GREEN, 102.5D, 2.5D));
        crowded.tick(1);
        assertEquals(512, crowded.level.entities().stream().filter(PrimedTnt.class::isInstance).count());
    }

    private long count(Class<? extends Entity> type) {
        return game.level.entities().stream().filter(type::isInstance).count();
    }

    @Test
    void confusionEndsWithItsTimeOrItsEffect() {
        Mob cow = game.spawn(EntityType.f_20557_, 4.5D, 0.5D);
        Mob pig = game.spawn(EntityType.f_20510_, -4.5D, 0.5D);
        game.explode(game.dyedCreeper(DyeColor.LIGHT_GRAY, 0.5D, 0.5D));
        // Confusion is given after the blast, for 1000 ticks on the cow and 10 on the pig. This
        // separates an effect that runs out from the ability's own time limit.
        cow.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 1000, 0));
        pig.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 10, 0));
        game.tick(2);
        assertTrue(cow.m_20184_().m_82553_() > 0.3D && pig.m_20184_().m_82553_() > 0.3D, "both stumble");
        game.tick(10);
        pig.m_20256_(Vec3.f_82478_);
        game.tick(1);
        // Twelve ticks in, the pig's 10-tick effect is over, so stopping it once leaves it still.
        assertEquals(Vec3.f_82478_, pig.m_20184_(), "its effect ended");
        game.tick(90);
        cow.m_20256_(Vec3.f_82478_);
        game.tick(1);
        // About 100 ticks in, the cow still has its effect, yet it stops stumbling, so the ability
        // ends on its own timer.
        assertEquals(Vec3.f_82478_, cow.m_20184_(), "its time ended");
    }

    @Test
    void attractionPullsOnlyWithinItsRadiusAndCapsSpeed() {
        Mob near = game.spawn(EntityType.f_20557_, 4.5D, 0.5D);
        // The pig is six blocks out on both axes, inside the searched box but beyond the pull
        // radius.
        Mob far = game.spawn(EntityType.f_20510_, 6.5D, 6.5D); // in the searched box, beyond the radius
        Mob fast = game.spawn(EntityType.f_20555_, 0.5D, 6.5D);
        fast.m_20334_(5.0D, 0.0D, 5.0D);
        game.dyedCreeper(DyeColor.WHITE, 0.5D, 0.5D).m_32312_();
        game.tick(1);
        assertTrue(near.m_20184_().f_82479_ < 0.0D, "pulled toward the creeper");
        assertEquals(Vec3.f_82478_, far.m_20184_());
        // Starting at speed 5 on each horizontal axis, the fast mob's speed after the pull is
        // capped at exactly 1.25.
        assertEquals(1.25D, fast.m_20184_().m_82553_(), 1.0E-9D);
    }
}

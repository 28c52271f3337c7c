/*
 * Tests coloured TNT through its whole life in one Game world. The block is lit by an item or by
 * another blast, the primed entity carries the colour and remaining chain count to the client and
 * through saving. Its detonation is checked by the radius and fire flag that Game.detonated()
 * records. Tests that read Game.detonated() call it once first to drain explosions left over from
 * earlier tests, because that list is static.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.garnoro.content.ColoredPrimedTnt;
import jp.garnoro.content.ColoredTntBlock;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Job 6: coloured TNT, from the block to its explosion, and its primed entity on the client. */
class ColoredTntTest {
    private final Game game = new Game();

    /**
     * Returns the first primed coloured TNT in the server level and throws NoSuchElementException
     * when none has been spawned yet.
     */
    private ColoredPrimedTnt primed() {
        return (ColoredPrimedTnt) game.level.entities().stream().filter(ColoredPrimedTnt.class::isInstance).findFirst().orElseThrow();
    }

    /**
     * Builds primed TNT directly, with a null igniter, at y 64 and z 0.5, then adds it to the
     * level with its default fuse.
     */
    private ColoredPrimedTnt primed(DyeColor color, double x) {
        ColoredPrimedTnt tnt = new ColoredPrimedTnt(ModContent.COLORED_PRIMED_TNT.get(), game.level, x, 64.0D, 0.5D, null, color);
        game.level.m_7967_(tnt);
        return tnt;
    }

    @Test
    void flintAndSteelPrimesColouredTntThatExplodesWithItsColour() {
        BlockPos pos = new BlockPos(0, 64, 0);
        game.level.m_46597_(pos, ModContent.getTnt(DyeColor.RED).m_49966_());
        game.hold(new ItemStack(Items.f_42409_));
        game.player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Lighting removes the block before the entity appears, so the position reads as empty
        // here.
        assertTrue(game.level.m_8055_(pos).m_60795_());
        ColoredPrimedTnt tnt = primed();
        assertEquals(DyeColor.RED, tnt.getColor());
        // Lit by hand, the fuse starts at 80 ticks. The test later ticks exactly that many times
        // and expects the explosion to have happened.
        assertEquals(80, tnt.m_32100_());
        assertEquals(List.of(SoundEvents.f_12512_), game.level.sounds);

        ColoredPrimedTnt onClient = game.onClient(tnt);
        assertEquals(DyeColor.RED, onClient.getColor());
        Game.MINECRAFT.m_91290_().m_114384_(onClient, 0, 0, 0, 0, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0);
        List<?> drawn = Game.MINECRAFT.m_91289_().rendered;
        // Checks the last block state drawn for the client entity. It must be red TNT's default
        // state, which shows the client learned the colour.
        assertEquals(ModContent.getTnt(DyeColor.RED).m_49966_(), drawn.get(drawn.size() - 1));

        Game.detonated();
        game.tick(80);
        assertTrue(tnt.m_213877_());
        // "4.0 true" means radius 4 with fire, which is the red ability.
        assertEquals(List.of("4.0 true"), Game.detonated());
    }

    @Test
    void powerIsFourTwelveForBlueAndOnlyRedBurns() {
        Game.detonated();
        // Spacing by dye id times 40 keeps the three blasts out of each other's reach. A fuse of 1
        // lets all three go off in the same tick, in spawn order.
        for (DyeColor color : List.of(DyeColor.BLUE, DyeColor.RED, DyeColor.LIME)) {
            primed(color, color.m_41060_() * 40.0D).m_32085_(1);
        }
        game.tick(1);
        // Blue gives radius 12 without fire, red 4 with fire, and lime a plain 4.
        assertEquals(List.of("12.0 false", "4.0 true", "4.0 false"), Game.detonated());
    }

    @Test
    void anExplosionSetsColouredTntOffWithAShortFuseKeepingItsChainCount() {
        // Black TNT starts with two chain replacements and red with none.
        assertEquals(2, ModContent.getTnt(DyeColor.BLACK).m_49966_().m_61143_(ColoredTntBlock.CHAIN_REMAINING));
        assertEquals(0, ModContent.getTnt(DyeColor.RED).m_49966_().m_61143_(ColoredTntBlock.CHAIN_REMAINING));
        // Black TNT with one replacement left is placed two blocks from a radius-3 blast at the
        // origin, so the blast reaches and primes it.
        game.level.m_46597_(new BlockPos(2, 64, 0), ModContent.getTnt(DyeColor.BLACK).m_49966_().m_61124_(ColoredTntBlock.CHAIN_REMAINING, 1));
        game.level.m_255391_(null, 0.5D, 64.0D, 0.5D, 3.0F, false, Level.ExplosionInteraction.TNT);
        ColoredPrimedTnt tnt = primed();
        assertEquals(1, tnt.getRemainingExplosions());
        // Lit by an explosion, the fuse is shorter than the 80 ticks of a hand-lit block and falls
        // in 10 to 29 ticks.
        assertTrue(tnt.m_32100_() >= 10 && tnt.m_32100_() < 30, "fuse " + tnt.m_32100_());

        game.tick(tnt.m_32100_() + 1);
        // After its own blast the TNT is put back as an unlit block at its position, with the
        // chain count lowered from 1 to 0.
        assertEquals(ModContent.getTnt(DyeColor.BLACK).m_49966_().m_61124_(ColoredTntBlock.CHAIN_REMAINING, 0), game.level.m_8055_(tnt.m_20183_()),
                "put back unlit with one fewer");
    }

    @Test
    void whiteTntPullsOnlyWhileItsFuseRuns() {
        // The cow is four blocks east of the TNT, so a pull shows as a negative x velocity.
        Mob cow = game.spawn(EntityType.f_20557_, 4.5D, 0.5D);
        ColoredPrimedTnt tnt = primed(DyeColor.WHITE, 0.5D);
        game.tick(1);
        assertTrue(cow.m_20184_().f_82479_ < 0.0D);
        cow.m_20256_(Vec3.f_82478_);
        // After the cow is stopped, a zero fuse must end the pull. One more tick then leaves the
        // cow's velocity at exactly zero.
        tnt.m_32085_(0);
        game.tick(1);
        assertEquals(Vec3.f_82478_, cow.m_20184_());
    }

    @Test
    void aBrokenBlockDropsItself() {
        BlockPos pos = new BlockPos(0, 64, 0);
        game.level.m_46597_(pos, ModContent.getTnt(DyeColor.PINK).m_49966_());
        game.level.destroyBlock(pos);
        ItemEntity drop = (ItemEntity) game.level.entities().stream().filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
        assertTrue(drop.m_32055_().m_150930_(ModContent.COLORED_TNT_ITEMS.get(DyeColor.PINK).get()));
    }

    @Test
    void colourAndRemainingExplosionsSurviveSavingAndLoading() {
        ColoredPrimedTnt saved = primed(DyeColor.BLACK, 0.5D);
        saved.setRemainingExplosions(1);
        ColoredPrimedTnt loaded = ModContent.COLORED_PRIMED_TNT.get().m_20615_(game.level);
        loaded.m_20258_(saved.m_20240_(new CompoundTag()));
        assertEquals(DyeColor.BLACK, loaded.getColor());
        assertEquals(1, loaded.getRemainingExplosions());
        // A saved RemainingExplosions of 7 loads as 2, so loading caps the count at the black
        // block's starting value.
        CompoundTag tag = saved.m_20240_(new CompoundTag());
        tag.m_128405_("RemainingExplosions", 7);
        loaded.m_20258_(tag);
        assertEquals(2, loaded.getRemainingExplosions());
    }
}

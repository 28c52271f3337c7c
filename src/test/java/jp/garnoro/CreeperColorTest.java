/*
 * Tests dyeing a creeper by hand and everything that follows from its colour in one Game world.
 * This covers syncing the colour to the client both when dyed and when a player starts tracking,
 * consuming dye by game mode, and the dust particle and sound. It also covers replacing gunpowder
 * in the loot and spawning coloured creepers from eggs by use and by dispenser. CreeperColorData
 * is read on both the server entity and its client copy from Game.onClient.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.OptionalInt;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.DispenserBlock;

/** Jobs 2, 5 and 7: dyeing a creeper, coloured gunpowder drops, coloured spawn eggs. */
class CreeperColorTest {
    private final Game game = new Game();

    private static OptionalInt color(DyeColor color) {
        return OptionalInt.of(color.m_41060_());
    }

    @Test
    void aDyedCreeperTakesTheColourOnBothSidesWithParticlesAndSound() {
        Creeper creeper = game.spawn(EntityType.f_20558_, 0.5D, 0.5D);
        game.hold(new ItemStack(DyeItem.m_41082_(DyeColor.CYAN), 2));
        // Dyeing returns CONSUME. The stack of two then drops to one, checked below.
        assertEquals(InteractionResult.CONSUME, game.player.m_36157_(creeper, InteractionHand.MAIN_HAND));
        assertEquals(color(DyeColor.CYAN), CreeperColorData.getColorId(creeper));
        assertEquals(color(DyeColor.CYAN), CreeperColorData.getColorId(game.onClient(creeper)));
        assertEquals(1, game.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        DustParticleOptions dust = (DustParticleOptions) game.level.particles.get(0);
        // The dust colour's float channels are rounded to bytes and packed as 0xRRGGBB to compare
        // with the cyan value.
        assertEquals(0x169C9C, Math.round(dust.color().x * 255) << 16 | Math.round(dust.color().y * 255) << 8 | Math.round(dust.color().z * 255));
        assertEquals(List.of(SoundEvents.f_144133_), game.level.sounds);

        // a player who starts tracking a coloured creeper is sent its colour
        Creeper tracked = EntityType.f_20558_.m_20615_(game.level);
        CreeperColorData.setColor(tracked, DyeColor.PINK);
        game.level.m_7967_(tracked);
        assertEquals(color(DyeColor.PINK), CreeperColorData.getColorId(game.onClient(tracked)));
    }

    @Test
    void dyeingRules() {
        Creeper creeper = game.dyedCreeper(DyeColor.RED, 0.5D, 0.5D);
        game.hold(new ItemStack(DyeItem.m_41082_(DyeColor.RED), 3));
        game.player.m_36157_(creeper, InteractionHand.MAIN_HAND);
        // Using the creeper's own colour again keeps all three dye items and adds no second
        // particle or sound.
        assertEquals(3, game.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_(), "the same colour again uses no dye");
        assertEquals(1, game.level.particles.size());
        assertEquals(1, game.level.sounds.size());

        game.player.m_143403_(GameType.CREATIVE);
        game.hold(new ItemStack(DyeItem.m_41082_(DyeColor.BLUE), 3));
        game.player.m_36157_(creeper, InteractionHand.MAIN_HAND);
        assertEquals(color(DyeColor.BLUE), CreeperColorData.getColorId(creeper));
        assertEquals(3, game.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_(), "creative keeps the dye");

        game.hold(new ItemStack(Items.f_42403_));
        // An item that is not a dye leaves the creeper alone and returns PASS. Dye used on a cow
        // also returns PASS.
        assertEquals(InteractionResult.PASS, game.player.m_36157_(creeper, InteractionHand.MAIN_HAND));
        Entity cow = game.spawn(EntityType.f_20557_, 3.5D, 0.5D);
        game.hold(new ItemStack(DyeItem.m_41082_(DyeColor.BLUE)));
        assertEquals(InteractionResult.PASS, game.player.m_36157_(cow, InteractionHand.MAIN_HAND));
    }

    // The creeper's own loot is no gunpowder with seed 0, two with seed 3.
    private List<String> killedCreeperDrops(DyeColor color, long seed) {
        // A null colour spawns an undyed creeper. The seed fixes the loot roll, and 100 damage
        // kills the creeper. Drops are recorded as "count item" strings and then removed, so each
        // call starts with no items in the level.
        Creeper creeper = color == null ? game.spawn(EntityType.f_20558_, 0.5D, 0.5D) : game.dyedCreeper(color, 0.5D, 0.5D);
        game.level.f_46441_.m_188584_(seed);
        creeper.m_6469_(creeper.m_269291_().m_269425_(), 100.0F);
        List<String> drops = game.level.entities().stream().filter(ItemEntity.class::isInstance)
                .map(entity -> ((ItemEntity) entity).m_32055_()).map(stack -> stack.m_41613_() + " " + stack.m_41720_()).toList();
        game.level.entities().removeIf(ItemEntity.class::isInstance);
        return drops;
    }

    @Test
    void aColouredCreeperDropsItsGunpowder() {
        // With seed 3 the undyed roll is two, and a lime creeper turns both into lime gunpowder,
        // keeping the count.
        assertEquals(List.of("2 " + ModContent.getGunpowder(DyeColor.LIME)), killedCreeperDrops(DyeColor.LIME, 3L));
    }

    @Test
    void gunpowderDropRules() {
        // When the roll drops nothing, a coloured creeper still adds one gunpowder of its colour.
        assertEquals(List.of("1 " + ModContent.getGunpowder(DyeColor.LIME)), killedCreeperDrops(DyeColor.LIME, 0L), "added when it dropped none");
        assertEquals(List.of("2 " + Items.f_42403_), killedCreeperDrops(null, 3L));
        game.level.m_46469_().set(GameRules.f_46135_, false);
        // With game rule f_46135_ set to false, the coloured creeper adds nothing either.
        assertEquals(List.of(), killedCreeperDrops(DyeColor.LIME, 3L));
    }

    @Test
    void aColouredSpawnEggSpawnsCreepersOfItsColour() {
        Item egg = ModContent.COLORED_CREEPER_SPAWN_EGGS.get(DyeColor.BLACK).get();
        game.hold(new ItemStack(egg, 3));
        // Three eggs are spent three ways. Used on the block at (4, 63, 0) the creeper appears
        // above it at (4, 64, 0). Used in the air it appears at the player. Dispensed west from
        // (-4, 64, 0) it appears at (-5, 64, 0). The dispenser uses its own stack, so the hand
        // goes from 3 to 1.
        game.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(4, 63, 0), Direction.UP);
        game.player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(game.level, game.player, InteractionHand.MAIN_HAND);
        DispenserBlock.dispense(game.level, new BlockPos(-4, 64, 0), Direction.WEST, egg.m_7968_());
        List<Creeper> creepers = game.level.entities().stream().filter(Creeper.class::isInstance).map(Creeper.class::cast).toList();
        assertEquals(List.of(new BlockPos(4, 64, 0), game.player.m_20183_(), new BlockPos(-5, 64, 0)), creepers.stream().map(Entity::m_20183_).toList());
        for (Creeper creeper : creepers) {
            assertEquals(color(DyeColor.BLACK), CreeperColorData.getColorId(creeper));
            // Black creepers start with two chain replacements, like black TNT.
            assertEquals(2, CreeperColorData.getRemainingChainReplacements(creeper));
        }
        assertEquals(1, game.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertEquals(color(DyeColor.BLACK), CreeperColorData.getColorId(game.onClient(creepers.get(0))));

        Creeper red = EntityType.f_20558_.m_20615_(game.level);
        // Applying the red egg's tag sets only the colour key. Chain replacements are written for
        // black alone.
        EntityType.m_20620_(game.level, null, red, ModContent.COLORED_CREEPER_SPAWN_EGGS.get(DyeColor.RED).get().m_7968_().m_41783_());
        assertEquals(color(DyeColor.RED), CreeperColorData.getColorId(red));
        assertFalse(red.getPersistentData().m_128441_("garnoro:chain_remaining"), "only black has chain replacements");
        assertTrue(red.getPersistentData().m_128441_("garnoro:color"));
    }
}

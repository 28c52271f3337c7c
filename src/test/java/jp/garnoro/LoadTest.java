/*
 * Tests that loading the mod registers everything it should and wires its client hooks. For each
 * dye colour it checks the gunpowder, TNT block, TNT item and spawn egg under their garnoro ids.
 * It also checks the primed TNT entity type, the creative tab, the two network message types in
 * order, the TNT renderer, the explosion particle providers and the gunpowder item colour. The
 * last step confirms that interacting with a creeper while holding dye is caught on the event bus
 * and that the client copy is then drawn with a generated texture.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.garnoro.network.CreeperColorPacket;
import jp.garnoro.network.ExplosionColorPacket;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest {
    /**
     * Builds an id in the garnoro namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("garnoro", path);
    }

    @Test
    void loadingRegistersTheContentTheMessagesAndTheClientParts() {
        Game game = new Game();
        for (DyeColor color : DyeColor.values()) {
            // Registry names are the dye's name followed by "_gunpowder", "_tnt" or
            // "_creeper_spawn_egg", and the TNT block and its item share one id.
            String name = color.m_41065_();
            assertSame(ModContent.getGunpowder(color), ForgeRegistries.ITEMS.getValue(id(name + "_gunpowder")));
            assertSame(ModContent.getTnt(color), ForgeRegistries.BLOCKS.getValue(id(name + "_tnt")));
            assertSame(ModContent.getTnt(color).m_5456_(), ForgeRegistries.ITEMS.getValue(id(name + "_tnt")));
            assertSame(ModContent.COLORED_CREEPER_SPAWN_EGGS.get(color).get(), ForgeRegistries.ITEMS.getValue(id(name + "_creeper_spawn_egg")));
        }
        // The item registry holds exactly 48 entries, three per dye colour, so the mod registers
        // no other items.
        assertEquals(48, ForgeRegistries.ITEMS.getEntries().size());
        assertSame(ModContent.COLORED_PRIMED_TNT.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("colored_tnt")));
        assertSame(ModContent.COLORFUL_CREEPER_TAB.get(), ForgeRegistries.get(Registries.f_279569_).getValue(id("colorful_creeper")));
        assertEquals(List.of(CreeperColorPacket.class, ExplosionColorPacket.class),
                NetworkRegistry.CHANNELS.get(id("main")).messages.values().stream().map(message -> message.type()).toList());

        // ClientModEvents: the TNT renderer, both explosion particles, the gunpowder colours
        assertTrue(Game.MINECRAFT.m_91290_().providers.containsKey(ModContent.COLORED_PRIMED_TNT.get()));
        assertTrue(Game.MINECRAFT.f_91061_.providers.keySet().containsAll(List.of(ParticleTypes.f_123812_, ParticleTypes.f_123813_)));
        assertEquals(DyeColorPalette.getRgb(DyeColor.RED), Game.MINECRAFT.itemColors().m_92676_(new ItemStack(ModContent.getGunpowder(DyeColor.RED)), 0));

        // CommonEvents hears a player dyeing a creeper; ClientRenderEvents takes over drawing a coloured one
        Creeper creeper = game.spawn(EntityType.f_20558_, 0.5D, 0.5D);
        game.hold(new ItemStack(DyeItem.m_41082_(DyeColor.RED)));
        // Posting the interact event returns true, which shows the mod's listener cancelled it to
        // handle the dyeing itself.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(game.player, InteractionHand.MAIN_HAND, creeper)));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Game.MINECRAFT.m_91290_().m_114384_(game.onClient(creeper), 0, 0, 0, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), buffers, 0);
        // The client copy must be drawn with a texture under "dynamic/colorful_creeper_14", not
        // the vanilla creeper path.
        assertTrue(buffers.requested.get(0).texture().path().startsWith("dynamic/colorful_creeper_14"));
    }
}

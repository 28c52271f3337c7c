/*
 * Tests the item side of the mod without a per-test world: the creative tab's title, icon and
 * contents, the name and ability lines of each tooltip, and the per-layer tint of gunpowder and
 * spawn eggs. The static block opens one Game so the mod is loaded and Game.MINECRAFT exists
 * before any test runs.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** Jobs 8, 9 and 11: the creative tab, the tooltips and the gunpowder's colour. */
class CreativeTabAndTooltipTest {
    static {
        // No test here keeps a Game field, so this static block alone makes sure the mod has been
        // loaded before registries or item colours are read.
        new Game();
    }

    @Test
    void theTabShowsEveryItemUnderItsTitleWithGreenTntAsIcon() {
        CreativeModeTab tab = ModContent.COLORFUL_CREEPER_TAB.get();
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> shown = tab.m_261235_();
        assertEquals("Colorful Creepers", tab.m_40786_().getString());
        assertSame(ModContent.COLORED_TNT_ITEMS.get(DyeColor.GREEN).get(), tab.m_40787_().m_41720_());
        // 48 is one gunpowder, one TNT and one spawn egg for each of the 16 dye colours. The loop
        // then checks that each appears exactly once.
        assertEquals(48, shown.size());
        for (DyeColor color : DyeColor.values()) {
            assertEquals(1, shown.stream().filter(stack -> stack.m_150930_(ModContent.getGunpowder(color))).count());
            assertEquals(1, shown.stream().filter(stack -> stack.m_150930_(ModContent.COLORED_TNT_ITEMS.get(color).get())).count());
            ItemStack egg = shown.stream().filter(stack -> stack.m_150930_(ModContent.COLORED_CREEPER_SPAWN_EGGS.get(color).get())).findFirst().orElseThrow();
            // Each colour's egg stores the dye id at EntityTag, then ForgeData, then
            // "garnoro:color". This is the tag a spawned creeper reads its colour from.
            assertEquals(color.m_41060_(), egg.m_41783_().m_128469_("EntityTag").m_128469_("ForgeData").m_128451_("garnoro:color"));
        }
    }

    private static List<Component> tooltip(Item item) {
        // Passes a null level, so building the tooltip must not need a world.
        return new ItemStack(item).m_41651_(null, TooltipFlag.NORMAL);
    }

    @Test
    void gunpowderTntAndEggsShowTheirAbilityInItsColour() {
        for (Item item : List.of(ModContent.getGunpowder(DyeColor.RED), ModContent.COLORED_TNT_ITEMS.get(DyeColor.RED).get(),
                ModContent.COLORED_CREEPER_SPAWN_EGGS.get(DyeColor.RED).get())) {
            List<Component> lines = tooltip(item);
            // Every line after the item name is the ability text. Red items have exactly one such
            // line.
            assertEquals(List.of("Explodes with fire"), lines.subList(1, lines.size()).stream().map(Component::getString).toList());
            assertEquals(TextColor.m_131270_(ChatFormatting.RED), ((MutableComponent) lines.get(1)).m_7383_().m_131135_());
        }
        assertEquals(List.of("Red Gunpowder", "Red TNT", "Red Creeper Spawn Egg"), List.of(ModContent.getGunpowder(DyeColor.RED),
                ModContent.COLORED_TNT_ITEMS.get(DyeColor.RED).get(), ModContent.COLORED_CREEPER_SPAWN_EGGS.get(DyeColor.RED).get())
                .stream().map(item -> tooltip(item).get(0).getString()).toList());
    }

    @Test
    void everyAbilityAColourCanHaveHasItsLineInItsTextColour() {
        for (DyeColor color : DyeColor.values()) {
            MutableComponent line = (MutableComponent) tooltip(ModContent.getGunpowder(color)).get(1);
            // The line must not equal its own lang key, which proves a translation exists for
            // every ability reachable from a dye colour.
            assertNotEquals("tooltip.garnoro.ability." + CreeperAbility.from(color).name().toLowerCase(), line.getString());
            assertNotNull(line.m_7383_().m_131135_());
        }
    }

    @Test
    void tooltipsReadTheLangFileOnATurkishSystemToo() {
        Locale system = Locale.getDefault();
        // Under tr-TR, lower-casing "I" gives a dotless i. A key built with default-locale
        // lower-casing would then miss the lang file, and this test would catch that.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            assertEquals("Explodes with fire", tooltip(ModContent.getGunpowder(DyeColor.RED)).get(1).getString());
        } finally {
            Locale.setDefault(system);
        }
    }

    @Test
    void gunpowderIsTintedWithItsDyeColourOnLayerZeroOnly() {
        ItemStack blue = new ItemStack(ModContent.getGunpowder(DyeColor.BLUE));
        assertEquals(0x3C44AA, Game.MINECRAFT.itemColors().m_92676_(blue, 0));
        // Only layer 0 takes the dye colour; layer 1 comes back white, 0xFFFFFF.
        assertEquals(0xFFFFFF, Game.MINECRAFT.itemColors().m_92676_(blue, 1));
        assertEquals(0x3C44AA, Game.MINECRAFT.itemColors().m_92676_(new ItemStack(ModContent.COLORED_CREEPER_SPAWN_EGGS.get(DyeColor.BLUE).get()), 0));
    }
}

/*
 * Declares the mod's blocks, items, entity type and creative tab through four deferred registers,
 * and keeps the per-color entries in EnumMaps keyed by DyeColor. Static initialization registers
 * the primed TNT entity type, then loops over each DyeColor to register a TNT block, gunpowder,
 * TNT block item and spawn egg, then the tab that lists them. register must be called with the mod
 * event bus for these suppliers to run, and the getters return the registered objects through
 * RegistryObject.get.
 */
package jp.garnoro;

import java.util.EnumMap;
import java.util.Map;

import jp.garnoro.content.ColoredCreeperSpawnEggItem;
import jp.garnoro.content.ColoredGunpowderItem;
import jp.garnoro.content.ColoredPrimedTnt;
import jp.garnoro.content.ColoredTntBlock;
import jp.garnoro.content.ColoredTntBlockItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModContent {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, GarnoRoMod.MOD_ID);
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, GarnoRoMod.MOD_ID);
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES,
            GarnoRoMod.MOD_ID
    );
    private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
            Registries.f_279569_,
            GarnoRoMod.MOD_ID
    );

    /**
     * EnumMaps iterate in DyeColor declaration order, which fixes the order of entries in the
     * creative tab.
     */
    public static final Map<DyeColor, RegistryObject<ColoredGunpowderItem>> COLORED_GUNPOWDER =
            new EnumMap<>(DyeColor.class);
    public static final Map<DyeColor, RegistryObject<ColoredTntBlock>> COLORED_TNT =
            new EnumMap<>(DyeColor.class);
    public static final Map<DyeColor, RegistryObject<ColoredTntBlockItem>> COLORED_TNT_ITEMS =
            new EnumMap<>(DyeColor.class);
    public static final Map<DyeColor, RegistryObject<ColoredCreeperSpawnEggItem>> COLORED_CREEPER_SPAWN_EGGS =
            new EnumMap<>(DyeColor.class);
    /**
     * Registered under the id colored_tnt; the builder's last call receives the full
     * garnoro:colored_tnt string.
     */
    public static final RegistryObject<EntityType<ColoredPrimedTnt>> COLORED_PRIMED_TNT =
            ENTITY_TYPES.register(
                    "colored_tnt",
                    () -> EntityType.Builder.<ColoredPrimedTnt>m_20704_(ColoredPrimedTnt::new, MobCategory.MISC)
                            .m_20719_()
                            .m_20699_(0.98F, 0.98F)
                            .m_20702_(10)
                            .m_20717_(10)
                            .m_20712_(GarnoRoMod.MOD_ID + ":colored_tnt")
            );

    static {
        // Runs once per DyeColor, so each map ends with one entry for every color and the getters
        // never meet a missing key.
        for (DyeColor color : DyeColor.values()) {
            // The color name prefixes each registry id, giving <name>_tnt, <name>_gunpowder and
            // <name>_creeper_spawn_egg; the block and its item share <name>_tnt in separate
            // registries.
            String colorName = color.m_41065_();

            // The block's registry object is kept in a local so the TNT item supplier can call
            // tnt.get(), which needs the block to exist when the item is built.
            RegistryObject<ColoredTntBlock> tnt = BLOCKS.register(
                    colorName + "_tnt",
                    () -> new ColoredTntBlock(color, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_222994_())
            );
            COLORED_TNT.put(color, tnt);

            COLORED_GUNPOWDER.put(
                    color,
                    ITEMS.register(colorName + "_gunpowder", () -> new ColoredGunpowderItem(color, new Item.Properties()))
            );

            COLORED_TNT_ITEMS.put(
                    color,
                    ITEMS.register(
                            colorName + "_tnt",
                            () -> new ColoredTntBlockItem(tnt.get(), color, new Item.Properties())
                    )
            );

            // The egg gets the palette RGB for its color and the highlight value, which is black
            // for every color.
            COLORED_CREEPER_SPAWN_EGGS.put(
                    color,
                    ITEMS.register(
                            colorName + "_creeper_spawn_egg",
                            () -> new ColoredCreeperSpawnEggItem(
                                    color,
                                    DyeColorPalette.getRgb(color),
                                    DyeColorPalette.getSpawnEggHighlightRgb(color),
                                    new Item.Properties()
                            )
                    )
            );
        }
    }

    /**
     * Its icon is the green TNT item, and its contents are read from the maps only when the
     * display supplier runs.
     */
    public static final RegistryObject<CreativeModeTab> COLORFUL_CREEPER_TAB = CREATIVE_MODE_TABS.register(
            "colorful_creeper",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.garnoro.colorful_creeper"))
                    .m_257737_(() -> new ItemStack(COLORED_TNT_ITEMS.get(DyeColor.GREEN).get()))
                    .m_257501_((parameters, output) -> {
                        // Items are listed by group, all gunpowder, then all TNT items, then all
                        // spawn eggs, each group in DyeColor order.
                        COLORED_GUNPOWDER.values().forEach((item) -> output.m_246326_(item.get()));
                        COLORED_TNT_ITEMS.values().forEach((item) -> output.m_246326_(item.get()));
                        COLORED_CREEPER_SPAWN_EGGS.values()
                                .forEach((item) -> output.m_246342_(item.get().m_7968_()));
                    })
                    .m_257652_()
    );

    private ModContent() {
    }

    public static void register(IEventBus modEventBus) {
        // Each deferred register is attached to the bus here; without this none of the suppliers
        // above would run.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
    }

    /**
     * Every DyeColor has an entry, so the map lookup is never null; the object itself comes from
     * RegistryObject.get.
     */
    public static ColoredGunpowderItem getGunpowder(DyeColor color) {
        return COLORED_GUNPOWDER.get(color).get();
    }

    public static ColoredTntBlock getTnt(DyeColor color) {
        return COLORED_TNT.get(color).get();
    }
}

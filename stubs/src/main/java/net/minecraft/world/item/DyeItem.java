// Minecraft/Forge stand-in.
package net.minecraft.world.item;

import java.util.*;

public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);
    private final DyeColor dyeColor;

    public DyeItem(DyeColor dyeColor, Properties properties) {
        super(properties);
        this.dyeColor = dyeColor;
        ITEM_BY_COLOR.put(dyeColor, this);
    }

    public DyeColor m_41089_() { return dyeColor; } // getDyeColor

    // byColor
    public static DyeItem m_41082_(DyeColor color) { return ITEM_BY_COLOR.computeIfAbsent(color, missing -> new DyeItem(missing, new Properties())); }
}

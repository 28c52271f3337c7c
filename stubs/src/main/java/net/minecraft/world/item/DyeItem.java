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

    // byColor: the dye of a colour is made the first time it is asked for, and registers itself
    public static DyeItem m_41082_(DyeColor color) {
        DyeItem item = ITEM_BY_COLOR.get(color);
        return item != null ? item : new DyeItem(color, new Properties());
    }
}

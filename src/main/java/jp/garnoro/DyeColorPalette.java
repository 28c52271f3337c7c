/*
 * Gives a fixed RGB value for each dye color id, plus a spawn egg highlight color.
 */
package jp.garnoro;

import net.minecraft.world.item.DyeColor;

public final class DyeColorPalette {
    /**
     * Indexed by the id from m_41060_, so the entries must stay in the DyeColor id order noted
     * beside each one.
     */
    private static final int[] RGB = new int[]{
            0xF9FFFE, // white
            0xF9801D, // orange
            0xC74EBD, // magenta
            0x3AB3DA, // light blue
            0xFED83D, // yellow
            0x80C71F, // lime
            0xF38BAA, // pink
            0x474F52, // gray
            0x9D9D97, // light gray
            0x169C9C, // cyan
            0x8932B8, // purple
            0x3C44AA, // blue
            0x835432, // brown
            0x5E7C16, // green
            0xB02E26, // red
            0x1D1D21  // black
    };

    private DyeColorPalette() {
    }

    public static int getRgb(DyeColor color) {
        return getRgb(color.m_41060_());
    }

    public static int getRgb(int colorId) {
        // Ids outside the table give white, 0xFFFFFF, instead of failing.
        return colorId < 0 || colorId >= RGB.length ? 0xFFFFFF : RGB[colorId];
    }

    public static int getSpawnEggHighlightRgb(DyeColor color) {
        // Returns black for every color; the argument is not read.
        return 0x000000;
    }
}

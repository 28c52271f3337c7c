// Minecraft/Forge stand-in.
package net.minecraft.world.item;

import java.util.*;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public int m_41060_() { return ordinal(); } // getId
    public String m_41065_() { return name().toLowerCase(Locale.ROOT); } // getName
    public static DyeColor m_41053_(int id) { return id < 0 || id >= values().length ? WHITE : values()[id]; } // byId: an unknown id gives white
}

// Minecraft/Forge stand-in.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
    private final String key;
    private Style style = new Style(null);

    MutableComponent(String key) { this.key = key; }

    // withStyle
    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Replaces the style outright; Minecraft merges formatting into it.
        style = new Style(TextColor.m_131270_(formatting));
        return this;
    }

    public Style m_7383_() { return style; } // getStyle

    @Override
    public String getString() { return Language.m_128107_().m_6834_(key); }
}

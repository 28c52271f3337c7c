// Minecraft/Forge stand-in.
package net.minecraft.network.chat;

import net.minecraft.*;

public record TextColor(int value) {
    public static TextColor m_131270_(ChatFormatting formatting) { return new TextColor(formatting.color); } // fromLegacyFormat
}

// Minecraft/Forge stand-in.
package net.minecraft.network.chat;

public record Style(TextColor color) {
    // getColor
    public TextColor m_131135_() { return color; }
}

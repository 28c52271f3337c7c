// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.*;

/**
 * Holds pixels; no GPU upload.
 */
public class DynamicTexture {
    private final NativeImage pixels;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }
    public NativeImage m_117991_() { return pixels; } // getPixels
}

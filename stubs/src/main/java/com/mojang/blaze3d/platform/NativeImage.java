// Minecraft/Forge stand-in.
package com.mojang.blaze3d.platform;

import java.awt.image.*;
import java.io.*;

import javax.imageio.*;

// An image whose pixels are kept as ABGR.
public class NativeImage {
    /**
     * Held in a heap BufferedImage; the game's NativeImage owns native memory and must be closed.
     */
    private final BufferedImage image;

    private NativeImage(BufferedImage image) { this.image = image; }

    // read: a PNG
    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) {
            throw new IOException("Not an image");
        }
        BufferedImage image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        image.getGraphics().drawImage(read, 0, 0, null);
        return new NativeImage(image);
    }

    public int m_84982_() { return image.getWidth(); } // getWidth
    public int m_85084_() { return image.getHeight(); } // getHeight
    public int m_84985_(int x, int y) { return swapRedBlue(image.getRGB(x, y)); } // getPixelRGBA
    public void m_84988_(int x, int y, int abgr) { image.setRGB(x, y, swapRedBlue(abgr)); } // setPixelRGBA
    private static int swapRedBlue(int color) { return color & 0xFF00FF00 | (color >> 16 & 0xFF) | (color & 0xFF) << 16; }
}

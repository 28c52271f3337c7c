/*
 * On first use for each color id, builds a recolored copy of the vanilla creeper texture,
 * registers it as a dynamic texture and caches the returned location. Each pixel keeps its alpha,
 * and its luminance becomes the HSL lightness, while hue and saturation come from the requested
 * RGB. The color id indexes a 16-slot array, so ids outside 0 to 15 throw an
 * ArrayIndexOutOfBoundsException.
 */
package jp.garnoro.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * 苦力怕染色纹理管理类
 * 负责生成和管理苦力怕的染色纹理，将原版绿色纹理转换为不同颜色的纹理
 */
public final class CreeperTintTexture {
    /** Minecraft 原版苦力怕贴图的资源位置 */
    private static final ResourceLocation VANILLA_CREEPER_TEXTURE = new ResourceLocation(
        "minecraft",
        "textures/entity/creeper/creeper.png"
    );

    /** 存储16种染料颜色对应的纹理位置数组 */
    private static final ResourceLocation[] TEXTURE_LOCATIONS = new ResourceLocation[16];

    /**
     * 私有构造函数，防止实例化
     */
    private CreeperTintTexture() {
    }

    /**
     * 获取指定颜色的苦力怕染色纹理位置
     * 如果纹理尚未创建，则会生成新的染色纹理并缓存
     * 
     * @param colorId 颜色ID (0-15)
     * @param rgb RGB颜色值 (0x000000-0xFFFFFF)
     * @return 染色纹理的资源位置
     */
    public static ResourceLocation getLocation(int colorId, int rgb) {
        // 检查纹理是否已经创建
        if (TEXTURE_LOCATIONS[colorId] == null) {
            // 创建染色后的纹理图像
            NativeImage image = createColorizedTexture(rgb);
            // 将纹理注册到 Minecraft 纹理管理器中
            TEXTURE_LOCATIONS[colorId] = Minecraft.m_91087_()
                .m_91097_()
                .m_118490_("colorful_creeper_" + colorId, new DynamicTexture(image));
        }
        // The cache is keyed by colorId alone, so rgb is used only on the first call for an id;
        // later calls get that first texture whatever rgb they pass.
        return TEXTURE_LOCATIONS[colorId];
    }

    /**
     * 创建染色后的纹理图像
     * 将原版苦力怕纹理的色调替换为指定的RGB颜色，同时保持原始的亮度和透明度
     * 
     * @param rgb 目标RGB颜色值
     * @return 染色后的纹理图像
     */
    private static NativeImage createColorizedTexture(int rgb) {
        // 加载原版苦力怕纹理
        NativeImage image = loadVanillaTexture();
        // 计算目标颜色的色调和饱和度
        float[] hueAndSaturation = getHueAndSaturation(rgb);

        // 遍历纹理的所有像素，进行染色处理
        for (int y = 0; y < image.m_85084_(); y++) {
            for (int x = 0; x < image.m_84982_(); x++) {
                // 获取当前像素颜色
                int pixel = image.m_84985_(x, y);
                // Channels are read with red in the lowest byte and alpha in the highest, the same
                // order rgba writes back.
                int red = pixel & 0xFF;           // 红色通道
                int green = pixel >> 8 & 0xFF;    // 绿色通道
                int blue = pixel >> 16 & 0xFF;    // 蓝色通道
                // The unsigned shift keeps alpha in 0 to 255; a signed shift would make it
                // negative for alpha of 128 and up.
                int alpha = pixel >>> 24;         // Alpha通道

                // 计算像素的亮度（使用标准亮度公式）
                float luminance = (0.2126F * red + 0.7152F * green + 0.0722F * blue) / 255.0F;
                // 将目标色调和饱和度应用到当前亮度，生成染色后的颜色
                int colorized = hslToRgb(hueAndSaturation[0], hueAndSaturation[1], luminance);
                // 将染色后的颜色写回图像
                image.m_84988_(x, y, rgba(
                    colorized >> 16 & 0xFF, 
                    colorized >> 8 & 0xFF, 
                    colorized & 0xFF, 
                    alpha
                ));
            }
        }

        // The loaded image is changed in place and returned, and getLocation wraps it in a
        // DynamicTexture.
        return image;
    }

    /**
     * 加载 Minecraft 原版苦力怕纹理
     * 从资源包中读取原版苦力怕的纹理文件
     * 
     * @return 原版苦力怕纹理图像
     * @throws IllegalStateException 如果纹理文件不存在或读取失败
     */
    private static NativeImage loadVanillaTexture() {
        // The Optional from m_213713_ turns a missing resource into an IOException, and
        // try-with-resources closes the stream after m_85058_ has read it.
        try (InputStream stream = Minecraft.m_91087_()
            .m_91098_()
            .m_213713_(VANILLA_CREEPER_TEXTURE)
            .orElseThrow(() -> new IOException("Vanilla creeper texture was not found"))
            .m_215507_()) {
            return NativeImage.m_85058_(stream);
        } catch (IOException exception) {
            // Any read failure becomes an unchecked IllegalStateException, which propagates out of
            // getLocation and so out of the creeper render call.
            throw new IllegalStateException("Failed to create the colored creeper texture", exception);
        }
    }

    /**
     * 将RGB颜色值转换为色调(HUE)和饱和度(SATURATION)
     * 
     * @param rgb RGB颜色值
     * @return 包含[色调, 饱和度]的浮点数组
     */
    private static float[] getHueAndSaturation(int rgb) {
        // 提取RGB各颜色通道并归一化到0-1范围
        float red = ((rgb >> 16) & 0xFF) / 255.0F;
        float green = ((rgb >> 8) & 0xFF) / 255.0F;
        float blue = (rgb & 0xFF) / 255.0F;
        // 找出最大和最小颜色通道值
        float max = Math.max(red, Math.max(green, blue));
        float min = Math.min(red, Math.min(green, blue));
        float delta = max - min;

        // 如果最大值和最小值相等，说明是无彩色（灰度）
        if (delta == 0.0F) {
            // Black, white and greys give hue 0 and saturation 0, which hslToRgb turns into plain
            // grey at each texel's luminance.
            return new float[] { 0.0F, 0.0F };
        }

        // 计算色调(H)
        float hue;
        if (max == red) {
            // Java's % keeps the sign of the dividend, so this can be negative: magenta 0xFF00FF
            // takes this branch first and gives -1, then -1/6 after the division, which is wrapped
            // below to about 0.833.
            hue = (green - blue) / delta % 6.0F;
        } else if (max == green) {
            hue = 2.0F + (blue - red) / delta;
        } else {
            hue = 4.0F + (red - green) / delta;
        }
        // Dividing by 6 maps the six hue sectors into 0 to 1, and hslToRgb multiplies the value by
        // 6 again.
        hue /= 6.0F;
        if (hue < 0.0F) {
            hue += 1.0F;
        }

        // 计算饱和度(S)
        float saturation = max == 0.0F ? 0.0F : delta / max;
        // Saturation is delta / max, so pure red 0xFF0000 gives hue 0 and saturation 1.
        return new float[] { hue, saturation };
    }

    /**
     * 将HSL颜色模型的色调、饱和度和亮度转换为RGB颜色值
     * 使用指定的色调和饱和度，但保持给定的亮度（从原版纹理获取）
     * 
     * @param hue 色调 [0-1]
     * @param saturation 饱和度 [0-1]
     * @param lightness 亮度 [0-1]
     * @return RGB颜色值 (0x000000-0xFFFFFF)
     */
    private static int hslToRgb(float hue, float saturation, float lightness) {
        // 如果饱和度为0，说明是无彩色（灰度）
        if (saturation == 0.0F) {
            // Grey targets skip the hue math; a lightness of 0.5 gives round(127.5) = 128 in every
            // channel.
            int gray = Math.round(lightness * 255.0F);
            return gray << 16 | gray << 8 | gray;
        }

        // 计算色度(C)
        float chroma = (1.0F - Math.abs(2.0F * lightness - 1.0F)) * saturation;
        // 计算色调分区
        float sector = hue * 6.0F;
        // 计算中间值(X)
        float secondary = chroma * (1.0F - Math.abs(sector % 2.0F - 1.0F));

        // 根据色调分区计算RGB分量
        float red;
        float green;
        float blue;
        // Each branch puts chroma on one channel and secondary on a neighbour. For example, hue
        // 0.25 gives sector 1.5, which lands in the second branch, with green at chroma and red at
        // chroma * 0.5.
        if (sector < 1.0F) {
            red = chroma;
            green = secondary;
            blue = 0.0F;
        } else if (sector < 2.0F) {
            red = secondary;
            green = chroma;
            blue = 0.0F;
        } else if (sector < 3.0F) {
            red = 0.0F;
            green = chroma;
            blue = secondary;
        } else if (sector < 4.0F) {
            red = 0.0F;
            green = secondary;
            blue = chroma;
        } else if (sector < 5.0F) {
            red = secondary;
            green = 0.0F;
            blue = chroma;
        } else {
            red = chroma;
            green = 0.0F;
            blue = secondary;
        }

        // 计算调整值(m)并应用到RGB分量
        float match = lightness - chroma / 2.0F;
        int redInt = Math.round((red + match) * 255.0F);
        int greenInt = Math.round((green + match) * 255.0F);
        int blueInt = Math.round((blue + match) * 255.0F);
        // Each component stays within 0 to 255 for inputs in 0 to 1, since a channel plus match
        // never exceeds lightness plus chroma / 2, which is at most 1.
        return redInt << 16 | greenInt << 8 | blueInt;
    }

    /**
     * 将RGBA颜色分量组合成32位整数
     * 
     * @param red 红色分量 (0-255)
     * @param green 绿色分量 (0-255)
     * @param blue 蓝色分量 (0-255)
     * @param alpha Alpha分量 (0-255)
     * @return 32位颜色值（ABGR格式）
     */
    private static int rgba(int red, int green, int blue, int alpha) {
        // This is the inverse of the unpacking in createColorizedTexture, so an unchanged texel
        // round-trips to the same value.
        return alpha << 24 | blue << 16 | green << 8 | red;
    }
}

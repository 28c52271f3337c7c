// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.texture;

import java.util.*;

import net.minecraft.resources.*;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    // register: under a new location of its own
    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        // Numbered by all textures registered so far; the game counts per name.
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + (textures.size() + 1));
        textures.put(location, texture);
        return location;
    }

    public DynamicTexture m_118506_(ResourceLocation location) { return textures.get(location); } // getTexture
}

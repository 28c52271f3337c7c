// Minecraft/Forge stand-in.
package net.minecraft.resources;

/**
 * No character check here, unlike Minecraft's ResourceLocation, which throws on an invalid
 * namespace or path.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}

// Minecraft/Forge stand-in.
package net.minecraft.client.particle;

// The textures of an animated particle; there is nothing drawn here, so it holds none.
public interface SpriteSet {
}

// Minecraft/Forge stand-in.
package net.minecraft.world;

public record DifficultyInstance(long gameTime) {
}

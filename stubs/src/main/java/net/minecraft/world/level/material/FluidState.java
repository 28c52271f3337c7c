// Minecraft/Forge stand-in.
package net.minecraft.world.level.material;

public record FluidState(boolean empty) {
    public boolean m_76178_() { return empty; } // isEmpty
}

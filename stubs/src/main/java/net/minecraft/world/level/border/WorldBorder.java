// Minecraft/Forge stand-in.
package net.minecraft.world.level.border;

import net.minecraft.core.*;

public class WorldBorder {
    /**
     * Fixed size; Minecraft's border can change.
     */
    private final double halfSize = 29999984.0D;

    public boolean m_61937_(BlockPos pos) { return Math.abs(pos.x() + 0.5D) < halfSize && Math.abs(pos.z() + 0.5D) < halfSize; } // isWithinBounds
}

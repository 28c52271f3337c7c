// Minecraft/Forge stand-in.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.*;

// A plain tree: a trunk of logs under a crown of leaves.
public record ConfiguredFeature<FC, F>(Block log, Block leaves) {
    // place: only on a sturdy block, with room above it
    public boolean m_224953_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        // Minecraft hands placement to the configured feature and its config; here every feature
        // grows this one tree.
        int height = 4 + random.m_188503_(3);
        if (!level.m_8055_(origin.m_7495_()).m_60783_(level, origin.m_7495_(), Direction.UP)) {
            return false;
        }
        for (int dy = 0; dy <= height; dy++) {
            if (!level.m_8055_(origin.m_7918_(0, dy, 0)).m_60795_()) {
                return false;
            }
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = height - 1; dy <= height; dy++) {
                    if (level.m_8055_(origin.m_7918_(dx, dy, dz)).m_60795_()) {
                        level.m_7731_(origin.m_7918_(dx, dy, dz), leaves.m_49966_(), 3);
                    }
                }
            }
        }
        for (int dy = 0; dy < height; dy++) {
            level.m_7731_(origin.m_7918_(0, dy, 0), log.m_49966_(), 3);
        }
        return true;
    }
}

// Minecraft/Forge stand-in.
package net.minecraft.core;

import net.minecraft.server.level.*;

public record BlockSource(ServerLevel level, BlockPos pos, Direction facing) {
    public ServerLevel m_7727_() { return level; } // getLevel
    public BlockPos m_7961_() { return pos; } // getPos
}

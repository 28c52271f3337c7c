// Minecraft/Forge stand-in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;

public class LootParams {
    public static class Builder {
        /**
         * The level is ignored here, though Minecraft's builder keeps it.
         */
        public Builder(ServerLevel level) { }
    }
}

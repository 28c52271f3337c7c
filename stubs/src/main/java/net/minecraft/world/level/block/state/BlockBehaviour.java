// Minecraft/Forge stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    // getDrops: there are no loot tables here, so a block drops nothing unless it says so itself
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) { return List.of(); }

    public static class Properties {
        final float destroyTime;
        final boolean collision;
        final boolean liquid;

        public Properties(float destroyTime, boolean collision, boolean liquid) {
            this.destroyTime = destroyTime;
            this.collision = collision;
            this.liquid = liquid;
        }

        // copy
        public static Properties m_60926_(BlockBehaviour block) {
            return new Properties(block.properties.destroyTime, block.properties.collision, block.properties.liquid);
        }

        /**
         * Returns the properties unchanged, where the game sets the loot table to none.
         */
        public Properties m_222994_() { return this; } // noLootTable
    }
}

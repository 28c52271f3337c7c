// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.*;
import net.minecraft.world.entity.*;

public interface EntityRendererProvider<T extends Entity> {
    // create
    EntityRenderer<T> m_174009_(Context context);

    /**
     * The game's Context also gives models, fonts and more.
     */
    class Context {
        private final BlockRenderDispatcher blockRenderer;

        public Context(BlockRenderDispatcher blockRenderer) { this.blockRenderer = blockRenderer; }
        public BlockRenderDispatcher m_234597_() { return blockRenderer; } // getBlockRenderDispatcher
    }
}

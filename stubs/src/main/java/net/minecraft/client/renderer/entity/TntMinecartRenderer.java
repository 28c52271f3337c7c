// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.world.level.block.state.*;

public final class TntMinecartRenderer {
    private static final int NO_OVERLAY = 0xA0000;
    private static final int WHITE_OVERLAY = 0xA000A;

    // renderWhiteSolidBlock: the block, flashing white when asked
    public static void m_234661_(BlockRenderDispatcher renderer, BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, boolean white) {
        renderer.m_110912_(state, poseStack, buffers, packedLight, white ? WHITE_OVERLAY : NO_OVERLAY);
    }
}

// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.block;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.*;

public class BlockRenderDispatcher {
    // What was drawn, kept so that it can be read back.
    public final List<BlockState> rendered = new ArrayList<>();

    // renderSingleBlock
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        rendered.add(state);
    }
}

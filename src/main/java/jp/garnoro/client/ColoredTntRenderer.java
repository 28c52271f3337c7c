/*
 * Draws primed coloured TNT as the block state of its colour's TNT block each frame. The pose
 * stack is pushed, raised half a block, scaled up over the last ten ticks, moved back to the block
 * corner, drawn, and popped before the base renderer runs.
 */
package jp.garnoro.client;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.garnoro.ModContent;
import jp.garnoro.content.ColoredPrimedTnt;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.TntMinecartRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws primed coloured TNT as its colour's TNT block: it swells in its last ticks and flashes white.
 */
public final class ColoredTntRenderer extends EntityRenderer<ColoredPrimedTnt> {
    private final BlockRenderDispatcher blockRenderer;

    public ColoredTntRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
    }

    @Override
    public void m_7392_(
            ColoredPrimedTnt entity,
            float yaw,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffers,
            int packedLight
    ) {
        int fuse = entity.m_32100_();
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 0.5F, 0.0F);
        // partialTick runs from 0 to 1, so the +1 keeps ticksLeft at 0 or more: fuse 3 at
        // partialTick 0.5 gives 3.5.
        float ticksLeft = fuse - partialTick + 1.0F;
        if (ticksLeft < 10.0F) {
            // ticksLeft 5 gives swell 0.5 and scale 1 + 0.5^4 * 0.3 = 1.01875; at 0 the scale
            // peaks at 1.3.
            float swell = Math.max(0.0F, Math.min(1.0F, 1.0F - ticksLeft / 10.0F));
            float scale = 1.0F + swell * swell * swell * swell * 0.3F;
            poseStack.m_85841_(scale, scale, scale);
        }
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        // The flag is true when fuse / 5 is even, so it changes every five whole ticks: fuse 12
        // gives true and fuse 7 gives false.
        TntMinecartRenderer.m_234661_(
                blockRenderer,
                ModContent.getTnt(entity.getColor()).m_49966_(),
                poseStack,
                buffers,
                packedLight,
                fuse / 5 % 2 == 0
        );
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ColoredPrimedTnt entity) {
        return TextureAtlas.f_118259_;
    }
}

// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context) { super(context); }

    // The model is drawn into the buffer for its texture, unless RenderLivingEvent.Pre is cancelled.
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffers, packedLight))) {
            return;
        }
        // No model or layers are drawn and RenderLivingEvent.Post is not posted, unlike Minecraft.
        buffers.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }
}

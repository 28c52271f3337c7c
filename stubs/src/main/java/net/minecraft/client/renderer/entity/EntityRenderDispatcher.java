// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityRendererProvider.Context context;

    public EntityRenderDispatcher(BlockRenderDispatcher blockRenderer) {
        context = new EntityRendererProvider.Context(blockRenderer);
        // Only creeper has a renderer here; Minecraft has one per type.
        providers.put(EntityType.f_20558_, (EntityRendererProvider<Creeper>) CreeperRenderer::new);
    }

    // render: with the renderer registered for the entity's type
    @SuppressWarnings("unchecked")
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // Made on first use here; Minecraft builds all renderers when resources load.
        EntityRenderer<E> renderer = (EntityRenderer<E>) renderers.computeIfAbsent(entity.m_6095_(), type -> providers.get(type).m_174009_(context));
        poseStack.m_85836_();
        poseStack.m_252880_((float) x, (float) y, (float) z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }
}

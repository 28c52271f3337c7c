// Minecraft/Forge stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.*;
import net.minecraft.world.entity.monster.*;

/**
 * No model or charged-creeper layer, unlike the game's renderer.
 */
public class CreeperRenderer extends LivingEntityRenderer<Creeper, Object> {
    private static final ResourceLocation CREEPER_LOCATION = new ResourceLocation("minecraft", "textures/entity/creeper/creeper.png");

    public CreeperRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public ResourceLocation m_5478_(Creeper entity) { return CREEPER_LOCATION; }
}

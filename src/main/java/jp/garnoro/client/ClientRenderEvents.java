/*
 * Draws dyed creepers on the client by swapping their texture. When a creeper with a stored color
 * id is about to render, the vanilla pass is canceled. The same renderer is then run again with a
 * buffer source that redirects the vanilla creeper render type to a recolored texture from
 * CreeperTintTexture. A thread-local flag marks that second pass so this handler lets it through.
 */
package jp.garnoro.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.OptionalInt;

import jp.garnoro.CreeperColorData;
import jp.garnoro.DyeColorPalette;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端渲染事件处理类
 * 负责处理生物实体的渲染时的颜色染色功能
 */
@Mod.EventBusSubscriber(modid = "garnoro", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientRenderEvents {
    /** Minecraft 原版苦力怕贴图的资源位置 */
    private static final ResourceLocation VANILLA_CREEPER_TEXTURE = new ResourceLocation(
        "minecraft",
        "textures/entity/creeper/creeper.png"
    );
    
    /** Minecraft 原版苦力怕贴图的渲染类型，用于在 MultiBufferSource 中匹配苦力怕的渲染调用 */
    private static final RenderType VANILLA_CREEPER_RENDER_TYPE = RenderType.m_110458_(VANILLA_CREEPER_TEXTURE);
    
    /** 标记当前是否正在进行染色渲染，防止递归渲染 */
    private static final ThreadLocal<Boolean> IS_TINT_RENDER = ThreadLocal.withInitial(() -> false);

    /**
     * 私有构造函数，防止实例化
     */
    private ClientRenderEvents() {
    }

    /**
     * 生物渲染前事件处理
     * 检查当前实体是否是被染色的苦力怕，如果是则进行特殊渲染
     * 
     * @param event 生物渲染前事件
     */
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        // 检查是否为苦力怕实体且不在染色渲染状态中
        if (!(event.getEntity() instanceof Creeper creeper) || IS_TINT_RENDER.get()) {
            // Also returns while IS_TINT_RENDER is true, so the nested render started below is
            // drawn normally instead of being canceled and started again.
            return;
        }

        // 获取苦力怕的颜色ID
        OptionalInt colorId = CreeperColorData.getColorId(creeper);
        if (colorId.isEmpty()) {
            // Creepers without a stored color id keep the vanilla render.
            return;
        }

        // 取消原版渲染，使用自定义染色渲染
        event.setCanceled(true);
        // The flag must be set before m_7392_ runs, because that nested render is the one the
        // check above has to let through.
        IS_TINT_RENDER.set(true);
        try {
            // 创建带颜色的多缓冲区源，并重新渲染实体
            MultiBufferSource tintedBuffers = new CreeperMultiBufferSource(
                event.getMultiBufferSource(),
                colorId.getAsInt(),
                DyeColorPalette.getRgb(colorId.getAsInt())
            );
            LivingEntityRenderer renderer = event.getRenderer();
            // Re-renders with the event's own pose stack, light and partial tick; only the buffer
            // source is changed.
            renderer.m_7392_(
                event.getEntity(),
                creeper.m_146908_(),
                event.getPartialTick(),
                event.getPoseStack(),
                tintedBuffers,
                event.getPackedLight()
            );
        } finally {
            // 确保无论成功还是失败都要重置染色渲染状态
            IS_TINT_RENDER.set(false);
        }
    }

    /**
     * 自定义多缓冲区源记录类
     * 用于在苦力怕渲染时将原版纹理替换为染色后的纹理
     * 
     * @param delegate 原始的多缓冲区源
     * @param colorId 颜色ID
     * @param rgb RGB颜色值
     */
    private record CreeperMultiBufferSource(
        MultiBufferSource delegate,
        int colorId,
        int rgb
    ) implements MultiBufferSource {
        /**
         * 获取顶点缓冲区
         * 如果是苦力怕的渲染类型，则替换为染色后的纹理渲染类型
         * 否则使用原始的渲染类型
         * 
         * @param renderType 请求的渲染类型
         * @return 顶点缓冲区
         */
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // 检查是否是原版苦力怕的渲染类型
            if (renderType.equals(VANILLA_CREEPER_RENDER_TYPE)) {
                // 替换为染色后的纹理渲染类型
                RenderType tintedRenderType = RenderType.m_110458_(
                    CreeperTintTexture.getLocation(colorId, rgb)
                );
                // Only a request equal to VANILLA_CREEPER_RENDER_TYPE is redirected, and every
                // other render type passes through unchanged. The texture is built once per
                // colorId, so rgb only matters on the first request for each id.
                return delegate.m_6299_(tintedRenderType);
            }
            // 非苦力怕纹理，使用原始渲染类型
            return delegate.m_6299_(renderType);
        }
    }
}

/*
 * Client-side registrations on the mod event bus: a renderer for COLORED_PRIMED_TNT, the two
 * explosion particle providers that look up colors through ClientExplosionColorHandler, and an
 * item tint for every colored gunpowder item.
 */
package jp.garnoro.client;

import jp.garnoro.DyeColorPalette;
import jp.garnoro.ModContent;
import jp.garnoro.content.ColoredGunpowderItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "garnoro", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModContent.COLORED_PRIMED_TNT.get(), ColoredTntRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // f_123813_ gets a sprite-backed ColoredExplosionParticle provider, while f_123812_ gets a
        // ColoredExplosionEmitterParticle provider registered special, with no sprite set.
        event.registerSpriteSet(ParticleTypes.f_123813_, ColoredExplosionParticle.Provider::new);
        event.registerSpecial(ParticleTypes.f_123812_, new ColoredExplosionEmitterParticle.Provider());
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        for (RegistryObject<ColoredGunpowderItem> gunpowder : ModContent.COLORED_GUNPOWDER.values()) {
            // One handler is registered per registry entry; each handler reads the color from the
            // stack's item rather than from the loop variable.
            event.register((stack, tintIndex) -> {
                if (tintIndex == 0 && stack.m_41720_() instanceof ColoredGunpowderItem coloredGunpowder) {
                    return DyeColorPalette.getRgb(coloredGunpowder.getColor());
                }
                // Other tint layers, or a stack whose item is not a ColoredGunpowderItem, get
                // 0xFFFFFF, white, so the texture is not tinted.
                return 0xFFFFFF;
            }, gunpowder.get());
        }
    }
}

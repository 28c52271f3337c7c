// Minecraft/Forge stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.levelgen.feature.*;

/**
 * Only two of the game's many registry keys.
 */
public final class Registries {
    // CONFIGURED_FEATURE
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_256911_ =
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/configured_feature"));
    // CREATIVE_MODE_TAB
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "creative_mode_tab"));
}

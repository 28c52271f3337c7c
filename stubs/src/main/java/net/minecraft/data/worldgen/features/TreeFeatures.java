// Minecraft/Forge stand-in.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.levelgen.feature.*;

/**
 * Only the oak key here.
 */
public final class TreeFeatures {
    // OAK
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195123_ =
            ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("minecraft", "oak"));
}

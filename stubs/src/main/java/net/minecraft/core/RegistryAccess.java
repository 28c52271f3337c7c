// Minecraft/Forge stand-in.
package net.minecraft.core;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.data.worldgen.features.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.*;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public RegistryAccess() {
        Registry<ConfiguredFeature<?, ?>> features = new Registry<>();
        // Holds just one configured feature; Minecraft's registry has every feature, and many more
        // registries exist.
        features.register(TreeFeatures.f_195123_, new ConfiguredFeature<>(Blocks.f_49999_, Blocks.f_50050_));
        registries.put(Registries.f_256911_, features);
    }

    // registryOrThrow
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> registry = (Registry<E>) registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return registry;
    }
}

// Minecraft/Forge stand-in.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<ResourceKey<T>, T> entries = new HashMap<>();

    public void register(ResourceKey<T> key, T value) { entries.put(key, value); }

    // getOrThrow
    public T m_123013_(ResourceKey<T> key) {
        T value = entries.get(key);
        if (value == null) {
            throw new IllegalStateException("Missing key in registry: " + key);
        }
        return value;
    }
}

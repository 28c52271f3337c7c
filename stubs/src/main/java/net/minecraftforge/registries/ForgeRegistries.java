// Minecraft/Forge stand-in.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new HashMap<>();
    /**
     * These start empty here, unlike Forge's, which hold the vanilla entries.
     */
    public static final IForgeRegistry<Block> BLOCKS = get(ResourceKey.m_135788_(new ResourceLocation("minecraft", "block")));
    public static final IForgeRegistry<Item> ITEMS = get(ResourceKey.m_135788_(new ResourceLocation("minecraft", "item")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = get(ResourceKey.m_135788_(new ResourceLocation("minecraft", "entity_type")));

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key, missing -> new IForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }
}

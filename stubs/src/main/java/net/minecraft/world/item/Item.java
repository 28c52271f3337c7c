// Minecraft/Forge stand-in.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.*;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    /**
     * The properties are ignored, so stack size, durability and rarity are not modelled here,
     * unlike the game.
     */
    public Item(Properties properties) { }

    public static Item m_41439_(Block block) { return BY_BLOCK.get(block); } // byBlock

    @Override
    public Item m_5456_() { return this; }

    // getDescriptionId
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.namespace() + "." + id.path();
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); } // getName

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { } // appendHoverText

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; } // useOn

    // use
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public ItemStack m_7968_() { return new ItemStack(this); } // getDefaultInstance

    public static class Properties {
    }
}

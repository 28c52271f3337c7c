// Minecraft/Forge stand-in.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public record UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
    /**
     * Reads the hand live, where the game returns the stack captured at construction.
     */
    public ItemStack m_43722_() { return player.m_21120_(hand); } // getItemInHand
    public BlockPos m_8083_() { return pos; } // getClickedPos
    public Direction m_43719_() { return face; } // getClickedFace
    public Level m_43725_() { return player.m_9236_(); } // getLevel
    public Player m_43723_() { return player; } // getPlayer
}

// Minecraft/Forge stand-in.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.dispenser.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public final class DispenserBlock {
    // DISPENSER_REGISTRY
    private static final Map<Item, DispenseItemBehavior> f_52661_ = new HashMap<>();

    public static void m_52672_(ItemLike item, DispenseItemBehavior behavior) { f_52661_.put(item.m_5456_(), behavior); } // registerBehavior

    // A dispenser at pos, facing the given way, dispenses the stack with the behaviour registered for its item.
    public static ItemStack dispense(ServerLevel level, BlockPos pos, Direction facing, ItemStack stack) {
        return f_52661_.get(stack.m_41720_()).m_6115_(new BlockSource(level, pos, facing), stack);
    }
}

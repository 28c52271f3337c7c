// Minecraft/Forge stand-in.
package net.minecraft.core.dispenser;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public interface DispenseItemBehavior {
    // dispense
    ItemStack m_6115_(BlockSource source, ItemStack stack);
}

// Minecraft/Forge stand-in.
package net.minecraft.client.color.item;

import net.minecraft.world.item.*;

public interface ItemColor {
    // getColor
    int m_92671_(ItemStack stack, int tintIndex);
}

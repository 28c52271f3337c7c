// Minecraft/Forge stand-in.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

public interface ItemLike {
    // asItem
    Item m_5456_();
}

// Minecraft/Forge stand-in.
package net.minecraftforge.event.entity.living;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;

/**
 * Unlike Forge's event, this stub has no damage source, looting level or recent-hit flag.
 */
public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) {
        super(entity);
        this.drops = drops;
    }

    public Collection<ItemEntity> getDrops() { return drops; }
}

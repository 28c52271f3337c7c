// Minecraft/Forge stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(EntityType<? extends Player> type, Level level) { super(type, level); }
    public Abilities m_150110_() { return abilities; } // getAbilities

    // interactOn: the mods hear of it first; a cancelled event gives its own result
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        // Unlike the game, there is no spectator check and no fallback to the held item's own
        // entity interaction.
        return target.m_6096_(this, hand);
    }
}

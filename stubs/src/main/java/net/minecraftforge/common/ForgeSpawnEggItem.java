// Minecraft/Forge stand-in.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.dispenser.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.client.event.*;

public class ForgeSpawnEggItem extends Item {
    private static final List<ForgeSpawnEggItem> MOD_EGGS = new ArrayList<>();
    private final Supplier<? extends EntityType<? extends Mob>> type;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        MOD_EGGS.add(this);
    }

    // getColor: the background on layer 0, the spots on layer 1
    public int m_43211_(int tintIndex) { return tintIndex == 0 ? backgroundColor : highlightColor; }

    // On a block: the entity stands on it, or in it when it has no collision.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        BlockPos pos = context.m_8083_();
        // Minecraft would set a clicked spawner's entity; here the mob just spawns beside it.
        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
            pos = pos.m_121945_(context.m_43719_());
        }
        spawn(level, context.m_43722_(), context.m_43723_(), pos);
        return InteractionResult.CONSUME;
    }

    // In the air: the entity appears where the player stands.
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Minecraft's egg spawns in the air only when aimed at a fluid source; here it spawns at
        // the player's feet.
        if (level instanceof ServerLevel serverLevel) {
            spawn(serverLevel, stack, player, player.m_20183_());
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    // From a dispenser: the entity appears in front of it.
    protected DispenseItemBehavior createDispenseBehavior() {
        return (source, stack) -> {
            spawn(source.m_7727_(), stack, null, source.m_7961_().m_121945_(source.facing()));
            return stack;
        };
    }

    private void spawn(ServerLevel level, ItemStack stack, Player player, BlockPos pos) {
        Entity entity = type.get().m_20615_(level);
        EntityType.m_20620_(level, player, entity, stack.m_41783_());
        // The yaw is always zero and no spawn setup runs, while Minecraft picks a random yaw and
        // finalizes the mob.
        entity.m_7678_(pos.x() + 0.5D, pos.y(), pos.z() + 0.5D, 0.0F, 0.0F);
        level.m_7967_(entity);
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    // Forge's own setup: each egg's dispense behaviour and its colours.
    public static void registerDispenseBehaviors() {
        for (ForgeSpawnEggItem egg : MOD_EGGS) {
            DispenseItemBehavior behavior = egg.createDispenseBehavior();
            if (behavior != null) {
                DispenserBlock.m_52672_(egg, behavior);
            }
        }
    }

    public static void registerColors(RegisterColorHandlersEvent.Item event) {
        MOD_EGGS.forEach(egg -> event.register((stack, tintIndex) -> egg.m_43211_(tintIndex), egg));
    }
}

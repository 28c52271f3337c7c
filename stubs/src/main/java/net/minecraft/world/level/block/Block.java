// Minecraft/Forge stand-in.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraftforge.registries.*;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        builder.properties().forEach(property -> values.put(property, property.m_6908_().iterator().next()));
        defaultState = new BlockState(this, values);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { } // createBlockStateDefinition

    protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState
    public final BlockState m_49966_() { return defaultState; } // defaultBlockState

    // asItem
    @Override
    public Item m_5456_() { return Item.m_41439_(this); }

    // getDescriptionId
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        // A '/' in the path stays as is, unlike Minecraft, which turns it into '.'.
        return "block." + id.namespace() + "." + id.path();
    }

    // use: what the block does when a player uses the item in hand on it
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void onCaughtFire(BlockState state, Level level, BlockPos pos, Direction face, LivingEntity igniter) { } // Forge: onCaughtFire

    // Forge: onBlockExploded
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        m_7592_(level, pos, explosion);
    }

    public void m_7592_(Level level, BlockPos pos, Explosion explosion) { } // wasExploded
}

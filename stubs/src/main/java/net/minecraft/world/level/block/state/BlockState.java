// Minecraft/Forge stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; } // getBlock

    // setValue
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    // getValue
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public boolean m_60713_(Block other) { return block == other; } // is
    public boolean m_60795_() { return block == Blocks.f_50016_; } // isAir
    public FluidState m_60819_() { return new FluidState(!block.properties.liquid); } // getFluidState
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; } // getDestroySpeed
    /**
     * Every face of a colliding block counts as sturdy, whatever the face, and collision shapes
     * are only a full cube or empty, unlike the game.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.properties.collision; } // isFaceSturdy

    // getCollisionShape
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.properties.collision ? VoxelShape.BLOCK : VoxelShape.EMPTY; }

    @Override
    public boolean equals(Object other) { return other instanceof BlockState state && state.block == block && state.values.equals(values); }

    @Override
    public int hashCode() { return Objects.hash(block, values); }
}

// Minecraft/Forge stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class TntBlock extends Block {
    public TntBlock(Properties properties) { super(properties); }

    // Flint and steel sets the TNT off and takes the block away.
    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        // Only flint and steel counts here, and it takes no wear; the game also accepts fire
        // charges.
        if (!player.m_21120_(hand).m_150930_(Items.f_42409_)) {
            return super.use(state, level, pos, player, hand);
        }
        onCaughtFire(state, level, pos, null, player);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

// Minecraft/Forge stand-in.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.server.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(null); // connection
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level) { super(EntityType.f_20532_, level); }

    // setGameMode
    public boolean m_143403_(GameType gameMode) {
        // Always returns true; Minecraft returns false when the mode is unchanged.
        this.gameMode = gameMode;
        m_150110_().f_35937_ = gameMode == GameType.CREATIVE;
        return true;
    }

    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    // Using the item in hand on a block: the block answers first, then the item.
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        BlockState state = m_9236_().m_8055_(pos);
        // Minecraft skips the block when a sneaking player holds an item.
        InteractionResult result = state.m_60734_().use(state, m_9236_(), pos, this, hand);
        return result != InteractionResult.PASS ? result : m_21120_(hand).m_41720_().m_6225_(new UseOnContext(this, hand, pos, face));
    }
}

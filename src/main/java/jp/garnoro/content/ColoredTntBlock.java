/*
 * TNT block for one dye colour with a chain_remaining state from 0 to 2. Chain-explosion colours
 * default it to 2. Catching fire primes the block with sound and a game event. Being caught in an
 * explosion spawns primed TNT with a shortened random fuse. Both paths build ColoredPrimedTnt
 * through createPrimedTnt, which copies the colour and the state's chain count. The block always
 * drops itself.
 */
package jp.garnoro.content;

import java.util.List;

import javax.annotation.Nullable;

import jp.garnoro.CreeperAbility;
import jp.garnoro.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;

public final class ColoredTntBlock extends TntBlock {
    /**
     * The 0..2 range matches the clamp in ColoredPrimedTnt.setRemainingExplosions.
     */
    public static final IntegerProperty CHAIN_REMAINING = IntegerProperty.m_61631_("chain_remaining", 0, 2);

    private final DyeColor color;

    public ColoredTntBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        // This works only because m_7926_ has already added CHAIN_REMAINING to the state
        // definition.
        m_49959_(m_49966_()
                .m_61124_(
                        CHAIN_REMAINING,
                        CreeperAbility.from(color) == CreeperAbility.CHAIN_EXPLOSION ? 2 : 0
                ));
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // Ignores the loot parameters and always drops one of this block.
        return List.of(new ItemStack(this));
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        prime(level, pos, state, igniter);
    }

    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
        // No state is given here, so the default state supplies the chain count: 2 for chain
        // colours, else 0.
        spawnFromExplosion(level, pos, m_49966_(), explosion);
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // The block is set to the new state with flag 3 before spawning, while the old state is
        // still used for the chain count.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        spawnFromExplosion(level, pos, state, explosion);
    }

    private void spawnFromExplosion(Level level, BlockPos pos, BlockState state, Explosion explosion) {
        // Nothing spawns while the f_46443_ flag is set.
        if (level.f_46443_) {
            return;
        }

        ColoredPrimedTnt primedTnt = createPrimedTnt(level, pos, state, explosion.m_252906_());
        int fuse = primedTnt.m_32100_();
        // Shortens the fuse to a random value below fuse/4 plus fuse/8. With the constructor's 80
        // that is fuse/4 = 20 and fuse/8 = 10, so 10 to 29 ticks.
        primedTnt.m_32085_(level.f_46441_.m_188503_(fuse / 4) + fuse / 8);
        level.m_7967_(primedTnt);
    }

    private void prime(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity igniter) {
        if (level.f_46443_) {
            return;
        }

        ColoredPrimedTnt primedTnt = createPrimedTnt(level, pos, state, igniter);
        level.m_7967_(primedTnt);
        level.m_6263_(
                null,
                primedTnt.m_20185_(),
                primedTnt.m_20186_(),
                primedTnt.m_20189_(),
                SoundEvents.f_12512_,
                SoundSource.BLOCKS,
                1.0F,
                1.0F
        );
        // The igniter, which may be null, is passed as the game event source.
        level.m_142346_(igniter, GameEvent.f_157776_, pos);
    }

    private ColoredPrimedTnt createPrimedTnt(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity owner) {
        ColoredPrimedTnt primedTnt = new ColoredPrimedTnt(
                ModContent.COLORED_PRIMED_TNT.get(),
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_(),
                pos.m_123343_() + 0.5,
                owner,
                color
        );
        // Replaces the constructor's colour-based default with the count stored in the block
        // state.
        primedTnt.setRemainingExplosions(state.m_61143_(CHAIN_REMAINING));
        return primedTnt;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(CHAIN_REMAINING);
    }
}

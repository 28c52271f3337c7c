// Minecraft/Forge stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public PathNavigation m_21573_() { return navigation; } // getNavigation

    public void m_6710_(LivingEntity target) { } // setTarget: nothing here chases a target

    // finalizeSpawn
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag tag) { return spawnData; }

    /**
     * This goes straight to mobInteract, whereas Minecraft's Mob first deals with leads and other
     * item interactions before calling it.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // mobInteract
}

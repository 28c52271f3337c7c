// Minecraft/Forge stand-in.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float m_21223_() { return health; } // getHealth
    /**
     * Clamps to a fixed 20, where the game clamps to the entity's max health.
     */
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(20.0F, health)); } // setHealth

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }

    // addEffect
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); } // hasEffect
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); } // getEffect
    public RandomSource m_217043_() { return f_19796_; } // getRandom
    public DamageSources m_269291_() { return new DamageSources(); } // damageSources
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; } // getItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; } // setItemInHand

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_20147_() || !m_6084_()) {
            return false;
        }
        // The amount is taken off whole, with no armour, no hurt cooldown and no Forge attack or
        // hurt event, unlike the game.
        health = Math.max(0.0F, health - amount);
        if (health == 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    // die: the loot (with doMobLoot on) goes through LivingDropsEvent, then into the level
    public void m_6667_(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        if (m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
            dropLoot(drops);
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) {
            drops.forEach(m_9236_()::m_7967_);
        }
        if (!(this instanceof Player)) {
            // The entity is removed at once, with no death event or death animation as in the
            // game.
            m_146870_();
        }
    }

    protected void dropLoot(List<ItemEntity> drops) { }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        effects.values().removeIf(MobEffectInstance::tickDown);
    }
}

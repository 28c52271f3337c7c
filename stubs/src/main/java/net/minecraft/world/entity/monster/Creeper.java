// Minecraft/Forge stand-in.
package net.minecraft.world.entity.monster;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Creeper extends Mob {
    private static final int MAX_SWELL = 30;
    private int swell;
    private int swellDir = -1;
    private boolean ignited;
    private boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public boolean m_32311_() { return ignited; } // isIgnited
    public void m_32312_() { ignited = true; } // ignite
    public int m_32310_() { return swellDir; } // getSwellDir
    public void m_32283_(int direction) { swellDir = direction; } // setSwellDir
    public boolean m_7090_() { return powered; } // isPowered

    // Flint and steel lights a creeper.
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!player.m_21120_(hand).m_150930_(Items.f_42409_)) {
            return super.m_6071_(player, hand);
        }
        // Lights the creeper without wearing down the flint and steel or playing a sound, unlike
        // the game.
        m_32312_();
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    // Lit or swelling, it swells each tick and explodes when full.
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_6084_()) {
            return;
        }
        if (ignited) {
            swellDir = 1;
        }
        swell = Math.max(0, swell + swellDir);
        if (swell >= MAX_SWELL && !m_9236_().f_46443_) {
            m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), powered ? 6.0F : 3.0F, false, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }

    // 0 to 2 gunpowder
    @Override
    protected void dropLoot(List<ItemEntity> drops) {
        int count = m_9236_().f_46441_.m_188503_(3);
        if (count > 0) {
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(Items.f_42403_, count)));
        }
    }

    /**
     * Reads only the powered flag, where the game also reads the fuse, the explosion radius and
     * whether it is ignited.
     */
    @Override
    protected void m_7378_(CompoundTag tag) { powered = tag.m_128471_("powered"); }
}

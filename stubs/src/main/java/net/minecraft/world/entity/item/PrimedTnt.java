// Minecraft/Forge stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class PrimedTnt extends Entity {
    private static final EntityDataAccessor<Integer> DATA_FUSE_ID =
            SynchedEntityData.m_135353_(PrimedTnt.class, EntityDataSerializers.f_135028_);

    private LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.f_20515_, level);
        // Unlike the game, the entity gets no random starting push.
        m_6034_(x, y, z);
        this.owner = owner;
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_FUSE_ID, 80); }
    public void m_32085_(int fuse) { f_19804_.m_135381_(DATA_FUSE_ID, fuse); } // setFuse
    public int m_32100_() { return f_19804_.m_135370_(DATA_FUSE_ID); } // getFuse

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_32085_(m_32100_() - 1);
        if (m_32100_() <= 0) {
            m_146870_();
            if (!m_9236_().f_46443_) {
                m_32103_();
            }
        }
    }

    // explode
    protected void m_32103_() { m_9236_().m_255391_(this, m_20185_(), m_20227_(0.0625D), m_20189_(), 4.0F, false, Level.ExplosionInteraction.TNT); }

    // getOwner
    public LivingEntity m_19749_() { return owner; }

    /**
     * Saves the fuse as an int tag, where the game saves it as a short.
     */
    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128405_("Fuse", m_32100_()); }

    @Override
    protected void m_7378_(CompoundTag tag) { m_32085_(tag.m_128451_("Fuse")); }
}

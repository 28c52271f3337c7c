/*
 * Primed TNT entity whose dye colour and remaining chain count live in synched entity data, so
 * client and server both see them. Both values are also saved to and loaded from NBT. On ticks
 * that pass the check, the attraction ability pulls nearby entities while the fuse is positive.
 * The explosion takes its power and fire from the ability. The owner is kept in a field of its
 * own, and spawning uses the Forge entity spawn packet.
 */
package jp.garnoro.content;

import javax.annotation.Nullable;

import jp.garnoro.AttractionEffect;
import jp.garnoro.CreeperAbility;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public final class ColoredPrimedTnt extends PrimedTnt {
    private static final String COLOR_TAG = "Color";
    private static final String REMAINING_EXPLOSIONS_TAG = "RemainingExplosions";
    /**
     * Both int accessors are registered against this class and given their defaults in m_8097_.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR =
            SynchedEntityData.m_135353_(ColoredPrimedTnt.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_EXPLOSIONS =
            SynchedEntityData.m_135353_(ColoredPrimedTnt.class, EntityDataSerializers.f_135028_);

    @Nullable
    private LivingEntity coloredTntOwner;

    public ColoredPrimedTnt(EntityType<? extends ColoredPrimedTnt> entityType, Level level) {
        super(entityType, level);
    }

    public ColoredPrimedTnt(
            EntityType<? extends ColoredPrimedTnt> entityType,
            Level level,
            double x,
            double y,
            double z,
            @Nullable LivingEntity owner,
            DyeColor color
    ) {
        this(entityType, level);
        m_6034_(x, y, z);
        // The heading is random in [0, 2π). It gives a 0.02 sideways push that way plus 0.2
        // upward.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
        m_20334_(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        // The fuse starts at 80. The block may shorten it when it spawns this entity from an
        // explosion.
        m_32085_(80);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        coloredTntOwner = owner;
        setColor(color);
        // Chain-explosion colours start with 2 remaining and every other colour with 0.
        // ColoredTntBlock overwrites this with its block state value.
        setRemainingExplosions(CreeperAbility.from(color) == CreeperAbility.CHAIN_EXPLOSION ? 2 : 0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // White and 0 hold only until the constructor or NBT load sets real values.
        f_19804_.m_135372_(DATA_COLOR, DyeColor.WHITE.m_41060_());
        f_19804_.m_135372_(DATA_REMAINING_EXPLOSIONS, 0);
    }

    public DyeColor getColor() {
        return DyeColor.m_41053_(f_19804_.m_135370_(DATA_COLOR));
    }

    public void setColor(DyeColor color) {
        f_19804_.m_135381_(DATA_COLOR, color.m_41060_());
    }

    public CreeperAbility getAbility() {
        return CreeperAbility.from(getColor());
    }

    public int getRemainingExplosions() {
        return f_19804_.m_135370_(DATA_REMAINING_EXPLOSIONS);
    }

    public void setRemainingExplosions(int remainingExplosions) {
        // Clamps to [0, 2], the same range as the block's chain_remaining property. For example 5
        // is stored as 2 and -1 as 0.
        f_19804_.m_135381_(DATA_REMAINING_EXPLOSIONS, Math.max(0, Math.min(2, remainingExplosions)));
    }

    @Override
    public void m_8119_() {
        // The pull runs before the superclass tick. It happens only when the f_46443_ flag is
        // false, the ability is attraction and the fuse is above zero.
        if (
                !m_9236_().f_46443_
                && getAbility() == CreeperAbility.ATTRACTION
                && m_32100_() > 0
        ) {
            AttractionEffect.pullNearbyEntities(this);
        }
        super.m_8119_();
    }

    @Override
    protected void m_32103_() {
        CreeperAbility ability = getAbility();
        // Triple explosion uses power 12, three times the usual 4.
        float power = ability == CreeperAbility.TRIPLE_EXPLOSION ? 12.0F : 4.0F;
        // Only the fire ability makes the blast start fires.
        boolean causesFire = ability == CreeperAbility.FIRE;
        m_9236_().m_255391_(
                this,
                m_20185_(),
                m_20227_(0.0625),
                m_20189_(),
                power,
                causesFire,
                Level.ExplosionInteraction.TNT
        );
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_(COLOR_TAG, getColor().m_41060_());
        tag.m_128405_(REMAINING_EXPLOSIONS_TAG, getRemainingExplosions());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setColor(DyeColor.m_41053_(tag.m_128451_(COLOR_TAG)));
        // Loaded values pass through setRemainingExplosions, so a stored count outside 0..2 is
        // clamped.
        setRemainingExplosions(tag.m_128451_(REMAINING_EXPLOSIONS_TAG));
    }

    @Override
    @Nullable
    public LivingEntity m_19749_() {
        // The owner is not written to NBT, so after a reload this returns null.
        return coloredTntOwner;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}

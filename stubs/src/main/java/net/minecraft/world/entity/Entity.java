// Minecraft/Forge stand-in.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.syncher.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    protected final SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    protected final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public double f_19854_; // xo
    public double f_19855_; // yo
    public double f_19856_; // zo
    public boolean f_19812_; // hasImpulse
    public boolean f_19864_; // hurtMarked
    public boolean f_19794_; // noPhysics
    public int f_19797_; // tickCount
    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private boolean removed;
    private boolean invulnerable;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // No base data is defined first, unlike Minecraft's shared flags and air supply.
        m_8097_();
    }

    protected void m_8097_() { } // defineSynchedData

    public EntityType<?> m_6095_() { return type; } // getType
    public SynchedEntityData m_20088_() { return f_19804_; } // getEntityData
    public Level m_9236_() { return level; } // level
    public int m_19879_() { return id; } // getId
    public void m_20234_(int id) { this.id = id; } // setId
    public Vec3 m_20182_() { return position; } // position
    public double m_20185_() { return position.f_82479_; } // getX
    public double m_20186_() { return position.f_82480_; } // getY
    public double m_20189_() { return position.f_82481_; } // getZ
    public double m_20227_(double scale) { return position.f_82480_ + m_20206_() * scale; } // getY: at a share of the entity's height
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); } // blockPosition
    public float m_20205_() { return type.width; } // getBbWidth
    public float m_20206_() { return type.height; } // getBbHeight

    // getBoundingBox
    public AABB m_20191_() {
        double half = m_20205_() / 2.0D;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
    }

    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); } // setPos
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); } // moveTo

    // moveTo
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        // xRot and the old position are left alone; Minecraft sets both.
        m_6034_(x, y, z);
        this.yRot = yRot;
    }

    public float m_146908_() { return yRot; } // getYRot
    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 motion) { deltaMovement = motion; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); } // setDeltaMovement

    // onGround: standing on a sturdy block
    public boolean m_20096_() {
        // Computed from the block below on each call; Minecraft keeps a flag set by movement.
        BlockPos below = BlockPos.m_274446_(position.m_82520_(0.0D, -0.01D, 0.0D));
        return level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    public boolean m_6084_() { return !removed; } // isAlive
    public boolean m_5833_() { return false; } // isSpectator
    public boolean m_20147_() { return invulnerable; } // isInvulnerable
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable
    public boolean m_213877_() { return removed; } // isRemoved

    // discard
    public void m_146870_() {
        removed = true;
        level.entities().remove(this);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt: only living entities take damage here
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // interact
    /**
     * Only counts ticks; Minecraft's base tick also handles fire, water and portals.
     */
    public void m_8119_() { f_19797_++; } // tick

    // Forge: getPersistentData
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // saveWithoutId
    public CompoundTag m_20240_(CompoundTag tag) {
        // Only ForgeData and subclass data are saved; Minecraft also writes position, motion,
        // rotation and UUID.
        if (persistentData != null) {
            tag.m_128365_("ForgeData", new CompoundTag().m_128391_(persistentData));
        }
        m_7380_(tag);
        return tag;
    }

    // load
    public void m_20258_(CompoundTag tag) {
        // Only ForgeData and subclass data are read; a saved position or motion is ignored, unlike
        // Minecraft.
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = new CompoundTag().m_128391_(tag.m_128469_("ForgeData"));
        }
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) { } // addAdditionalSaveData

    protected void m_7378_(CompoundTag tag) { } // readAdditionalSaveData

    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); } // getAddEntityPacket
}

// Minecraft/Forge stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
    public static final EntityType<Creeper> f_20558_ = new EntityType<>("creeper", Creeper::new, 0.6F, 1.7F); // CREEPER
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt", LightningBolt::new, 0.0F, 0.0F); // LIGHTNING_BOLT
    public static final EntityType<PrimedTnt> f_20515_ = new EntityType<>("tnt", PrimedTnt::new, 0.98F, 0.98F); // TNT
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", ItemEntity::new, 0.25F, 0.25F); // ITEM
    public static final EntityType<Player> f_20532_ = new EntityType<>("player", Player::new, 0.6F, 1.8F); // PLAYER
    /**
     * These types all make a plain Mob here, not Minecraft's own class for each animal or
     * villager.
     */
    public static final EntityType<Mob> f_20557_ = new EntityType<>("cow", Mob::new, 0.9F, 1.4F); // COW
    public static final EntityType<Mob> f_20520_ = new EntityType<>("sheep", Mob::new, 0.9F, 1.3F); // SHEEP
    public static final EntityType<Mob> f_20510_ = new EntityType<>("pig", Mob::new, 0.9F, 0.9F); // PIG
    public static final EntityType<Mob> f_20555_ = new EntityType<>("chicken", Mob::new, 0.4F, 0.7F); // CHICKEN
    public static final EntityType<Mob> f_20517_ = new EntityType<>("rabbit", Mob::new, 0.4F, 0.5F); // RABBIT
    /**
     * Rounded to 1.4 here; Minecraft's horse and donkey are 1.3964844 wide.
     */
    public static final EntityType<Mob> f_20457_ = new EntityType<>("horse", Mob::new, 1.4F, 1.6F); // HORSE
    public static final EntityType<Mob> f_20560_ = new EntityType<>("donkey", Mob::new, 1.4F, 1.5F); // DONKEY
    public static final EntityType<Mob> f_20492_ = new EntityType<>("villager", Mob::new, 0.6F, 1.95F); // VILLAGER

    private final String name;
    private final EntityFactory<T> factory;
    final float width;
    final float height;

    private EntityType(String name, EntityFactory<T> factory, float width, float height) {
        this.name = name;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); } // create

    // updateCustomEntityTag: the item's EntityTag is merged into what the entity saves, and read back
    public static void m_20620_(Level level, Player player, Entity entity, CompoundTag itemTag) {
        // Needs no server and skips Minecraft's operator-only check; a null entity throws here,
        // where Minecraft returns.
        if (itemTag != null && itemTag.m_128425_("EntityTag", 10)) {
            entity.m_20258_(entity.m_20240_(new CompoundTag()).m_128391_(itemTag.m_128469_("EntityTag")));
        }
    }

    @Override
    public String toString() { return name; }

    public interface EntityFactory<T extends Entity> {
        // create
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped; Minecraft keeps it for spawn limits.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); } // of
        public Builder<T> m_20719_() { return this; } // fireImmune: nothing burns here

        // sized
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) { return this; } // clientTrackingRange: every entity of a level is tracked here
        public Builder<T> m_20717_(int interval) { return this; } // updateInterval: every change is sent at once here
        public EntityType<T> m_20712_(String id) { return new EntityType<>(id, factory, width, height); } // build
    }
}

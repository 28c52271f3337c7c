/*
 * Stores a creeper's dye color id and its remaining chain count as int entries in the creeper's
 * persistent data, and writes the same two entries into a spawn egg stack's EntityTag under
 * ForgeData. Setting a color also resets the chain count: it becomes 2 for a color whose ability
 * is CHAIN_EXPLOSION and is removed otherwise. Reads validate what they find, so bad stored values
 * come back empty or clamped.
 */
package jp.garnoro;

import java.util.OptionalInt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

public final class CreeperColorData {
    private static final String COLOR_TAG = "garnoro:color";
    private static final String CHAIN_REMAINING_TAG = "garnoro:chain_remaining";
    private static final String ENTITY_TAG = "EntityTag";
    private static final String FORGE_DATA_TAG = "ForgeData";

    private CreeperColorData() {
    }

    public static OptionalInt getColorId(Creeper creeper) {
        CompoundTag nbt = creeper.getPersistentData();
        // 3 = int tag type
        if (!nbt.m_128425_(COLOR_TAG, 3)) {
            return OptionalInt.empty();
        }

        int colorId = nbt.m_128451_(COLOR_TAG);
        // A stored id outside the DyeColor range counts as no color, which CreeperAbility.from
        // turns into NONE.
        if (colorId < 0 || colorId >= DyeColor.values().length) {
            return OptionalInt.empty();
        }

        return OptionalInt.of(colorId);
    }

    public static void setColor(Creeper creeper, DyeColor color) {
        setColorId(creeper, color.m_41060_());
        if (CreeperAbility.from(color) == CreeperAbility.CHAIN_EXPLOSION) {
            setRemainingChainReplacements(creeper, 2);
        } else {
            creeper.getPersistentData().m_128473_(CHAIN_REMAINING_TAG);
        }
    }

    public static void setColorId(Creeper creeper, int colorId) {
        // Out-of-range ids are ignored, leaving any earlier color in place.
        if (colorId >= 0 && colorId < DyeColor.values().length) {
            creeper.getPersistentData().m_128405_(COLOR_TAG, colorId);
        }
    }

    public static void applyToSpawnEgg(ItemStack stack, DyeColor color) {
        CompoundTag entityTag = stack.m_41698_(ENTITY_TAG);
        // 10 = compound tag type
        CompoundTag forgeData = entityTag.m_128425_(FORGE_DATA_TAG, 10)
                ? entityTag.m_128469_(FORGE_DATA_TAG)
                : new CompoundTag();
        forgeData.m_128405_(COLOR_TAG, color.m_41060_());
        if (CreeperAbility.from(color) == CreeperAbility.CHAIN_EXPLOSION) {
            forgeData.m_128405_(CHAIN_REMAINING_TAG, 2);
        } else {
            forgeData.m_128473_(CHAIN_REMAINING_TAG);
        }
        entityTag.m_128365_(FORGE_DATA_TAG, forgeData);
    }

    public static int getRemainingChainReplacements(Creeper creeper) {
        CompoundTag nbt = creeper.getPersistentData();
        if (!nbt.m_128425_(CHAIN_REMAINING_TAG, 3)) {
            // A creeper with no stored count reports 2, the same value a newly colored chain
            // creeper gets.
            return 2;
        }
        // Stored values are clamped to 0..2, so 5 reads as 2 and -1 reads as 0.
        return Math.max(0, Math.min(2, nbt.m_128451_(CHAIN_REMAINING_TAG)));
    }

    public static void setRemainingChainReplacements(Creeper creeper, int remaining) {
        creeper.getPersistentData().m_128405_(CHAIN_REMAINING_TAG, Math.max(0, Math.min(2, remaining)));
    }
}

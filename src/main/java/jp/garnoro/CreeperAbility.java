/*
 * Maps the dye color stored on a creeper to the special behavior it gets, falling back to NONE
 * when no valid color is stored.
 */
package jp.garnoro;

import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;

public enum CreeperAbility {
    NONE,
    FIRE,
    TRIPLE_EXPLOSION,
    POISON,
    LIGHTNING,
    FOREST,
    ATTRACTION,
    CHAIN_EXPLOSION,
    AMETHYST,
    KNOCKBACK,
    FRIENDLY_SUMMON,
    CONFUSION,
    WITHER,
    UPWARD_LAUNCH,
    POISON_AREA,
    HEALTH_DRAIN_TNT;

    /**
     * An empty id from CreeperColorData, including an out-of-range stored value, gives NONE;
     * otherwise the id goes through DyeColor.m_41053_ and then the color switch below.
     */
    public static CreeperAbility from(Creeper creeper) {
        return CreeperColorData.getColorId(creeper)
                .stream()
                .mapToObj(DyeColor::m_41053_)
                .map(CreeperAbility::from)
                .findFirst()
                .orElse(NONE);
    }

    public static CreeperAbility from(DyeColor color) {
        return switch (color) {
            case RED -> FIRE;
            case BLUE -> TRIPLE_EXPLOSION;
            case LIME -> POISON;
            // Yellow and orange share LIGHTNING, so two colors yield the same ability; each other
            // listed color has its own.
            case YELLOW, ORANGE -> LIGHTNING;
            case BROWN -> FOREST;
            case WHITE -> ATTRACTION;
            case BLACK -> CHAIN_EXPLOSION;
            case MAGENTA -> AMETHYST;
            case LIGHT_BLUE -> KNOCKBACK;
            case PINK -> FRIENDLY_SUMMON;
            case LIGHT_GRAY -> CONFUSION;
            case GRAY -> WITHER;
            case CYAN -> UPWARD_LAUNCH;
            case PURPLE -> POISON_AREA;
            case GREEN -> HEALTH_DRAIN_TNT;
            // Each of the sixteen listed colors has its own case, so NONE comes from here only for
            // a color outside them.
            default -> NONE;
        };
    }
}

/*
 * Turns a dye colour into a styled, translatable tooltip line. It maps the colour to its
 * CreeperAbility, builds a translation key from the ability name and colours the text by ability.
 */
package jp.garnoro.content;

import java.util.Locale;

import jp.garnoro.CreeperAbility;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;

public final class ColoredTntDescriptions {
    private ColoredTntDescriptions() {
    }

    public static Component getAbilityDescription(DyeColor color) {
        CreeperAbility ability = CreeperAbility.from(color);
        // Locale.ROOT keeps lowercasing independent of the system locale. CHAIN_EXPLOSION becomes
        // "tooltip.garnoro.ability.chain_explosion".
        String key = "tooltip.garnoro.ability." + ability.name().toLowerCase(Locale.ROOT);
        return Component.m_237115_(key).m_130940_(getStyle(ability));
    }

    private static ChatFormatting getStyle(CreeperAbility ability) {
        // A switch expression over the enum with no default must cover every constant, so a new
        // ability will not compile until it gets a colour here. Several abilities share a colour,
        // such as GRAY for NONE and CONFUSION.
        return switch (ability) {
            case NONE -> ChatFormatting.GRAY;
            case AMETHYST -> ChatFormatting.LIGHT_PURPLE;
            case CHAIN_EXPLOSION -> ChatFormatting.DARK_GRAY;
            case ATTRACTION -> ChatFormatting.WHITE;
            case FOREST -> ChatFormatting.GOLD;
            case LIGHTNING -> ChatFormatting.YELLOW;
            case POISON -> ChatFormatting.GREEN;
            case TRIPLE_EXPLOSION -> ChatFormatting.BLUE;
            case FIRE -> ChatFormatting.RED;
            case KNOCKBACK -> ChatFormatting.AQUA;
            case FRIENDLY_SUMMON -> ChatFormatting.LIGHT_PURPLE;
            case CONFUSION -> ChatFormatting.GRAY;
            case WITHER -> ChatFormatting.DARK_GRAY;
            case UPWARD_LAUNCH -> ChatFormatting.DARK_AQUA;
            case POISON_AREA -> ChatFormatting.DARK_PURPLE;
            case HEALTH_DRAIN_TNT -> ChatFormatting.DARK_GREEN;
        };
    }
}

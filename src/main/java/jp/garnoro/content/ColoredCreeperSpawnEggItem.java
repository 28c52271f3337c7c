/*
 * Builds spawn eggs for one fixed entity type that also carry a dye colour. Each way the egg
 * reaches use runs applyColorData on the stack before the superclass acts, so the spawned entity
 * can read the colour data. These paths are the default stack, use on a block, use in the air and
 * a dispenser. The tooltip gains the colour's ability line.
 */
package jp.garnoro.content;

import java.util.List;

import javax.annotation.Nullable;

import jp.garnoro.CreeperColorData;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

public final class ColoredCreeperSpawnEggItem extends ForgeSpawnEggItem {
    private final DyeColor color;

    public ColoredCreeperSpawnEggItem(DyeColor color, int backgroundColor, int highlightColor, Properties properties) {
        // The entity type goes in as a supplier, so it is looked up when the egg needs it, not
        // when the item is built.
        super(() -> EntityType.f_20558_, backgroundColor, highlightColor, properties);
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public ItemStack m_7968_() {
        ItemStack stack = super.m_7968_();
        applyColorData(stack);
        return stack;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // The colour is written before the superclass spawns, so the stack it reads already holds
        // the data.
        applyColorData(context.m_43722_());
        return super.m_6225_(context);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Stamps the stack in the given hand, the same stack the superclass use will consume.
        applyColorData(player.m_21120_(hand));
        return super.m_7203_(level, player, hand);
    }

    @Override
    @Nullable
    protected DispenseItemBehavior createDispenseBehavior() {
        DispenseItemBehavior vanillaBehavior = super.createDispenseBehavior();
        // With no base dispenser behaviour there is nothing to wrap, so null is passed on
        // unchanged.
        if (vanillaBehavior == null) {
            return null;
        }

        // Wraps the base behaviour so a dispensed egg is coloured first and then spawns exactly as
        // the base would.
        return (source, stack) -> {
            applyColorData(stack);
            return vanillaBehavior.m_6115_(source, stack);
        };
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColoredTntDescriptions.getAbilityDescription(color));
    }

    private void applyColorData(ItemStack stack) {
        CreeperColorData.applyToSpawnEgg(stack, color);
    }
}

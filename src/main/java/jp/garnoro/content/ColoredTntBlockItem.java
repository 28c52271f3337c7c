package jp.garnoro.content;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Block item for coloured TNT that keeps its dye colour and shows that colour's ability line as
 * its tooltip.
 */
public final class ColoredTntBlockItem extends BlockItem {
    private final DyeColor color;

    public ColoredTntBlockItem(Block block, DyeColor color, Properties properties) {
        super(block, properties);
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Without a call to super, only the ability line is added.
        tooltip.add(ColoredTntDescriptions.getAbilityDescription(color));
    }
}

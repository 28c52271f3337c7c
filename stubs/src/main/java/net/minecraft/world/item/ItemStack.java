// Minecraft/Forge stand-in.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public final class ItemStack {
    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // getItem
    public Item m_41720_() { return count > 0 ? item : null; }
    public int m_41613_() { return count; } // getCount
    public void m_41774_(int amount) { count -= amount; } // shrink
    /**
     * An empty stack's item is null here rather than air as in the game, so on an empty stack this
     * matches only null.
     */
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is

    // getTag
    public CompoundTag m_41783_() { return tag; }

    // getOrCreateTagElement
    public CompoundTag m_41698_(String key) {
        if (tag == null) {
            tag = new CompoundTag();
        }
        if (!tag.m_128425_(key, 10)) {
            tag.m_128365_(key, new CompoundTag());
        }
        return tag.m_128469_(key);
    }

    public Component m_41786_() { return item.m_7626_(this); } // getHoverName

    // getTooltipLines: the name, then what the item adds
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Unlike the game, no enchantment, attribute or advanced lines are added.
        List<Component> lines = new ArrayList<>(List.of(m_41786_()));
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }
}

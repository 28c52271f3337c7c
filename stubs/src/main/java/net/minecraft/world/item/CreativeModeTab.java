// Minecraft/Forge stand-in.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); } // Forge: builder
    public Component m_40786_() { return title; } // getDisplayName
    public ItemStack m_40787_() { return icon.get(); } // getIconItem

    // buildContents: what a player opening the tab sees
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // The list is refilled straight from the generator. Unlike Forge, no contents event is
        // posted for other mods to add items, and a stack added twice is kept rather than
        // rejected.
        generator.m_257865_(parameters, displayItems::add);
    }

    public List<ItemStack> m_261235_() { return displayItems; } // getDisplayItems

    public record ItemDisplayParameters(boolean hasPermissions) { }

    public interface Output {
        // accept
        void m_246342_(ItemStack stack);

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); } // accept
    }

    public interface DisplayItemsGenerator {
        // accept
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        // title
        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        // icon
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        // displayItems
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); } // build
    }
}

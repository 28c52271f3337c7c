// Minecraft/Forge stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        // add
        public Builder<O, S> m_61104_(Property<?>... added) {
            // Duplicates are kept here; Minecraft's builder rejects them.
            properties.addAll(List.of(added));
            return this;
        }

        public List<Property<?>> properties() { return properties; }
    }
}

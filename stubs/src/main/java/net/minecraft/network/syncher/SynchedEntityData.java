// Minecraft/Forge stand-in.
package net.minecraft.network.syncher;

import java.util.*;

import net.minecraft.world.entity.*;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    // defineId
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // One counter serves all classes here; Minecraft numbers ids per entity class, starting
        // after its parent's.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    // define
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key, value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id());
        }
    }

    // get
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unknown data id " + key.id());
        }
        return (T) values.get(key);
    }

    // set
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key, value);
    }

    public Map<EntityDataAccessor<?>, Object> snapshot() { return Map.copyOf(values); }
    public void assign(Map<EntityDataAccessor<?>, Object> received) { values.putAll(received); }
}

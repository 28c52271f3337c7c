// Minecraft/Forge stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    private Number number(String key) { return tags.get(key) instanceof Number number ? number : 0; }

    private static int typeOf(Object value) {
        if (value instanceof Integer) {
            return 3;
        }
        if (value instanceof Long) {
            return 4;
        }
        if (value instanceof Double) {
            return 6;
        }
        return value instanceof CompoundTag ? 10 : 0;
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); } // contains
    /**
     * Type 99, which means any number in Minecraft, matches nothing here; strings and other values
     * count as type 0.
     */
    public boolean m_128425_(String key, int type) { return tags.containsKey(key) && typeOf(tags.get(key)) == type; } // contains (with a tag type)
    public int m_128451_(String key) { return number(key).intValue(); } // getInt
    public long m_128454_(String key) { return number(key).longValue(); } // getLong
    public double m_128459_(String key) { return number(key).doubleValue(); } // getDouble
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; } // getBoolean
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag(); } // getCompound
    public void m_128405_(String key, int value) { tags.put(key, value); } // putInt
    public void m_128356_(String key, long value) { tags.put(key, value); } // putLong
    public void m_128347_(String key, double value) { tags.put(key, value); } // putDouble
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value) instanceof Tag previous ? previous : null; } // put
    public void m_128473_(String key) { tags.remove(key); } // remove

    // merge
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((key, value) -> {
            if (value instanceof CompoundTag compound && tags.get(key) instanceof CompoundTag own) {
                own.m_128391_(compound);
            } else {
                tags.put(key, value instanceof CompoundTag compound ? new CompoundTag().m_128391_(compound) : value);
            }
        });
        return this;
    }

    /**
     * Prints a Java map with =, not Minecraft's SNBT text.
     */
    @Override
    public String toString() { return tags.toString(); }
}

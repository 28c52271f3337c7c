// Minecraft/Forge stand-in.
package net.minecraft.world.level;

import java.util.*;

public class GameRules {
    // RULE_DOMOBLOOT
    public static final Key f_46135_ = new Key("doMobLoot");

    private final Map<Key, Boolean> values = new HashMap<>();

    /**
     * Unset rules read true here; Minecraft rules keep their own defaults, some false.
     */
    public boolean m_46207_(Key key) { return values.getOrDefault(key, true); } // getBoolean: rules are on until set off
    public void set(Key key, boolean value) { values.put(key, value); }

    public record Key(String id) { }
}

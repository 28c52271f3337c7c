// Minecraft/Forge stand-in.
package net.minecraft.server.packs.resources;

import java.util.*;

import net.minecraft.resources.*;

public class ResourceManager {
    // getResource: assets/<namespace>/<path> on the class path
    public Optional<Resource> m_213713_(ResourceLocation location) {
        // Only the class path is searched, not resource packs as in Minecraft.
        return Optional.ofNullable(getClass().getClassLoader().getResource("assets/" + location.namespace() + "/" + location.path()))
                .map(Resource::new);
    }
}

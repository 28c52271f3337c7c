// Minecraft/Forge stand-in.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void m_26573_() { } // stop: nothing walks a path here, so there is nothing to stop
}

// Minecraft/Forge stand-in.
package net.minecraft.server;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.server.*;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private int tickCount;

    public MinecraftServer() {
        ServerLifecycleHooks.currentServer = this;
        // Only the overworld is made; Minecraft also creates the Nether and the End.
        new ServerLevel(this, Level.OVERWORLD);
    }

    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }
    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); } // overworld
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); } // getLevel
    public int m_129921_() { return tickCount; } // getTickCount
    public RegistryAccess registryAccess() { return registryAccess; }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Posts only ServerStoppedEvent; Minecraft first posts ServerStoppingEvent and saves the
     * levels.
     */
    public void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this)); }
}

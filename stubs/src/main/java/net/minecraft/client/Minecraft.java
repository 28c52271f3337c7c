// Minecraft/Forge stand-in.
package net.minecraft.client;

import net.minecraft.client.color.item.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.server.packs.resources.*;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_; // level
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(blockRenderer);
    private final ItemColors itemColors = new ItemColors();
    private MinecraftServer server;

    public Minecraft() { instance = this; }
    public static Minecraft m_91087_() { return instance; } // getInstance
    public TextureManager m_91097_() { return textureManager; } // getTextureManager
    public ResourceManager m_91098_() { return resourceManager; } // getResourceManager
    public BlockRenderDispatcher m_91289_() { return blockRenderer; } // getBlockRenderer
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher
    public ItemColors itemColors() { return itemColors; }

    // Single-player: a new integrated server with one level, the client's level, and the player joining both.
    public ServerPlayer startSingleplayer() {
        if (server != null) {
            server.stop();
        }
        server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        f_91073_ = new ClientLevel(level.m_46472_());
        f_91061_.particles.clear();
        ServerPlayer player = new ServerPlayer(level);
        player.f_8906_ = new ServerGamePacketListenerImpl(f_91073_);
        player.m_6034_(0.5D, 64.0D, 20.5D);
        level.m_7967_(player);
        return player;
    }

    // tick: the integrated server, then the client's particles
    public void m_91398_() {
        // The server ticks inline, before the particles; in the game the integrated server runs on
        // its own thread, apart from the client's tick.
        if (server != null) {
            server.tick();
        }
        f_91061_.m_107388_();
    }
}

// Minecraft/Forge stand-in.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    // PRIME_FUSE
    public static final GameEvent f_157776_ = new GameEvent();
}

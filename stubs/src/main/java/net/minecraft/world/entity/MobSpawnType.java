// Minecraft/Forge stand-in.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Only two of Minecraft's spawn reasons are here.
     */
    TRIGGERED, EVENT
}

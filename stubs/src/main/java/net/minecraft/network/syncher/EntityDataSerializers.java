// Minecraft/Forge stand-in.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    // INT
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
}

// Minecraft/Forge stand-in.
package net.minecraft.network.protocol;

public interface Packet<T> {
    // handle
    void m_5797_(T listener);
}

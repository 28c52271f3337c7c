// Minecraft/Forge stand-in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) { work.run(); } // The local client runs the work at once.

        public void setPacketHandled(boolean handled) { }
    }
}

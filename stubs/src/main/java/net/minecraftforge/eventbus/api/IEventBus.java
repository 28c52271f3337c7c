// Minecraft/Forge stand-in.
package net.minecraftforge.eventbus.api;

import java.util.function.*;

public interface IEventBus {
    // A class: each of its static @SubscribeEvent methods hears the events of its parameter's type.
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    // true when the event was cancelled
    boolean post(Event event);
}

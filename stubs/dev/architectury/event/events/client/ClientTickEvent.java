// Stand-in for the Architectury API: the client tick events; the launcher fires CLIENT_PRE at the
// start of each tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.class_310;

public interface ClientTickEvent {
    Event<Client> CLIENT_PRE = Event.of(listeners -> instance -> listeners.forEach(l -> l.tick(instance)));

    @FunctionalInterface
    interface Client {
        void tick(class_310 instance);
    }
}

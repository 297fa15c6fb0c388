// Stand-in for the Architectury API: an event that listeners register with.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Event<T> {
    /** A T that calls every registered listener in turn. */
    T invoker();

    void register(T listener);

    /** Makes an event whose invoker the given function builds over the live list of listeners. */
    static <T> Event<T> of(Function<List<T>, T> invokerOver) {
        List<T> listeners = new ArrayList<>();
        T invoker = invokerOver.apply(listeners);
        return new Event<>() {
            @Override
            public T invoker() {
                return invoker;
            }

            @Override
            public void register(T listener) {
                listeners.add(listener);
            }
        };
    }
}

// Stand-in for Architectury API's Event: listeners in order of registration; the invoker calls each one
// and, for events that answer an EventResult, stops at the first that interrupts.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                try {
                    if (method.invoke(listener, args) instanceof EventResult result && result.interruptsFurtherEvaluation()) {
                        return result;
                    }
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
        });
    }

    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
}

package com.huawei.cbg.phoenix.eventbus;

import com.huawei.cbg.phoenix.PxLiveDataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus of {@code PhX.events()}: {@link #send} delivers an event to the observers of its class
 * ({@link #on}), on the main thread.
 */
public class PhxEventBus {
    private final Map<Class<?>, PhxBusLiveData<?>> channels = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> PhxBusLiveData<T> on(Class<T> eventClass) {
        PhxBusLiveData<?> channel = channels.get(eventClass);
        if (channel == null) {
            channel = new PhxBusLiveData<T>();
            channels.put(eventClass, channel);
        }
        return (PhxBusLiveData<T>) channel;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T event) {
        PxLiveDataUtils.setValue(on((Class<T>) event.getClass()), event);
    }
}

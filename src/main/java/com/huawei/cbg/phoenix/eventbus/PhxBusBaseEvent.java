package com.huawei.cbg.phoenix.eventbus;

/**
 * An event on the phoenix event bus, carrying its data. Subscribers listen by the event's class.
 *
 * @param <T> type of the data
 */
public class PhxBusBaseEvent<T> {
    private final T data;

    public PhxBusBaseEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

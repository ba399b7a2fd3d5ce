package com.huawei.cbg.phoenix.eventbus;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData through which bus events reach their observers. Like any LiveData it keeps the last
 * value, so an observer that comes later still gets the last event sent.
 *
 * @param <T> type of the event
 */
public class PhxBusLiveData<T> extends MutableLiveData<T> {
}

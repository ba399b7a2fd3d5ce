package com.huawei.partner360library.util;

/**
 * a subject whose state changes
 *
 */
public interface Observable {
    /**
     * registerObserver
     *
     * @param o Observer
     */
    void registerObserver(Observer o);
    /**
     * removeObserver
     *
     * @param o Observer
     */
    void removeObserver(Observer o);
    /**
     * notify the observers of changes
     *
     * @param url url passed to the observers
     */
    void notifyObservers(String url);
}

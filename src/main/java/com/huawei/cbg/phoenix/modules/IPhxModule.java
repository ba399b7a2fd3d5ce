package com.huawei.cbg.phoenix.modules;

/**
 * Marker of the modules that PhX keeps by their interface ({@code PhX.registerModule} / {@code PhX.module}).
 */
public interface IPhxModule {
}

package com.huawei.cbg.phoenix.location;

/**
 * Options of a location client made by {@link ILocaiton#create}.
 */
public class PhxLocationOption {
}

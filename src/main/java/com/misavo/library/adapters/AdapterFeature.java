package com.misavo.library.adapters;

/*
 * Optional adapter features; no adapter supports one yet
 */
public enum AdapterFeature {
}

package com.google.android.gms.common.internal;

/** Marker for the shared listener type. */
public interface e_2 {
}

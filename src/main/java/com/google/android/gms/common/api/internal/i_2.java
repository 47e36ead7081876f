package com.google.android.gms.common.api.internal;

/** A call on a service client that completes the given completion source. */
public interface i_2 {

    void j(Object client, Object completion);
}

package com.google.android.gms.internal.measurement;

import android.os.IBinder;

/** A proxy to a remote service: its binder c and its interface descriptor d. */
public class x_2 {

    public IBinder c;
    public String d;

    public x_2(IBinder c, String d) {
        this.c = c;
        this.d = d;
    }
}

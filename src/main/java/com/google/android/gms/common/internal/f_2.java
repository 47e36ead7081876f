package com.google.android.gms.common.internal;

import android.os.DeadObjectException;

/** A client of a bound service. */
public interface f_2 {

    /** The service interface; DeadObjectException when the service is not connected. */
    Object getService() throws DeadObjectException;
}

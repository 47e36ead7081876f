package service;

import android.os.DeadObjectException;

/** A client of a bound service. */
public interface BoundServiceClient {

    /** The service interface; DeadObjectException when the service is not connected. */
    Object getService() throws DeadObjectException;
}

package service;

import android.os.IBinder;

/** A proxy to a remote service: its binder and its interface descriptor. */
public class ServiceProxy {

    public IBinder remote;
    public String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}

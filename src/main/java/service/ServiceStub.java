package service;

import android.os.IBinder;
import android.os.IInterface;

/** The proxy ServiceClient hands out for a connected service. */
public class ServiceStub extends ServiceProxy implements IInterface {

    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}

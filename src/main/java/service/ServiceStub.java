package service;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.measurement.x_2;

/** The proxy ServiceClient hands out for a connected service. */
public class ServiceStub extends x_2 implements IInterface {

    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this.c;
    }
}

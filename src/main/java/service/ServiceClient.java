/*
 * Tracks one bound service connection: connecting wraps the binder in a ServiceStub carrying this
 * client's descriptor, disconnecting drops it, and getService returns that stub. All three methods
 * synchronize on this object, so reads and swaps of the stub don't interleave.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;

/** Connection to one bound service; getService gives its proxy while it is connected. */
public class ServiceClient implements BoundServiceClient, ServiceConnection {

    public final String descriptor;
    private ServiceStub service;

    public ServiceClient(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = new ServiceStub(binder, this.descriptor);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }

    @Override
    public synchronized Object getService() throws DeadObjectException {
        // Before the first connect or after a disconnect, callers get DeadObjectException instead
        // of null.
        if (this.service == null) {
            throw new DeadObjectException("Service not connected: " + this.descriptor);
        }
        return this.service;
    }
}

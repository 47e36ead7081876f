package constants;

import android.os.IBinder;

public final class Constants {

    // Binder flag of the service calls: one-way, no reply parcel
    public static final int FLAG = IBinder.FLAG_ONEWAY;

    private Constants() {
    }
}

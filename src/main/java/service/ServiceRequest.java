package service;

import android.os.Parcel;
import android.os.Parcelable;

/** A request sent to a service: the calling package and the request version. */
public class ServiceRequest implements Parcelable {

    public final int version;
    public final String packageName;

    public ServiceRequest(int version, String packageName) {
        this.version = version;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.version);
        parcel.writeString(this.packageName);
    }
}

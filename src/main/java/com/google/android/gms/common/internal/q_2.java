package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** A request sent to a service: the calling package and the request version. */
public class q_2 implements Parcelable {

    public final int version;
    public final String packageName;

    public q_2(int version, String packageName) {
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

// Stand-in for the Newland UHF SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.nlscan.android.uhf;

import android.os.Parcel;
import android.os.Parcelable;

public class TagInfo implements Parcelable {
    public byte[] EpcId;
    public int RSSI;

    public int describeContents() { throw new RuntimeException("Stub!"); }
    public void writeToParcel(Parcel dest, int flags) { throw new RuntimeException("Stub!"); }
}

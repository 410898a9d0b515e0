/*
 * Carries three broadcast configuration strings across process boundaries as a Parcelable. The
 * parcel is read back by position, so writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.quariza.scanwizard.sdk

import android.os.Parcel
import android.os.Parcelable

class MSRBroadcastCfg(
    var action: String = "",
    var dataLabel: String = "",
    var rawDataLabel: String
) :
    Parcelable {

    override fun toString(): String {
        return "MSRBroadcastCfg(action='$action', dataLabel='$dataLabel', rawDataLabel='$rawDataLabel')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(dataLabel)
        parcel.writeString(rawDataLabel)
    }

    companion object CREATOR : Parcelable.Creator<MSRBroadcastCfg> {
        override fun createFromParcel(parcel: Parcel): MSRBroadcastCfg {
            // Each read string is force-unwrapped, so a null string in the parcel throws
            // NullPointerException here.
            return MSRBroadcastCfg(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MSRBroadcastCfg?> {
            return arrayOfNulls(size)
        }
    }
}

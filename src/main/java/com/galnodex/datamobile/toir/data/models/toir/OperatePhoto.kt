/*
 * Packs a photo record, linked to an operation log only through its operateLogId string, into an
 * Android Parcel and rebuilds it. Four non-null strings are written first, then three nullable
 * timestamps, each preceded by an int flag, 0 for null and 1 for present. The Creator reads them
 * in that same order, so both sides must change together.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

/**
 * Фото без привязки к узлу!
 * **/
data class OperatePhoto(
    val id: String,
    val operateLogId: String,
    val filename: String,
    val path: String,
    val syncedAt: Long? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
) : Parcelable {
    class Creator : Parcelable.Creator<OperatePhoto> {
        /**
         * Each of the four strings is asserted non-null, so a parcel carrying null in any of them
         * throws NullPointerException when read.
         */
        override fun createFromParcel(`in`: Parcel) = OperatePhoto(
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            if (`in`.readInt() == 0) null else `in`.readLong(),
            if (`in`.readInt() == 0) null else `in`.readLong(),
            if (`in`.readInt() == 0) null else `in`.readLong(),
        )

        override fun newArray(size: Int) = arrayOfNulls<OperatePhoto>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OperatePhoto> = Creator()
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(id)
        dest.writeString(operateLogId)
        dest.writeString(filename)
        dest.writeString(path)
        // A null syncedAt writes only the 0 flag, and a time of 1000 writes 1 and then 1000.
        if (syncedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(syncedAt)
        }
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        if (updatedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updatedAt)
        }

    }

    /**
     * Zero declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}

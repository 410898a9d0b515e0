/*
 * Holds one service log entry, with a required ServiceLogType and optional text fields, row id and
 * timestamps, and implements Parcelable by hand so entries can travel in Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Each nullable Long is stored as an int flag and then the value only when the flag is 1, so a
 * change to one side without the other misaligns every later field.
 */
package com.galnodex.datamobile.toir.data.models

import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.domain.enums.ServiceLogType

/**
 * Модель лога сервиса
 */
data class ServiceLog(
    val rowId: Long? = null,
    val type: ServiceLogType,
    val message: String? = null,
    val data: String? = null,
    val logSystemInfo: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceLog> =
            object : Parcelable.Creator<ServiceLog> {
                // The type is restored by enum name with valueOf, so renaming or removing a
                // ServiceLogType constant makes parcels written under the old name throw
                // IllegalArgumentException here.
                override fun createFromParcel(parcel: Parcel): ServiceLog = ServiceLog(
                    rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    type = ServiceLogType.valueOf(parcel.readString()!!),
                    message = parcel.readString(),
                    data = parcel.readString(),
                    logSystemInfo = parcel.readString(),
                    createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                    updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
                )

                override fun newArray(size: Int): Array<ServiceLog?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and nothing follows. For example, rowId 5 writes 1 then 5, while
        // a null rowId writes only 0.
        if (rowId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(rowId) }
        parcel.writeString(type.name)
        parcel.writeString(message)
        parcel.writeString(data)
        parcel.writeString(logSystemInfo)
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }
}

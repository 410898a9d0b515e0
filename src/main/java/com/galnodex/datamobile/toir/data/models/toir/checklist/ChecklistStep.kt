/*
 * Carries a checklist step, including its data type, across an Android Parcel. The enum is sent as
 * its constant name and rebuilt with valueOf, while rowId and timestamps use an int presence flag
 * before an optional long. Write and read orders must stay identical.
 */
package com.galnodex.datamobile.toir.data.models.toir.checklist

import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * Шаг чек-листа.
 */
data class ChecklistStep (
    val rowId: Long? = null,

    val id: String,

    val name: String?,

    val description: String?,

    val dataType: ChecklistStepDataType,

    val createdAt: Long? = null,

    val updatedAt: Long? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChecklistStep> = Creator()
    }

    class Creator : Parcelable.Creator<ChecklistStep> {
        override fun createFromParcel(parcel: Parcel) = ChecklistStep(
            rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
            id = parcel.readString()!!,
            name = parcel.readString(),
            description = parcel.readString(),
            dataType = ChecklistStepDataType.valueOf(parcel.readString()!!),
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        )
        override fun newArray(size: Int) = arrayOfNulls<ChecklistStep>(size)
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(rowId) }
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // Writing the name rather than the ordinal keeps decoding independent of the order of enum
        // constants.
        parcel.writeString(dataType.name)
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }
}

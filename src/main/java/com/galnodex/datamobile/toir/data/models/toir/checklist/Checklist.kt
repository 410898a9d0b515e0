/*
 * Holds a checklist record with optional timestamps and an optional list of linked steps, and
 * copies it through an Android Parcel by hand. writeToParcel writes the fields in a fixed order,
 * and the private Parcel constructor reads them back in that same order, so any field change must
 * be made in both places. The Creator, published as the static CREATOR field, is what the platform
 * calls to rebuild instances.
 */
package com.galnodex.datamobile.toir.data.models.toir.checklist

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Checklist(
    val rowId: Long? = null,

    val id: String,

    val name: String? = null,

    val createdAt: Long? = null,

    val updatedAt: Long? = null,

    val steps: List<ChecklistToStep>? = null
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence marker
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else ArrayList<ChecklistToStep>().apply {
            // The element count written before the steps sets how many entries are read, so an
            // empty list comes back as marker 1 with count 0 rather than as null.
            repeat(parcel.readInt()) {
                // Each step is read with the creator that parcelableCreator finds for
                // ChecklistToStep, so it must read exactly what that step's own writeToParcel
                // wrote.
                add(parcelableCreator<ChecklistToStep>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        // The id is written with no marker, and the constructor reads it back with !!, so a null
        // here would throw when the parcel is read.
        parcel.writeString(id)
        parcel.writeString(name)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (updatedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt)
        }
        if (steps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(steps.size)
            steps.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Checklist> {
        override fun createFromParcel(parcel: Parcel): Checklist {
            return Checklist(parcel)
        }

        override fun newArray(size: Int): Array<Checklist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Checklist> = Creator()
    }
}

/*
 * Converts a Node to and from a Parcel, including its nested Unit, ClassMeasure and list of
 * NodeAttribute, each of which writes itself into the same stream. writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order. Every nullable value has a 0/1
 * flag in front of it, except classId, which relies on the Parcel string encoding to carry null.
 */
package com.galnodex.datamobile.toir.data.models.toir

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Node(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val unitId: String,
    val unit: Unit? = null,
    val classId: String?,
    val classMeasure: ClassMeasure? = null,
    val attributes: List<NodeAttribute>? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(unitId)
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Unit writes its own fields inline right after the flag, so the reader passes the
            // same parcel to Unit.CREATOR at this point.
            unit.writeToParcel(parcel, flags)
        }
        // There is no presence flag here because writeString accepts null and readString returns
        // it, so the reader takes classId without a non-null assertion.
        parcel.writeString(classId)
        if (classMeasure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            classMeasure.writeToParcel(parcel, flags)
        }
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many NodeAttribute records follow. An empty list
            // writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(attributes.size)
            for (item in attributes) {
                item.writeToParcel(parcel, flags)
            }
        }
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
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Node> {
        override fun createFromParcel(parcel: Parcel): Node {
            // The !! on id, name and unitId throws if the stream holds null in those places, and
            // writeToParcel writes only non-null strings there.
            return Node(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Unit.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ClassMeasure>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<NodeAttribute>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(NodeAttribute.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Node?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Node> = Creator()
    }
}

/*
 * Describes a checklist document: a numbered, dated record that links a unit, a node and a
 * checklist by id, can embed those objects, and carries logs, a status and timestamps. Like
 * Checklist, it copies itself through a Parcel by hand, and writeToParcel and the private
 * constructor must go through the fields in the same order. Nullable strings are written directly,
 * because Parcel strings can carry null themselves. Other nullable values and nested objects get a
 * 0/1 marker first. Nested unit, node, checklist and log objects use their own writeToParcel and
 * CREATOR, and the status is sent as its enum name.
 */
package com.galnodex.datamobile.toir.data.models.toir.checklist

import android.os.Parcel
import android.os.Parcelable

import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

data class ChecklistDoc(
    val rowId: Long? = null,

    val id: String,

    val number: String,

    var date: Long? = null,

    var unitId: String?,

    var unit: Unit? = null,

    var nodeId: String?,

    var node: Node? = null,

    var checklistId: String,

    var checklist: Checklist? = null,

    var logs: List<ChecklistLog>? = null,

    var status: ChecklistDocStatus,

    var createdAt: Long? = null,

    var updatedAt: Long? = null
) : Parcelable {

    // Each nullable non-string value is preceded by a 0/1 presence marker
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Unit.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Node.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Checklist.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<ChecklistLog>().apply {
            // The log count is read first and sets how many entries follow, so an empty list stays
            // distinct from a null one, which has marker 0 and no count.
            repeat(parcel.readInt()) {
                add(ChecklistLog.CREATOR.createFromParcel(parcel))
            }
        },
        ChecklistDocStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        parcel.writeString(number)
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // date is a var, so Kotlin does not smart-cast it after the null check, and the !! is
            // needed to get a Long.
            parcel.writeLong(date!!)
        }
        // The ids are nullable strings written without a marker, so the reading side calls
        // readString without !! for unitId and nodeId.
        parcel.writeString(unitId)
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Unit data is written inline right after its marker and read back with Unit.CREATOR.
            // Both the id and the embedded object are sent, and nothing checks that they match.
            unit!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(nodeId)
        if (node == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            node!!.writeToParcel(parcel, flags)
        }
        // checklistId cannot be null, and the reading side enforces this with !!.
        parcel.writeString(checklistId)
        if (checklist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checklist!!.writeToParcel(parcel, flags)
        }
        if (logs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logs!!.size)
            logs!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // The status is sent by name and read back with valueOf, so a renamed or removed constant
        // makes older parcels throw IllegalArgumentException.
        parcel.writeString(status.name)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt!!)
        }
        if (updatedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChecklistDoc> {
        override fun createFromParcel(parcel: Parcel): ChecklistDoc {
            return ChecklistDoc(parcel)
        }

        override fun newArray(size: Int): Array<ChecklistDoc?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static CREATOR field is required for Android to rebuild ChecklistDoc, including when
         * it is embedded in other parcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistDoc> = Creator()
    }
}

/*
 * Links a repair document to a checklist document by their ids, with optional embedded copies of
 * both documents and optional row id and timestamps, and lets the link pass between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel has no field names and each read takes the next value in the
 * stream. Every nullable field carries an int flag first; the two nested documents write and read
 * themselves inline at that point. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

data class RepairDocToChecklistDoc(
    val rowId: Long? = null,
    val repairDocId: String,
    val repairDoc: RepairDoc? = null,
    val checklistDocId: String,
    val checklistDoc: ChecklistDoc? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
        repairDocId = parcel.readString()!!,
        repairDoc = if (parcel.readInt() == 0) null else RepairDoc.CREATOR.createFromParcel(parcel),
        checklistDocId = parcel.readString()!!,
        checklistDoc = if (parcel.readInt() == 0) null else ChecklistDoc.CREATOR.createFromParcel(parcel),
        createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * Writes in the same order the Parcel constructor reads; moving one field here shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        // Written without a flag because it is non-null; the reader applies !! to it.
        parcel.writeString(repairDocId)
        if (repairDoc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested document writes straight into this parcel, so RepairDoc.CREATOR must read
            // from the same position.
            repairDoc.writeToParcel(parcel, flags)
        }
        parcel.writeString(checklistDocId)
        if (checklistDoc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checklistDoc.writeToParcel(parcel, flags)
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

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RepairDocToChecklistDoc> {
            override fun createFromParcel(parcel: Parcel): RepairDocToChecklistDoc {
                return RepairDocToChecklistDoc(parcel)
            }

            override fun newArray(size: Int): Array<RepairDocToChecklistDoc?> {
                return arrayOfNulls(size)
            }
        }
    }
}

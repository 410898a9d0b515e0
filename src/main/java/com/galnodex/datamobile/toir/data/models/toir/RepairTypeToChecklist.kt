/*
 * Link record joining a repair type to a checklist by their string ids, optionally carrying the
 * full RepairType and Checklist objects. writeToParcel writes flag-prefixed nullable fields and
 * the ids in a fixed order. CREATOR reads them back in that same order and hands nested objects to
 * RepairType.CREATOR and Checklist.CREATOR. As a result, those objects' layouts are embedded
 * inline in this record.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist

/**
 * Типы Ремонтов в Списке работ
 * (промежуточная сущность для связи Many-to-Many)
 */
data class RepairTypeToChecklist(
    val rowId: Long? = null,
    val repairTypeId: String,
    val repairType: RepairType? = null,
    val checklistId: String,
    val checklist: Checklist? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairTypeToChecklist> =
            object : Parcelable.Creator<RepairTypeToChecklist> {
                override fun createFromParcel(source: Parcel): RepairTypeToChecklist {
                    val rowId = if (source.readInt() == 0) null else source.readLong()
                    val repairTypeId = source.readString()!!
                    // A present repairType brings in its whole nested layout, including its
                    // UnitGroup and materials, before checklistId is read. Any change to
                    // RepairType's parcel format therefore shifts this record too.
                    val repairType = if (source.readInt() == 0) null else RepairType.CREATOR.createFromParcel(source)
                    val checklistId = source.readString()!!
                    val checklist = if (source.readInt() == 0) null else Checklist.CREATOR.createFromParcel(source)
                    val createdAt = if (source.readInt() == 0) null else source.readLong()
                    val updatedAt = if (source.readInt() == 0) null else source.readLong()
                    return RepairTypeToChecklist(
                        rowId,
                        repairTypeId,
                        repairType,
                        checklistId,
                        checklist,
                        createdAt,
                        updatedAt
                    )
                }

                override fun newArray(size: Int): Array<RepairTypeToChecklist?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because nothing written here, directly or through the nested objects it calls, is
     * a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rowId == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(rowId)
        }
        dest.writeString(repairTypeId)
        // repairTypeId is written on its own even when repairType is null, so the link keeps its
        // key. An absent object costs only the int 0.
        if (repairType == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            repairType.writeToParcel(dest, flags)
        }
        dest.writeString(checklistId)
        // The checklist flag and body come after checklistId, mirroring the read order at the
        // matching CREATOR step. Swapping them on one side only would make the reader take string
        // bytes as a flag.
        if (checklist == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            checklist.writeToParcel(dest, flags)
        }
        if (createdAt == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(createdAt)
        }
        if (updatedAt == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(updatedAt)
        }
    }
}

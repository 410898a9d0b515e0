/*
 * Holds one repair log entry: the ids of its repair, unit, user, node, repair type and defect log,
 * optional embedded objects for those ids, a comment, an exchange status, a location and
 * timestamps. It is written to and read from an Android Parcel by hand. The Parcel constructor
 * must read exactly the sequence writeToParcel writes. Nullable strings go through writeString and
 * readString, which carry null themselves and so need no flag. Nullable Longs and embedded objects
 * are each preceded by a 0 or 1 int flag. The status is stored as its enum name.
 */
package com.galnodex.datamobile.toir.data.models.toir

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

data class RepairLog(
    val rowId: Long? = null,
    val id: String,
    val repairId: String,
    val userId: String?,
    val user: User? = null,
    val unitId: String,
    val unit: Unit? = null,
    val nodeId: String?,
    val node: Node? = null,
    val repairTypeId: String?,
    val repairType: RepairType? = null,
    val defectLogId: String?,
    val defectLog: DefectLog? = null,
    val comment: String?,
    val exchangeStatus: ExchangeStatus,
    val location: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
        id = parcel.readString()!!,
        repairId = parcel.readString()!!,
        userId = parcel.readString(),
        user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        unitId = parcel.readString()!!,
        unit = if (parcel.readInt() == 0) null else Unit.CREATOR.createFromParcel(parcel),
        nodeId = parcel.readString(),
        node = if (parcel.readInt() == 0) null else Node.CREATOR.createFromParcel(parcel),
        repairTypeId = parcel.readString(),
        repairType = if (parcel.readInt() == 0) null else RepairType.CREATOR.createFromParcel(parcel),
        defectLogId = parcel.readString(),
        defectLog = if (parcel.readInt() == 0) null else parcelableCreator<DefectLog>().createFromParcel(parcel),
        comment = parcel.readString(),
        exchangeStatus = ExchangeStatus.valueOf(parcel.readString()!!),
        location = parcel.readString(),
        createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * The order here must stay identical to the reads in the Parcel constructor; one extra or
     * missing value misaligns every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        parcel.writeString(repairId)
        // A nullable id uses writeString alone, since the string itself can encode null and
        // readString returns it unchanged.
        parcel.writeString(userId)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        // unitId is non-null and has no flag; the reader's !! throws if a null ever arrives here.
        parcel.writeString(unitId)
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unit.writeToParcel(parcel, flags)
        }
        parcel.writeString(nodeId)
        if (node == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            node.writeToParcel(parcel, flags)
        }
        parcel.writeString(repairTypeId)
        if (repairType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            repairType.writeToParcel(parcel, flags)
        }
        parcel.writeString(defectLogId)
        if (defectLog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // DefectLog is written by its own writeToParcel but read back through
            // parcelableCreator. The creator that lookup finds must consume exactly what this call
            // writes.
            defectLog.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
        // Only the constant's name is stored, and valueOf on the reading side throws
        // IllegalArgumentException if that name is not a constant of ExchangeStatus.
        parcel.writeString(exchangeStatus.name)
        parcel.writeString(location)
        // With createdAt null, only the int 0 is written; with a value, the int 1 and then the
        // long are written, so the reader takes two values.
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

    companion object {
        /**
         * The explicit Parcelable.Creator type keeps the static field's declared type as the
         * interface rather than an anonymous object type.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<RepairLog> = object : Parcelable.Creator<RepairLog> {
            override fun createFromParcel(parcel: Parcel): RepairLog {
                return RepairLog(parcel)
            }

            // Returns an array of nulls that the Parcel framework fills when reading typed arrays.
            override fun newArray(size: Int): Array<RepairLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}

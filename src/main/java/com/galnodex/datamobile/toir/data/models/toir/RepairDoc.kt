/*
 * Carries a repair document, with its ids, optional nested related objects, two enum statuses and
 * timestamps, across Android Parcel boundaries through hand-written serialization. writeToParcel
 * appends the fields in constructor order, and Creator.createFromParcel reads them back in exactly
 * that order, so the two must always be changed together. Nullable longs and nested objects get a
 * presence int before their value, strings rely on Parcel's own null handling, and enums travel as
 * their names. The companion CREATOR exposes Creator under the static field name the Android
 * framework looks up.
 */
package com.galnodex.datamobile.toir.data.models.toir

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

/**
 * Each id string and its resolved object, such as repairLogId and repairLog, is written
 * independently, so either can arrive without the other, and nothing here checks that they match.
 */
data class RepairDoc(
    val rowId : Long? = null,
    val id: String,
    val hasTask: Boolean,
    val number: String,
    val date: Long?,
    val dateFinish: Long?,
    val repairLogId : String? = null,
    val repairLog: RepairLog? = null,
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
    val docStatus: RepairDocStatus,
    val location: String? = null,
    val checklistDocId: String? = null,
    val checklistLogId: String? = null,
    val startedAt: Long?,
    val finishedAt: Long?,
    val createdAt: Long? = null, // Дата создания
    val updatedAt: Long? = null  // Дата последнего внесения изменений
) : Parcelable {

    class Creator : Parcelable.Creator<RepairDoc> {
        // Перед каждым nullable-значением в посылке идёт признак наличия (0/1)
        override fun createFromParcel(parcel: Parcel): RepairDoc {
            // The arguments are positional and must follow constructor order; swapping two
            // parameters of the same type still decodes without error but puts values in the wrong
            // fields. The !! on id, number, unitId and both enum names throws if the parcel held
            // null there, and valueOf throws IllegalArgumentException for a name the receiving
            // enum lacks. DefectLog is read through parcelableCreator from kotlinx.parcelize
            // rather than a CREATOR field.
            return RepairDoc(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RepairLog.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Unit.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Node.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RepairType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<DefectLog>().createFromParcel(parcel),
                parcel.readString(),
                ExchangeStatus.valueOf(parcel.readString()!!),
                RepairDocStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework uses when
         * it unparcels arrays of RepairDoc.
         */
        override fun newArray(size: Int): Array<RepairDoc?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, rowId = 5 writes int 1 then long 5, while a null rowId writes only int 0, so
     * the reader must skip the long whenever it sees 0. The flags are passed unchanged to the
     * nested objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        // The reader treats any non-zero int as true.
        parcel.writeInt(if (hasTask) 1 else 0)
        parcel.writeString(number)
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(date)
        }
        if (dateFinish == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dateFinish)
        }
        // This has no presence flag because readString on the reading side returns null for a
        // string written as null.
        parcel.writeString(repairLogId)
        if (repairLog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline, so its own reader must consume exactly
            // what it wrote; otherwise every later field in this document shifts.
            repairLog.writeToParcel(parcel, flags)
        }
        parcel.writeString(userId)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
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
            defectLog.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
        // Enums are sent by name, not ordinal, so reordering constants is harmless, but renaming
        // one breaks decoding of parcels that carry the old name.
        parcel.writeString(exchangeStatus.name)
        parcel.writeString(docStatus.name)
        parcel.writeString(location)
        parcel.writeString(checklistDocId)
        parcel.writeString(checklistLogId)
        if (startedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startedAt)
        }
        if (finishedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(finishedAt)
        }
        // createdAt and updatedAt come last, so a new field can be appended after them as long as
        // the reader is extended at the same position.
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
     * Zero means the contents contain no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairDoc> = Creator()
    }
}

/*
 * Packs an operation record (value, comment, exchange status, optional location and checklist
 * link, tied to a unit and optionally to a node and measure) into an Android Parcel and rebuilds
 * it. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them
 * back in exactly that order, so any field added, removed or reordered in one must be changed the
 * same way in the other. Nullable numbers and nested objects are preceded by an int flag, 0 for
 * null and 1 for present. Nullable strings go straight through writeString and readString, which
 * carry null themselves.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * Операция с узлом (НЕ информация об узле).
 * **/
data class OperateLog(
    val rowId: Long? = null,
    val id: String,
    val userId: String?,
    val user: User? = null,
    val unitId: String,
    val unit: Unit? = null,
    val nodeId: String?, // ОЕ где произведена работа
    val node: Node? = null,
    val measureId: String?,
    val measure: Measure? = null,
    val operateValue: Float?,
    val comment: String?,
    val exchangeStatus: ExchangeStatus,
    val location: String? = null, // Гео метка
    val checklistLog: ChecklistLog? = null,
    val checklistLogId: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
) : Parcelable {
    class Creator : Parcelable.Creator<OperateLog> {
        /**
         * Arguments are read positionally in constructor order, so a present rowId of 42 is
         * consumed as int 1 followed by long 42. The !! on id and unitId throws
         * NullPointerException if the parcel holds null there.
         */
        override fun createFromParcel(`in`: Parcel) = OperateLog(
            if (`in`.readInt() == 0) null else `in`.readLong(),
            `in`.readString()!!,
            `in`.readString(),
            if (`in`.readInt() == 0) null else User.CREATOR.createFromParcel(`in`),
            `in`.readString()!!,
            if (`in`.readInt() == 0) null else Unit.CREATOR.createFromParcel(`in`),
            `in`.readString(),
            if (`in`.readInt() == 0) null else Node.CREATOR.createFromParcel(`in`),
            `in`.readString(),
            if (`in`.readInt() == 0) null else Measure.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else `in`.readFloat(),
            `in`.readString(),
            ExchangeStatus.valueOf(`in`.readString()!!),
            `in`.readString(),
            if (`in`.readInt() == 0) null else ChecklistLog.CREATOR.createFromParcel(`in`),
            `in`.readString(),
            if (`in`.readInt() == 0) null else `in`.readLong(),
            if (`in`.readInt() == 0) null else `in`.readLong(),
        )

        override fun newArray(size: Int) = arrayOfNulls<OperateLog>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OperateLog> = Creator()
    }

    override fun writeToParcel(dest: Parcel, i: Int) {

        // Flag first, then the value only when present, which is the layout the Creator's readInt
        // check expects.
        if (rowId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(rowId)
        }
        dest.writeString(id)
        dest.writeString(userId)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects write inline into the same stream, so their own CREATOR must read
            // back exactly what they wrote, or every field after them shifts.
            user.writeToParcel(dest, i)
        }
        dest.writeString(unitId)
        if (unit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unit.writeToParcel(dest, i)
        }
        dest.writeString(nodeId)
        if (node == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            node.writeToParcel(dest, i)
        }
        dest.writeString(measureId)
        if (measure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            measure.writeToParcel(dest, i)
        }
        if (operateValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(operateValue)
        }
        dest.writeString(comment)
        // Stored by name rather than ordinal, so reading depends on the constant names matching.
        dest.writeString(exchangeStatus.name)
        dest.writeString(location)
        if (checklistLog == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checklistLog.writeToParcel(dest, i)
        }
        dest.writeString(checklistLogId)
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

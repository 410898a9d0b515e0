/*
 * Moves a unit record, with its optional group, class measure and attribute list, through an
 * Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so any field that is added,
 * removed or reordered must change on both sides. Each nullable number or nested object has an int
 * flag in front of it: 0 for absent, 1 for present. Strings rely on writeString to carry null
 * itself.
 */
package com.galnodex.datamobile.toir.data.models.toir

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Unit(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val groupId: String?,
    val group: UnitGroup? = null,
    val classId: String?,
    val classMeasure: ClassMeasure? = null,
    val attributes: List<UnitAttribute>? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell null from a real value, because writeLong has no null
        // form.
        if (rowId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(groupId)
        if (group == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            group.writeToParcel(parcel, flags)
        }
        parcel.writeString(classId)
        if (classMeasure == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            classMeasure.writeToParcel(parcel, flags)
        }
        // An empty list writes 1 then a count of 0 and reads back as an empty list, while null
        // writes only 0 and reads back as null. Two attributes write 1, then 2, then both records.
        if (attributes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(attributes.size)
            for (a in attributes) a.writeToParcel(parcel, flags)
        }
        if (createdAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (updatedAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Unit> {
        override fun createFromParcel(parcel: Parcel): Unit {
            val rowId = if (parcel.readInt() == 0) null else parcel.readLong()
            // id and name are never null when written, so !! throws only if the parcel was read
            // out of step with writeToParcel.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val groupId = parcel.readString()
            // parcelableCreator finds the CREATOR of UnitGroup or ClassMeasure. That creator must
            // consume exactly what the matching writeToParcel wrote, or every later field is
            // misread.
            val group = if (parcel.readInt() == 0) null else parcelableCreator<UnitGroup>().createFromParcel(parcel)
            val classId = parcel.readString()
            val classMeasure =
                if (parcel.readInt() == 0) null else parcelableCreator<ClassMeasure>().createFromParcel(parcel)
            val attributes = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                List(count) { UnitAttribute.CREATOR.createFromParcel(parcel) }
            }
            val createdAt = if (parcel.readInt() == 0) null else parcel.readLong()
            val updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()

            return Unit(
                rowId = rowId,
                id = id,
                name = name,
                groupId = groupId,
                group = group,
                classId = classId,
                classMeasure = classMeasure,
                attributes = attributes,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        }

        override fun newArray(size: Int): Array<Unit?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Unit> = Creator()
    }
}

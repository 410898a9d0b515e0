/*
 * Describes a repair type with its unit group id, an optional resolved UnitGroup and an optional
 * list of RepairMaterialValue entries, and serializes it to a Parcel by hand. Each nullable field
 * is preceded by an int presence flag. Nested objects are written inline with their own
 * writeToParcel and read back through parcelableCreator. No class name is stored, so the reader
 * must already know the type at each position. CREATOR reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.galnodex.datamobile.toir.data.models.toir

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Типы Ремонтов
 */
data class RepairType(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    /** На основе какого Справочника Единиц создан список расходников типа ремонта */
    val unitGroupId: String,
    val unitGroup: UnitGroup? = null,
    val materials: List<RepairMaterialValue>? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairType> =
            object : Parcelable.Creator<RepairType> {
                override fun createFromParcel(source: Parcel): RepairType {
                    val rowId = if (source.readInt() == 0) null else source.readLong()
                    val id = source.readString()!!
                    val name = source.readString()!!
                    val unitGroupId = source.readString()!!
                    // parcelableCreator<UnitGroup>() looks up that class's CREATOR, which must
                    // consume exactly the bytes UnitGroup.writeToParcel produced. Otherwise the
                    // materials flag and the timestamps that follow are misread.
                    val unitGroup = if (source.readInt() == 0) null else parcelableCreator<UnitGroup>().createFromParcel(source)
                    // Null flag first, then the list size
                    val materials = if (source.readInt() == 0) null else {
                        // The list comes back with its original size and order. For example, two
                        // materials arrive as flag 1, count 2, then two material records. An empty
                        // list arrives as 1, 0 and stays empty rather than turning into null.
                        val materialsSize = source.readInt()
                        ArrayList<RepairMaterialValue>(materialsSize).apply {
                            for (i in 0 until materialsSize) {
                                add(parcelableCreator<RepairMaterialValue>().createFromParcel(source))
                            }
                        }
                    }
                    val createdAt = if (source.readInt() == 0) null else source.readLong()
                    val updatedAt = if (source.readInt() == 0) null else source.readLong()
                    return RepairType(
                        rowId,
                        id,
                        name,
                        unitGroupId,
                        unitGroup,
                        materials,
                        createdAt,
                        updatedAt
                    )
                }

                override fun newArray(size: Int): Array<RepairType?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rowId == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(rowId)
        }
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(unitGroupId)
        if (unitGroup == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            unitGroup.writeToParcel(dest, flags)
        }
        // A null list writes only the flag 0. A non-null list writes the flag and then the size
        // before the elements, so the reader can presize the ArrayList and loop exactly that many
        // times.
        if (materials == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(materials.size)
            for (material in materials) material.writeToParcel(dest, flags)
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

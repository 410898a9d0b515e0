/*
 * Links one barcode value to a material by that material's id and writes the pair, plus optional
 * timestamps, to an Android Parcel for passing between components.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class MaterialBarcode(
    val materialId: String,
    val value: String,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<MaterialBarcode> {
        /**
         * The !! turns a missing string into a NullPointerException instead of producing a barcode
         * with null fields.
         */
        override fun createFromParcel(parcel: Parcel) = MaterialBarcode(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<MaterialBarcode?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(materialId)
        parcel.writeString(value)
        // Each timestamp costs an int flag, plus a long only when the value is present.
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }

    override fun describeContents(): Int = 0
}

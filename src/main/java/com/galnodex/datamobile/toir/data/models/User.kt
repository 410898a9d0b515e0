/*
 * Holds a user record with an id, name, barcode, optional password, admin flag, and optional row
 * id and timestamps, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel
 * read and write the fields in one fixed order. Nullable Longs use an int presence flag before the
 * value, and the Boolean is stored as an int. The companion also holds three string constants for
 * a default admin user.
 */
package com.galnodex.datamobile.toir.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Модель пользователя
 */
data class User(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val barcode: String,
    val password: String?,
    val isAdmin: Boolean,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    companion object {
        const val DEFAULT_ADMIN_ID = "default_admin"
        const val DEFAULT_ADMIN_NAME = "Администратор"
        const val DEFAULT_ADMIN_BARCODE = "99999"

        @JvmField
        val CREATOR: Parcelable.Creator<User> =
            object : Parcelable.Creator<User> {
                // id, name and barcode are read with !!, so a parcel with null in any of those
                // slots throws NullPointerException. password keeps its null because its type
                // allows it.
                override fun createFromParcel(parcel: Parcel): User = User(
                    rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    barcode = parcel.readString()!!,
                    password = parcel.readString(),
                    isAdmin = parcel.readInt() != 0,
                    createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                    updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
                )

                override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag int 0 stands for null with no long after it, and 1 is followed by the value,
        // matching the readInt check in createFromParcel.
        if (rowId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(rowId) }
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(barcode)
        parcel.writeString(password)
        // true is written as 1 and false as 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isAdmin) 1 else 0)
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }
}

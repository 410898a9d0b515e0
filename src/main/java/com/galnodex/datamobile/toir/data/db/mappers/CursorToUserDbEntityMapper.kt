/*
 * Maps the current cursor row onto a new UserDbEntity, using the columns Code, Name, Login,
 * Password and IsAdmin.
 */
package com.galnodex.datamobile.toir.data.db.mappers

import android.database.Cursor
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity
import com.galnodex.datamobile.toir.data.db.extensions.getBooleanValue
import com.galnodex.datamobile.toir.data.db.extensions.getStringValue

class CursorToUserDbEntityMapper : CursorToDataMapper<UserDbEntity> {
    override fun map(cursor: Cursor): UserDbEntity {
        return UserDbEntity().apply {
            // A missing or NULL column becomes the empty string here. The Login column fills
            // barcode. IsAdmin is true only for a nonzero integer.
            id = cursor.getStringValue("Code")
            name = cursor.getStringValue("Name")
            barcode = cursor.getStringValue("Login")
            password = cursor.getStringValue("Password")
            isAdmin = cursor.getBooleanValue("IsAdmin")
        }
    }
}

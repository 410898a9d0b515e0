/*
 * Maps users between the database entity, the app model and the accounting server response. The
 * model and entity mappers copy the same fields both ways, while the response mapper fills only
 * the identity and access fields.
 */
package com.galnodex.datamobile.toir.extensions.entity

import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserAccountingResponseDto

fun User.isDefault(): Boolean {
    // Only the exact id default_admin counts, and the comparison is case-sensitive.
    return id == "default_admin"
}

fun UserDbEntity.fromDbEntity(): User {
    return User(
        rowId = rowId,
        id = id,
        name = name,
        password = password,
        barcode = barcode,
        isAdmin = isAdmin,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

fun User.toDbEntity(): UserDbEntity {
    val dbEntity = UserDbEntity()

    dbEntity.rowId = rowId
    dbEntity.id = id
    dbEntity.name = name
    dbEntity.barcode = barcode
    dbEntity.password = password
    dbEntity.isAdmin = isAdmin
    dbEntity.createdAt = createdAt
    dbEntity.updatedAt = updatedAt

    return dbEntity
}

/**
 * Null strings from the server become empty strings. rowId and the timestamps are not set, so they
 * keep the entity's constructor defaults.
 */
fun UserAccountingResponseDto.toDbEntity(): UserDbEntity {
    val dbEntity = UserDbEntity()

    dbEntity.id = id ?: ""
    dbEntity.name = name ?: ""
    dbEntity.barcode = barcode ?: ""
    dbEntity.password = password ?: ""
    dbEntity.isAdmin = isAdmin

    return dbEntity
}

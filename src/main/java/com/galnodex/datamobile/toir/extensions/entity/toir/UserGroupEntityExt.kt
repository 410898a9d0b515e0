/*
 * Converts user groups between domain model, database entity and accounting response by copying
 * fields; the domain-to-entity round trip keeps id, name and both timestamps.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserGroupDbEntity
import com.galnodex.datamobile.toir.data.models.toir.usergroup.UserGroup
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserGroupAccountingResponseDto

fun UserGroup.toDbEntity() =
    UserGroupDbEntity().also {
        it.id = id
        it.name = name
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }

fun UserGroupDbEntity.fromDbEntity() = UserGroup(id, name, createdAt, updatedAt)

/**
 * Copies only id and name; a null id becomes an empty string.
 */
fun UserGroupAccountingResponseDto.toDbEntity() = UserGroupDbEntity().also {
    it.id = id ?: ""
    it.name = name
}

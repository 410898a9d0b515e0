/*
 * Maps user-to-group links between domain model and database entity, copying all five fields both
 * ways so a round trip keeps rowId, both ids and timestamps.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity
import com.galnodex.datamobile.toir.data.models.toir.usergroup.UserToUserGroup

fun UserToUserGroup.toDbEntity() =
    UserToUserGroupDbEntity().also {
        it.rowId = rowId
        it.userId = userId
        it.userGroupId = userGroupId
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }

fun UserToUserGroupDbEntity.fromDbEntity() =
    UserToUserGroup(rowId, userId, userGroupId, createdAt, updatedAt)

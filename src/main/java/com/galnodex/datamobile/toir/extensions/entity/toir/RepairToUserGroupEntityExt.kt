/*
 * Maps the link between a repair and a user group between the domain model and its database
 * entity, copying the row id, both ids and the timestamps unchanged in each direction.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity
import com.galnodex.datamobile.toir.data.models.toir.usergroup.RepairToUserGroup

fun RepairToUserGroup.toDbEntity(): RepairToUserGroupDbEntity {
    return RepairToUserGroupDbEntity().also {
        it.rowId = rowId
        it.repairId = repairId
        it.userGroupId = userGroupId
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }
}

fun RepairToUserGroupDbEntity.fromDbEntity(): RepairToUserGroup {
    return RepairToUserGroup(
        rowId = rowId,
        repairId = repairId,
        userGroupId = userGroupId,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

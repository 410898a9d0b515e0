package com.galnodex.datamobile.toir.data.models.toir.usergroup

/**
 * Represents a link between a repair and a user group.
 */
data class RepairToUserGroup(
    val rowId: Long? = null,

    val repairId: String,

    val userGroupId: String,

    val createdAt: Long? = null,

    val updatedAt: Long? = null
)

package com.galnodex.datamobile.toir.data.models.toir.usergroup

/**
 * Links a user to a user group.
 */
data class UserToUserGroup(
    val rowId: Long? = null,

    val userId: String,

    val userGroupId: String,

    val createdAt: Long? = null,

    val updatedAt: Long? = null
)

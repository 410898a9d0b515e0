package com.galnodex.datamobile.toir.data.models.toir.usergroup

/**
 * Represents a user group.
 */
data class UserGroup(
    val id: String,

    val name: String?,

    val createdAt: Long? = null,

    val updatedAt: Long? = null
)

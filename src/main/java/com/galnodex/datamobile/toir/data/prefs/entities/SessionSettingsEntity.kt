/*
 * Holds session values: a nullable last user id and version, plus a non-null admin flag.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

data class SessionSettingsEntity(
    val lastSignedUserId: String?,
    val isLastSignedUserAdmin: Boolean,
    val armVersion: String?
)

/*
 * Contract for the session's signed-in user and the last cloud-check time; SignedUser records
 * whether the sign-in is permanent.
 */
package com.galnodex.datamobile.toir.data.providers

import com.galnodex.datamobile.toir.data.models.User

interface SessionProvider {
    data class SignedUser(
        val user: User,
        val isPermanently: Boolean
    )

    suspend fun applySignedUser(user: User, isPermanently: Boolean)
    fun clearSignedUser()
    fun getSignedUser(): SignedUser?
    fun getCloudLastCheckTimestamp(): Long?
    fun setCloudLastCheckTimestamp(timestamp: Long?)
}

/*
 * Holds the signed-in user and the last cloud-check timestamp in memory, and also passes permanent
 * sign-ins to SignedUserSaver.
 */
package com.galnodex.datamobile.toir.data.providers

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.usecases.SignedUserSaver

class SessionProviderImpl(
    private val signedUserSaver: SignedUserSaver
) : SessionProvider {
    private var signedUser: SessionProvider.SignedUser? = null
    private var cloudLastCheckTimestamp: Long? = null

    override suspend fun applySignedUser(user: User, isPermanently: Boolean) {
        // The saver runs first, so if it throws, the previous signed user stays in place.
        if (isPermanently) {
            signedUserSaver.run(user)
        }
        signedUser = SessionProvider.SignedUser(
            user = user,
            isPermanently = isPermanently
        )
    }

    /**
     * Clears only the in-memory user; nothing that SignedUserSaver stored is touched here.
     */
    override fun clearSignedUser() {
        signedUser = null
    }

    override fun getSignedUser(): SessionProvider.SignedUser? {
        return signedUser
    }

    override fun getCloudLastCheckTimestamp(): Long? = cloudLastCheckTimestamp
    override fun setCloudLastCheckTimestamp(timestamp: Long?) {
        cloudLastCheckTimestamp = timestamp
    }
}

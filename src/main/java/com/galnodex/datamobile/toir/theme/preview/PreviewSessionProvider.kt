package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider

/**
 * No user is ever signed in. Applying a user does nothing, so signedUser stays null.
 */
class PreviewSessionProvider : SessionProvider {
    override val signedUser: SessionProvider.SignedUser? = null

    /**
     * The setter discards its value, so reads are always null.
     */
    override var cloudLastCheckTimestamp: Long?
        get() = null
        set(value) = Unit

    override suspend fun applySignedUser(user: User, isPermanently: Boolean) = Unit

    override fun clearSignedUser() = Unit
}

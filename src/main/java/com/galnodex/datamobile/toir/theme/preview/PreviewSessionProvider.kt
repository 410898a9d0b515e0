/*
 * Session provider for previews with nobody signed in. getSignedUser and
 * getCloudLastCheckTimestamp return null, and the setter, applySignedUser and clearSignedUser
 * store nothing, so those nulls never change.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider

class PreviewSessionProvider : SessionProvider {
    override fun getSignedUser(): SessionProvider.SignedUser? = null

    override fun getCloudLastCheckTimestamp(): Long? = null

    override fun setCloudLastCheckTimestamp(timestamp: Long?) = Unit

    override suspend fun applySignedUser(user: User, isPermanently: Boolean) = Unit

    override fun clearSignedUser() = Unit
}

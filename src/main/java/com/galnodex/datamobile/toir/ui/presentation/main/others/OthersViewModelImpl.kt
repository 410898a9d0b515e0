/*
 * Looks up the last signed user through withIo, then, on success, sends one DataLoaded event that
 * combines that user's name, the license load and unload flags, and the current session's admin
 * status.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder

class OthersViewModelImpl(
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val licenseProvider: LicenseProvider,
    private val sessionProvider: SessionProvider
) : OthersViewModel() {

    override fun init() {
        launchOnMain {
            loadUserName()
        }
    }

    private suspend fun loadUserName() {
        launchOnMain {
            val userEither = withIo { lastSignedUserFinder.run() }
            // On a Left result nothing is sent, so observers receive neither data nor an error
            // event.
            if (userEither is Either.Right) {
                // The name comes from the finder's result, but the admin flag comes from the
                // session provider; with no signed session user it falls back to false.
                sendEvent(
                    Event.DataLoaded(
                        userEither.b.name,
                        licenseProvider.isAllowLoadData(),
                        licenseProvider.isAllowUnloadData(),
                        // Settings are shown only to an admin user
                        sessionProvider.getSignedUser()?.user?.isAdmin ?: false
                    )
                )
            }
        }
    }
}

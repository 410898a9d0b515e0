/*
 * Drives the root main screen's session flow. After sign-in it opens the main screen, and for a
 * permanently signed user it also watches cloud license events and starts or stops the license
 * manager. Lifecycle events start, stop or reset that manager, but only while the license provider
 * asks for cloud checks. Sign-out runs an online logout on the IO side and reports only a rejected
 * logout as a failure. Any other outcome clears the session and opens sign-in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import androidx.lifecycle.Lifecycle
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.managers.CloudLicenseManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import com.galnodex.datamobile.toir.domain.usecases.OnlineLogoutPerformer

class RootMainViewModelImpl(
    private val licenseProvider: LicenseProvider,
    private val cloudLicenseManager: CloudLicenseManager,
    private val sessionProvider: SessionProvider,
    private val onlineLogoutPerformer: OnlineLogoutPerformer
) : RootMainViewModel() {

    override fun handleSignedInUserEvent(user: User?) {
        launchOnMain {
            // The comparison with true makes a null signed user or a non-permanent one skip cloud
            // checks entirely.
            if (sessionProvider.getSignedUser()?.isPermanently == true) {
                initCloudStateCheck()
            }
            // The event collector runs in its own coroutine, so opening the main screen is not
            // held up by it.
            sendEvent(Event.OpenMainScreen)
        }
    }

    /** ************************************************************************************************
     *      Cloud State
     ************************************************************************************************* */
    private fun initCloudStateCheck() {
        launchOnMain {
            // collect suspends for as long as the flow keeps emitting, which is why it gets a
            // separate launch.
            cloudLicenseManager.eventFlow.collect { event ->
                if (event != CloudEvent.CHECK && event != CloudEvent.OFFLINE_CHECK && event != CloudEvent.CHECK_SUCCESS) {
                    // Every event other than the three routine check states is shown to the user
                    // as a license warning.
                    sendEvent(Event.ShowLicenseWarning(event))
                }
            }
        }

        // The collector above is registered in both branches, but the manager only runs when the
        // provider requires cloud checks.
        if (licenseProvider.isNeedCheckCloud()) {
            cloudLicenseManager.start()
        } else stopCloudStateCheck() // Make sure that the cloud state check is stopped
    }

    private fun stopCloudStateCheck() {
        cloudLicenseManager.stop()
    }

    override fun handleSignOutUserRequest() {
        launchOnMain {
            sendEvent(Event.Logout.InProcess)
            // withIo keeps the network logout off the main thread while the UI shows the
            // in-process state.
            when (val result = withIo { onlineLogoutPerformer.run() }) {
                is Either.Left -> if (result.a == Failure.Exchange.Online.Accounting.LogoutRejected) {
                    sendEvent(Event.Logout.Failed(result.a))
                } else {
                    // Any failure other than LogoutRejected still ends the local session.
                    proceedCommonLogoutActions()
                }
                is Either.Right -> proceedCommonLogoutActions()
            }
        }
    }

    private suspend fun proceedCommonLogoutActions() {
        sendEvent(Event.Logout.Finished)
        stopCloudStateCheck()
        sessionProvider.clearSignedUser()
        sendEvent(Event.OpenSignInScreen)
    }

    /** ************************************************************************************************
     *      Base
     ************************************************************************************************* */
    override fun processCloudStateCheck(event: Lifecycle.Event) {
        // When cloud checks are not needed, every lifecycle event is ignored, including the reset
        // on ON_DESTROY.
        if (licenseProvider.isNeedCheckCloud()) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> cloudLicenseManager.start()
                Lifecycle.Event.ON_PAUSE -> cloudLicenseManager.stop()
                Lifecycle.Event.ON_DESTROY -> cloudLicenseManager.resetState()
                else -> {}
            }
        }
    }
}

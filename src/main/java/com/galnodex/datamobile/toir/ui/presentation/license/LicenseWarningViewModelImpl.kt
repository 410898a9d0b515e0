/*
 * Checks the license on the main dispatcher and reports progress, failure or success as events. It
 * stops the cloud license manager, then runs the init use case on the IO dispatcher. The running
 * check's job is kept so that cancelCheckLicense can stop it.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.managers.CloudLicenseManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.usecases.license.InitLicenseUseCase

import kotlinx.coroutines.Job

class LicenseWarningViewModelImpl(
    private val initLicenseUseCase: InitLicenseUseCase,
    private val licenseProvider: LicenseProvider,
    private val cloudLicenseManager: CloudLicenseManager,
) : LicenseWarningViewModel() {

    /**
     * Each checkLicense call overwrites this, so cancellation reaches only the latest check.
     */
    private var licenseCheckJob: Job? = null

    override fun checkLicense() {
        licenseCheckJob = launchOnMain {
            sendEvent(Event.CheckLicense.IsProcess)
            // The manager stays stopped after a failure, or after a success with no cloud check;
            // it is restarted only at the branch below.
            cloudLicenseManager.stop()
            val result = withIo { initLicenseUseCase.run() }
            if (result is Either.Left) {
                sendEvent(Event.CheckLicense.Failed(result.a))
            }
            if (result is Either.Right) {
                when {
                    licenseProvider.isNeedCheckCloud() -> {
                        sendEvent(Event.CheckLicense.Success)
                        // The manager's state is reset before it is restarted.
                        cloudLicenseManager.resetState()
                        cloudLicenseManager.start()
                    }
                    else -> sendEvent(Event.CheckLicense.Success)
                }
            }
        }
    }

    override fun cancelCheckLicense() {
        launchOnMain {
            // The Cancel event follows the cancellation within the same coroutine.
            licenseCheckJob?.cancel()
            licenseCheckJob = null
            sendEvent(Event.CheckLicense.Cancel)
        }
    }
}

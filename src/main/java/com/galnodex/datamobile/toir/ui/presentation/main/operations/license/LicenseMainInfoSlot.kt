/*
 * Column slot that renders the main license info block. It reads the device id from the screen
 * state and the install source from the composition-local detector. Its copy, exit and delete
 * clicks each become a LicenseScreenAction sent to the action handler, so the slot itself performs
 * none of these operations.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.theme.LocalAppInstallSourceDetector
import com.galnodex.datamobile.toir.ui.presentation.license.LicenseMainInfo
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler

internal class LicenseMainInfoSlot(
    private val screenState: LicenseScreenState,
    private val licenseWorkMode: LicenseWorkMode,
    private val license: License,
    private val merchantId: String?,
    private val canDeleteCloudUserAccount: Boolean,
    private val actionHandler: LicenseActionHandler,
): @Composable (ColumnScope) -> Unit{

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // A null device id is passed on as an empty string. The install source is fetched again
        // each time this slot composes.
        LicenseMainInfo(
            deviceId = screenState.deviceId ?: "",
            licenseWorkMode = licenseWorkMode,
            license = license,
            merchantId = merchantId,
            appInstallSource = LocalAppInstallSourceDetector.current.getSource(),
            onCopyDeviceIdToClipboardClick = { actionHandler.handle(LicenseScreenAction.CopyDeviceId) },
            onExitCloudClick = { actionHandler.handle(LicenseScreenAction.ShowConfirmExitFromCloud) },
            onDeleteCloudClick = { actionHandler.handle(LicenseScreenAction.ShowConfirmDeleteCloudUserAccount) },
            canDeleteCloudUserAccount = canDeleteCloudUserAccount,
        )
    }

}

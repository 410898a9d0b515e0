/*
 * Routes each license-screen action to exactly one target: the view model for license,
 * certificate, cloud account and work-mode operations, the activity event bus for a user logout,
 * the navigator for going back, and the activity for opening the camera scanner. Every action
 * whose name starts with Show is turned into a matching bottom-sheet event and handed to the
 * onRequestBottomSheet callback together with this handler. The handler keeps no state of its own.
 * It writes to the shared screen state only for certificate input.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseViewModel

/**
 * All collaborators are fixed at construction. onRequestBottomSheet receives both the handler and
 * the event, so whoever shows the sheet also holds the object that dispatches further actions.
 */
class LicenseActionHandler(
    private val viewModel: LicenseViewModel,
    private val screenState: LicenseScreenState,
    private val activityEventBus: ActivityEventBus,
    private val navigator: Navigator,
    private val activity: AppActivity,
    private val onRequestBottomSheet: (LicenseActionHandler, LicenseScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<LicenseScreenAction> {
    /**
     * Dispatch is synchronous and returns nothing. Any outcome of a view-model call, such as a
     * failed cloud login, is not reported back through this method.
     */
    override fun handle(action: LicenseScreenAction) {
        // Values carried by an action, such as a pin code, email, certificate or work mode, are
        // forwarded unchanged. ShowPromoLicense passes both previewLicense and isRegisterOnConfirm
        // into its sheet event, in that order.
        when (action) {
            is LicenseScreenAction.Init -> viewModel.initialize()
            is LicenseScreenAction.CheckLicenseSetup -> viewModel.checkLicenseSetup()
            is LicenseScreenAction.Logout -> activityEventBus.sendEvent(ActivityEvent.LogoutUser)
            is LicenseScreenAction.LogoutFromCloud -> viewModel.logoutCloud()
            is LicenseScreenAction.LoginInCloudByPinCode -> viewModel.loginByPinCode(action.pinCode)
            is LicenseScreenAction.CopyDeviceId -> viewModel.copyDeviceIdToClipboard()
            is LicenseScreenAction.NavigateBack -> navigator.navigateUp()
            is LicenseScreenAction.CheckCloudConnection -> viewModel.loadLicenseFromCloud()
            is LicenseScreenAction.ChangeWorkMode -> viewModel.changeWorkMode(action.workMode)
            is LicenseScreenAction.ActivateCertificate -> viewModel.activateCertificate(action.certificate)
            is LicenseScreenAction.BindCloudLicense -> viewModel.bindCloudLicense(action.certificate)
            is LicenseScreenAction.LoginByPinCodeAndActivateTrialLicense -> viewModel.loginByPinCodeAndActivateTrialLicense(action.pinCode)
            is LicenseScreenAction.RegisterInCloudAndActivateTrial -> viewModel.registerInCloudAndActivateTrial(action.email)
            is LicenseScreenAction.RegisterInCloud -> viewModel.registerInCloud(action.email)
            is LicenseScreenAction.DoNotRemindToCheckPromoLicense -> viewModel.doNotRemindToCheckPromoLicense()
            is LicenseScreenAction.OpenCameraScanner -> activity.launchCameraScanner()
            is LicenseScreenAction.ShowRequestBindLicenseAfterActivateCertificate -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowRequestBindLicenseAfterActivateCertificate(action.certificate)
            )

            is LicenseScreenAction.ShowPromoLicense -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowPromoLicense(
                    action.previewLicense,
                    action.isRegisterOnConfirm
                )
            )

            is LicenseScreenAction.ShowLicenseWarning -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowLicenseWarning
            )

            is LicenseScreenAction.ShowConfirmUnbindLicense -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowConfirmUnbindLicense
            )

            is LicenseScreenAction.ShowInputPinCode -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowInputPinCode
            )

            is LicenseScreenAction.ShowInputCertificate -> {
                // The flag is set before the callback runs, so any code in onRequestBottomSheet
                // that reads screenState already sees certificate input as true. No branch of this
                // handler sets it back to false.
                screenState.setIsCertificateInput(true)
                // Unlike ShowRequestBindLicenseAfterActivateCertificate, this sheet event carries
                // no certificate. The entered value reaches the view model later through a
                // separate ActivateCertificate or BindCloudLicense action.
                onRequestBottomSheet(this, LicenseScreenEvent.BottomSheet.ShowInputCertificate)
            }

            is LicenseScreenAction.UnbindLicense -> viewModel.unbindCloudLicense()
            is LicenseScreenAction.ShowConfirmEnableDemoWorkMode -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowConfirmEnableDemoWorkMode
            )

            is LicenseScreenAction.ShowConfirmExitFromCloud -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowConfirmExitFromCloud
            )

            is LicenseScreenAction.ShowSelectWorkMode -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowSelectWorkMode
            )

            is LicenseScreenAction.ShowCloudRegistration -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowCloudRegistration
            )

            is LicenseScreenAction.ShowConfirmDeleteCloudUserAccount -> onRequestBottomSheet(
                this,
                LicenseScreenEvent.BottomSheet.ShowConfirmDeleteCloudUserAccount
            )

            is LicenseScreenAction.DeleteCloudUserAccount -> viewModel.deleteCloudUserAccount()
        }
    }
}

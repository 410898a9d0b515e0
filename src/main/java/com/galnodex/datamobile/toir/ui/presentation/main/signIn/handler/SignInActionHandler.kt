/*
 * Routes each sign-in screen action to the part that carries it out: state and license work goes
 * to SignInViewModel, settings navigation to Navigator, language changes and the scan button to
 * AppActivity, and bottom sheets to the callback passed in. The handler keeps no state of its own.
 * For a sheet it passes itself to the callback along with the event, so the sheet's content can
 * send its own actions back through the same handle method.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import android.content.Context
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonEvent
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInViewModel

/**
 * requestBottomSheet receives this handler and a BottomSheet event; whether and how the sheet is
 * shown is up to whoever supplied the callback.
 */
class SignInActionHandler(
    private val context: Context,
    private val viewModel: SignInViewModel,
    private val navigator: Navigator,
    private val activity: AppActivity,
    private val requestBottomSheet: (SignInActionHandler, SignInScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<SignInScreenAction> {

    /**
     * Dispatches on the action's subtype; each branch makes at most one call and returns Unit, so
     * any outcome shows up through the view model, navigator, activity or sheet, not as a return
     * value.
     */
    override fun handle(action: SignInScreenAction) {
        // Actions not matched below, including any new SignInScreenAction subtypes, fall through
        // to else and are ignored.
        when (action) {
            is SignInScreenAction.Init -> viewModel.init()
            is SignInScreenAction.CheckLicenseState -> viewModel.checkLicenseState()
            is SignInScreenAction.ChangeLanguage -> viewModel.changeLanguage(
                context,
                action.language
            )

            is SignInScreenAction.ShowLicenseInfo -> {
                // The action's licensing fields are copied into a Licensing state, so the sheet
                // shows the values this action carried rather than reading them from the view
                // model.
                requestBottomSheet(
                    this, SignInScreenEvent.BottomSheet.LicenseInfo(
                        SignInScreenState.Licensing(
                            deviceId = action.deviceId,
                            isBanned = action.isBanned,
                            merchantId = action.merchantId,
                            licenseWorkMode = action.licenseWorkMode,
                            license = action.license,
                        )
                    )
                )
            }

            is SignInScreenAction.ShowSelectUser -> requestBottomSheet(
                this,
                SignInScreenEvent.BottomSheet.SelectUser
            )

            is SignInScreenAction.SignIn -> viewModel.signIn(action.user, action.password)
            is SignInScreenAction.OpenSettings -> navigator.navigate(AppDestinations.Main.Others.data())
            is SignInScreenAction.RequestOpenSettings -> {
                // Unlike OpenSettings, which navigates at once, this passes the entered user and
                // password to the view model instead of navigating here.
                viewModel.requestOpenSettings(action.user, action.password)
            }

            is SignInScreenAction.RequestActivityChangeLanguage -> activity.changeLanguage()
            is SignInScreenAction.OpenCameraScanner -> {
                // Sends the floating scan button a CLICK event, so this action reaches the
                // activity as if that button had been pressed.
                activity.onScreenFloatingButtonEvent(SoftFloatingScanButtonEvent.CLICK)
            }

            is SignInScreenAction.CopyDeviceId -> {
                viewModel.copyDeviceIdToClipboard()
            }

            is SignInScreenAction.PerformNextStep -> {
                viewModel.performNextStep()
            }

            is SignInScreenAction.EnableLicenseByFileFromDemo -> {
                viewModel.enableLicenseByFileFromDemo()
            }

            is SignInScreenAction.LoginByPinCodeAndActivateTrialLicense -> {
                viewModel.loginByPinCodeAndActivateTrialLicense(action.pinCode)
            }

            is SignInScreenAction.RegisterInCloudAndActivateTrial -> {
                viewModel.registerInCloudAndActivateTrial(action.email)
            }

            is SignInScreenAction.DoNotRemindToCheckPromoLicense -> {
                viewModel.doNotRemindToCheckPromoLicense()
            }

            is SignInScreenAction.ShowPromoLicenseAvailable -> {
                requestBottomSheet(
                    this,
                    SignInScreenEvent.BottomSheet.ShowPromoLicenseAvailable(
                        previewLicense = action.previewLicense,
                        isRegisterOnCommit = action.isRegisterOnCommit,
                    )
                )
            }

            // This branch and the ones below match by equality rather than with is, so they are
            // single-instance cases; ForSignIn and ForSettings pick which password sheet variant
            // opens.
            SignInScreenAction.InputUserPassword.ForSignIn ->
                requestBottomSheet(
                    this,
                    SignInScreenEvent.BottomSheet.ShowInputUserPassword.ForSignIn
                )

            SignInScreenAction.InputUserPassword.ForSettings ->
                requestBottomSheet(
                    this,
                    SignInScreenEvent.BottomSheet.ShowInputUserPassword.ForSettings
                )

            SignInScreenAction.ShowChangeLog ->
                requestBottomSheet(
                    this,
                    SignInScreenEvent.BottomSheet.ShowChangelog
                )

            SignInScreenAction.ShowFoundLicenseFileOnDemoModeBottomSheet ->
                requestBottomSheet(
                    this,
                    SignInScreenEvent.BottomSheet.ShowFoundLicenseFileOnDemoMode
                )

            SignInScreenAction.ShowSelectLanguage -> {
                requestBottomSheet(
                    this,
                    SignInScreenEvent.BottomSheet.ShowSelectLanguage
                )
            }

            is SignInScreenAction.RequestOpenPhotoScanner -> {
                // Photo scanning goes through the view model, while OpenCameraScanner above is
                // sent straight to the activity.
                viewModel.requestOpenPhotoScanner()
            }

            else -> Unit
        }
    }
}

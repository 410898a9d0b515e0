/*
 * Turns sign-in view-model events into effects on the sign-in screen. A successful login goes to
 * the activity event bus. Initialize and LoadData write into the shared SignInScreenState, and the
 * remaining events go to suspend callbacks that the caller supplies for screen actions and
 * notifications. The public handle picks a branch by event type and passes grouped events to
 * private helpers, each of which maps a sub-state to the notification of the same name. The
 * handler keeps nothing between calls beyond the screen state and bus it was built with.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInViewModel

/**
 * Routes each view-model event to exactly one outlet: the activity event bus, a screen action, a
 * screen-state update or a notification. Only a failed sign-in also empties the entered password.
 */
class SignInViewModelEventHandler(
    private val screenState: SignInScreenState,
    private val activityEventBus: ActivityEventBus,
) {
    /**
     * Suspends while the chosen outlet runs, whether that is the bus send or one of the callbacks.
     * The callbacks are not stored, so each call may pass different ones.
     */
    suspend fun handle(
        event: SignInViewModel.Event,
        onScreenAction: suspend (SignInScreenAction) -> Unit,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        // Any event type without a branch here falls into else and is dropped without effect, so a
        // newly added event needs its own branch to be handled.
        when (event) {
            is SignInViewModel.Event.LoginSuccess ->
                activityEventBus.sendEvent(ActivityEvent.UserSignedIn(event.user))

            is SignInViewModel.Event.LanguageChanged ->
                onScreenAction(SignInScreenAction.RequestActivityChangeLanguage)

            is SignInViewModel.Event.OpenSettings ->
                onScreenAction(SignInScreenAction.OpenSettings)

            is SignInViewModel.Event.FindLicenseFileOnDemoMode -> {
                // Only shows the bottom sheet; the event's own data, if any, is not passed along.
                onScreenAction(SignInScreenAction.ShowFoundLicenseFileOnDemoModeBottomSheet)
            }

            is SignInViewModel.Event.ShowChangelog ->
                onScreenAction(SignInScreenAction.ShowChangeLog)

            is SignInViewModel.Event.RequireShowLicenseInfo -> {
                // Inside with(event), each ShowLicenseInfo argument reads the event property of
                // the same name, so the license details are copied field by field.
                with(event) {
                    onScreenAction(
                        SignInScreenAction.ShowLicenseInfo(
                            deviceId = deviceId,
                            license = license,
                            isBanned = isBanned,
                            merchantId = merchantId,
                            licenseWorkMode = licenseWorkMode,
                        )
                    )
                }
            }

            is SignInViewModel.Event.PromoLicenseAllowed ->
                onScreenAction(
                    SignInScreenAction.ShowPromoLicenseAvailable(
                        previewLicense = event.previewLicense,
                        isRegisterOnCommit = event.isRegisterOnCommit
                    )
                )

            is SignInViewModel.Event.Initialize -> {
                with(event) {
                    // The selected user is lastSignedUser when it is set, otherwise the first
                    // user, otherwise null. For example, with users [A, B] and no last user, A is
                    // selected; with an empty list, nothing is selected. Here language is
                    // event.language, read through with's receiver.
                    screenState.initialize(
                        users = users,
                        selectedUser = lastSignedUser ?: users.firstOrNull(),
                        isShowCameraScanner = isShowCameraScanner,
                        language = this.language,
                        isShowLanguageButton = isShowLanguageButton,
                        canSelectUser = canSelectUser,
                    )
                }
            }

            is SignInViewModel.Event.SignIn ->
                handleSignInEvent(event, onNotificationEvent)

            is SignInViewModel.Event.Fail ->
                onNotificationEvent(SignInScreenEvent.Notification.Fail(event.failure))

            is SignInViewModel.Event.RegisterInCloud ->
                handleRegistrationCloudAccountEvent(event, onNotificationEvent)

            is SignInViewModel.Event.ActivateTrial ->
                handleActivateTrialEvents(event, onNotificationEvent)

            is SignInViewModel.Event.DeviceId ->
                handleDeviceIdEvent(event, onNotificationEvent)

            is SignInViewModel.Event.SignInCloud ->
                handleSignInCloudEvent(event, onNotificationEvent)

            is SignInViewModel.Event.CheckLicense.ShowLicenseWarning ->
                onNotificationEvent(SignInScreenEvent.Notification.Fail(event.failure))

            is SignInViewModel.Event.LoadData ->
                handleLoadDataEvent(event, screenState)

            is SignInViewModel.Event.EnableLicenseByFileFromDemo ->
                handleEnableLicenseByFileFromDemoEvent(event, onNotificationEvent)

            // The licence check progress has no outlet here.
            else -> Unit
        }
    }

    /**
     * Not suspending, because it only flips the content state: InProcess shows loading and
     * Finished returns the usual content. The screenState parameter shadows the field of the same
     * name.
     */
    private fun handleLoadDataEvent(
        event: SignInViewModel.Event.LoadData,
        screenState: SignInScreenState,
    ) {
        when (event) {
            is SignInViewModel.Event.LoadData.InProcess -> screenState.setContentStateLoading()
            is SignInViewModel.Event.LoadData.Finished -> screenState.setContentStateUsual()
        }
    }

    private suspend fun handleEnableLicenseByFileFromDemoEvent(
        event: SignInViewModel.Event.EnableLicenseByFileFromDemo,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            // InProcess and Finished are matched by equality with the named value. Failed is
            // matched by type so that its failure can be passed on.
            SignInViewModel.Event.EnableLicenseByFileFromDemo.InProcess ->
                onNotificationEvent(SignInScreenEvent.Notification.EnableLicenseByFileFromDemo.InProcess)

            SignInViewModel.Event.EnableLicenseByFileFromDemo.Finished ->
                onNotificationEvent(SignInScreenEvent.Notification.EnableLicenseByFileFromDemo.Finished)

            is SignInViewModel.Event.EnableLicenseByFileFromDemo.Failed ->
                onNotificationEvent(SignInScreenEvent.Notification.EnableLicenseByFileFromDemo.Failed(event.failure))
        }
    }

    /**
     * Each cloud sign-in stage becomes the notification of the same name. Only Failed carries data
     * onward, namely its failure.
     */
    private suspend fun handleSignInCloudEvent(
        event: SignInViewModel.Event.SignInCloud,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SignInViewModel.Event.SignInCloud.Failed ->
                onNotificationEvent(SignInScreenEvent.Notification.SignInCloud.Failed(event.failure))

            SignInViewModel.Event.SignInCloud.InProcess ->
                onNotificationEvent(SignInScreenEvent.Notification.SignInCloud.InProcess)

            SignInViewModel.Event.SignInCloud.Success ->
                onNotificationEvent(SignInScreenEvent.Notification.SignInCloud.Success)
        }
    }

    /**
     * Passes sign-in progress to the notification callback. Finished is reported as its own
     * notification, with no success or user data; a successful login reaches the bus through
     * LoginSuccess instead.
     */
    private suspend fun handleSignInEvent(
        event: SignInViewModel.Event.SignIn,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SignInViewModel.Event.SignIn.InProcess ->
                onNotificationEvent(SignInScreenEvent.Notification.SignIn.InProcess)

            is SignInViewModel.Event.SignIn.Finished ->
                onNotificationEvent(SignInScreenEvent.Notification.SignIn.Finished)

            is SignInViewModel.Event.SignIn.Failed -> {
                // The entered password is dropped, so the next sign-in tap asks for it again.
                screenState.changePassword("")
                // The password is cleared before the notification is sent, so anything reacting to
                // the failure already sees an empty password field.
                onNotificationEvent(SignInScreenEvent.Notification.SignIn.Failed(event.failure))
            }
        }
    }

    /**
     * Each cloud registration stage becomes the matching RegisterInCloud notification. The Success
     * event's own data is not forwarded.
     */
    private suspend fun handleRegistrationCloudAccountEvent(
        event: SignInViewModel.Event.RegisterInCloud,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            SignInViewModel.Event.RegisterInCloud.InProcess ->
                onNotificationEvent(SignInScreenEvent.Notification.RegisterInCloud.InProcess)

            is SignInViewModel.Event.RegisterInCloud.Failed ->
                onNotificationEvent(SignInScreenEvent.Notification.RegisterInCloud.Failed(event.failure))

            is SignInViewModel.Event.RegisterInCloud.Success ->
                onNotificationEvent(SignInScreenEvent.Notification.RegisterInCloud.Success)
        }
    }

    /**
     * Each trial activation stage becomes an ActivateTrial notification. A completed request is
     * split by its result flag.
     */
    private suspend fun handleActivateTrialEvents(
        event: SignInViewModel.Event.ActivateTrial,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            SignInViewModel.Event.ActivateTrial.InProcess ->
                onNotificationEvent(SignInScreenEvent.Notification.ActivateTrial.InProcess)

            is SignInViewModel.Event.ActivateTrial.Failed ->
                onNotificationEvent(SignInScreenEvent.Notification.ActivateTrial.Failed(event.failure))

            is SignInViewModel.Event.ActivateTrial.Success -> {
                // A request that finished with result false is reported as NotActivated rather
                // than Failed. Failed is reserved for events that carry a failure. For example,
                // Success(true) gives Activated and Success(false) gives NotActivated.
                if (event.result) {
                    onNotificationEvent(SignInScreenEvent.Notification.ActivateTrial.Activated)
                } else {
                    onNotificationEvent(SignInScreenEvent.Notification.ActivateTrial.NotActivated)
                }
            }
        }
    }

    /**
     * Reports whether copying the device id to the clipboard worked. Success carries the copied
     * deviceId into the notification, while Failed carries no data.
     */
    private suspend fun handleDeviceIdEvent(
        event: SignInViewModel.Event.DeviceId,
        onNotificationEvent: suspend (SignInScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SignInViewModel.Event.DeviceId.CopyToClipboardSuccess ->
                onNotificationEvent(SignInScreenEvent.Notification.CopyToClipboard.Success(event.deviceId))

            is SignInViewModel.Event.DeviceId.CopyToClipboardFailed ->
                onNotificationEvent(SignInScreenEvent.Notification.CopyToClipboard.Failed)
        }
    }
}

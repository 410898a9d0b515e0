/*
 * Builds the license screen in Compose. LicenseScreen takes a view model, an activity event bus
 * and a LicenseScreenState, and builds four handlers from them: actions, bottom sheets,
 * notifications and view-model events. It passes the action handler to child composables through a
 * composition local. Taps, back presses and scanned barcodes all become LicenseScreenAction values
 * sent to that one handler. View-model events and bus events are collected in effects that last as
 * long as the screen is composed. The body shows license cards above a footer whose button depends
 * on the work mode and merchant id, and preview stubs with no-op members render it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.rememberLicenseActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.rememberLicenseScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.rememberLicenseScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.rememberLicenseViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default is MissingLicenseActionHandler; the real handler is provided only inside
 * LicenseScreen's ActionHandlerScreen. LicenseDataContent and FooterContent composed anywhere
 * else, as in DataContentPreview, get the default. Being static, a change to the provided value
 * recomposes the whole provided subtree, not just the readers.
 */
private val LocalLicenseActionHandler =
    staticCompositionLocalOf(MissingLicenseActionHandler)

/**
 * Composes the screen and owns its effects. The view model is resolved through Koin with the bus
 * as its parameter, so the model and the barcode collector share one bus unless a caller passes
 * its own model.
 */
@Composable
fun LicenseScreen(
    bus: ActivityEventBus = LocalActivityEventBus.current,
    model: LicenseViewModel = koinViewModel { parametersOf(bus) },
    state: LicenseScreenState = rememberLicenseScreenState()
) {
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val screenState = LocalScreenState.current
    val settingsManager = LocalSettingsManager.current
    val activity = LocalActivity.current

    // Cancelled when LicenseScreen leaves composition, which also cancels any bottom-sheet work
    // launched from it.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Built before the action handler because the action handler's onRequestBottomSheet callback
    // calls it.
    val bottomSheetEventHandler = rememberLicenseScreenBottomSheetHandler(
        screenState = state,
        resourcesProvider = resources,
        bottomSheetState = bottomSheetState,
        coroutineScope = scope,
        settingsManager = settingsManager
    )
    val actionHandler = rememberLicenseActionHandler(
        viewModel = model,
        screenState = state,
        activityEventBus = bus,
        navigator = navigator,
        activity = activity,
        onRequestBottomSheet = { handler, event ->
            scope.launch {
                // The requesting handler is passed to the sheet handler together with the event,
                // and the call runs in the screen scope rather than in the caller.
                bottomSheetEventHandler.handle(event, handler)
            }
        }
    )
    val viewModelEventHandler = rememberLicenseViewModelEventHandler(state)
    val notificationEventHandler = rememberLicenseScreenNotificationHandler(notificationBus, resources)

    // A back press only dispatches CheckLicenseSetup to the action handler, and the lambda then
    // returns true.
    AppBackHandler {
        actionHandler.handle(action = LicenseScreenAction.CheckLicenseSetup)
        true
    }

    // Keyed on the work mode, so each mode change runs it again. The flags it sets are the same
    // for every mode, so the scan button stays enabled after any switch.
    LaunchedEffect(state.licenseWorkMode) {
        screenState.apply {
            isCanScan = true
            isHasSoftFloatingScanButton = true
        }
    }

    // Rebuilt whenever the license, work mode or merchant id changes, since the buttons
    // ToolbarAdditional shows depend on the mode and merchant id. The click objects wrap the
    // current action handler.
    LaunchedEffect(state.license, state.licenseWorkMode, state.merchantId) {
        setupToolbar(
            toolbarState = toolbarState,
            resourcesProvider = resources,
            scrollState = scrollState,
            onSelectLicenseWorkModeClick = ShowSelectWorkModeAction(actionHandler),
            onInputCertificateForActivateClick = ShowInputCertificateAction(actionHandler),
            state = state
        )
    }

    // Keyed on Unit, so collection starts once each time the screen enters composition and stops
    // when it leaves. LicenseEventCollector spreads the events over the three handlers.
    LaunchedEffect(Unit) {
        model.eventFlow.collect(LicenseEventCollector(viewModelEventHandler, actionHandler, notificationEventHandler))
    }

    // A scan is routed by the pending input (a PIN or certificate sheet may be open), then the
    // sheet is hidden.
    LaunchedEffect(Unit) {
        bus.eventFlow.collect(LicenseBarcodeCollector(state, actionHandler, bottomSheetState))
    }

    LaunchedEffect(Unit) {
        // Sends Init once each time the screen enters composition, using the same Unit key as the
        // collectors above it.
        actionHandler.handle(action = LicenseScreenAction.Init)
    }

    // Provides the action handler to LocalLicenseActionHandler so nested composables can dispatch
    // actions without passing it through parameters.
    ActionHandlerScreen(
        value = LocalLicenseActionHandler provides actionHandler
    ) {
        ScreenContent(
            state = state,
            scrollState = scrollState
        )
    }
}

//
// Toolbar
//
private fun setupToolbar(
    toolbarState: AppToolbarState,
    resourcesProvider: ResourcesProvider,
    scrollState: ScrollState,
    onSelectLicenseWorkModeClick: () -> Unit,
    onInputCertificateForActivateClick: () -> Unit,
    state: LicenseScreenState
) {
    // Writes into the shared toolbar state, replacing its title, visibility, scroll state and
    // additional content. The toolbar follows the same scroll state that DataContent scrolls.
    toolbarState.apply {
        title = resourcesProvider.getString(R.string.title_toolbar_license)
        isVisible = true
        this.scrollState = scrollState
        // The additional slot holds the state object itself, so it reads the current mode and
        // merchant id each time it recomposes.
        withAdditional {
            ToolbarAdditional(
                state = state,
                onSelectLicenseWorkModeClick = onSelectLicenseWorkModeClick,
                onInputCertificateForActivateClick = onInputCertificateForActivateClick
            )
        }
    }
}

@Composable
private fun ToolbarAdditional(
    state: LicenseScreenState,
    onSelectLicenseWorkModeClick: () -> Unit,
    onInputCertificateForActivateClick: () -> Unit
) {
    Column(Modifier.padding(AppTheme.paddings.content.horizontalValues())) {
        Row(verticalAlignment = Alignment.Top) {
            // Weight 1f gives the work-mode button all the leftover width, which pushes the
            // certificate button to the end of the row.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Nothing is shown here until a work mode is known.
                if (state.licenseWorkMode != null) {
                    AppButton(
                        text = state.licenseWorkMode
                            ?.stringValue(LocalResources.current) ?: "",
                        size = ButtonSize.SMALL,
                        style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                        trailingIconId = R.drawable.icon_list_indicator,
                        onClick = onSelectLicenseWorkModeClick
                    )
                }
            }
            // Example: mode License with merchantId "123456789" shows this button. A merchantId of
            // null, "" or "   " hides it, and so does any other mode.
            if (state.licenseWorkMode == LicenseWorkMode.License && !state.merchantId.isNullOrBlank()) {
                Box(
                    modifier = Modifier.padding(start = 4.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    AppButton(
                        text = LocalResources.current.getString(R.string.action_cloud_activate_certificate),
                        size = ButtonSize.SMALL,
                        style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                        trailingIconId = R.drawable.icon_login_license,
                        onClick = onInputCertificateForActivateClick
                    )
                }
            }
        }
    }
}

@Composable
private fun ScreenContent(
    state: LicenseScreenState,
    scrollState: ScrollState
) {
    DataContent(
        modifier = Modifier.fillMaxSize(),
        scrollState = scrollState,
        state = state,
    )
}

/**
 * Routes a scanned barcode by which input is pending, checked in a fixed order: cloud PIN login,
 * then PIN with trial, then certificate, and otherwise a cloud PIN login. Only the chosen branch's
 * flags are cleared. So with both the login and certificate flags set, the login branch wins and
 * isCertificateInput stays true.
 */
internal fun onBarcodeScanned(
    barcode: String,
    screenState: LicenseScreenState,
    handler: LicenseActionHandler
) {
    // An empty barcode is dropped with no state change and no action.
    if (barcode.isNotEmpty()) {
        when {
            screenState.isCloudPinLoginInput || screenState.isWaitCloudPinLoginScanFromCamera -> {
                // Both the manual-input flag and the camera-wait flag are cleared before the
                // action is dispatched, so the pending input is closed before the action starts.
                screenState.updateIsCloudPinLoginInput(false)
                screenState.updateIsWaitCloudPinLoginScanFromCamera(false)
                handler.handle(
                    action = LicenseScreenAction.LoginInCloudByPinCode(
                        pinCode = barcode,
                    )
                )
            }

            screenState.isCloudPinTrialInput || screenState.isWaitCloudPinTrialScanFromCamera -> {
                screenState.updateIsCloudPinTrialInput(false)
                screenState.updateIsWaitCloudPinTrialScanFromCamera(false)
                handler.handle(
                    action = LicenseScreenAction.LoginByPinCodeAndActivateTrialLicense(
                        pinCode = barcode,
                    )
                )
            }

            screenState.isCertificateInput -> {
                screenState.setIsCertificateInput(false)
                handler.handle(
                    action = LicenseScreenAction.ActivateCertificate(
                        certificate = barcode,
                    )
                )
            }

            else -> {
                // With no input pending, any scanned code is treated as a cloud login PIN.
                handler.handle(
                    action = LicenseScreenAction.LoginInCloudByPinCode(
                        pinCode = barcode,
                    )
                )
            }
        }
    }
}

@Composable
private fun DataContent(
    modifier: Modifier,
    scrollState: ScrollState,
    state: LicenseScreenState,
) {
    // Demo counts as unset, so with Demo or no mode neither footer button shows.
    val isWorkModeSet =
        (state.licenseWorkMode != null) && (state.licenseWorkMode != LicenseWorkMode.Demo)

    // When a mode is set, exactly one of these is true, chosen by the merchant id: null or blank
    // gives sign-in, anything else gives check connection. Example: License with merchantId null
    // shows sign-in, and with "123456789" it shows check connection.
    val isCanSignInCloud = state.merchantId.isNullOrBlank() && isWorkModeSet
    val isCanCheckCloud = !state.merchantId.isNullOrBlank() && isWorkModeSet
    ConstraintLayout(modifier) {
        // The footer reference is handed to the data constraint so the scrolling content is laid
        // out relative to the footer.
        val (dataContent, footerContent) = createRefs()

        // Scroll is applied before padding, so the padding sits inside the scrolled area and moves
        // with the content.
        LicenseDataContent(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(dataContent, DataContentAboveFooter(footerContent)),
            state = state,
        )
        FooterContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.backgroundSecondary)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(footerContent, DataContentBottomConstraint),
            canSignInCloud = isCanSignInCloud,
            canCheckCloudConnection = isCanCheckCloud
        )
    }
}

@Composable
private fun LicenseDataContent(
    modifier: Modifier,
    state: LicenseScreenState
) {
    // Read from the composition local that LicenseScreen provides.
    val handler = LocalLicenseActionHandler.current
    // Copied to locals so the null checks below can smart-cast them. The state's properties are
    // overridable vars and cannot be smart-cast directly.
    val license = state.license
    val licenseWorkMode = state.licenseWorkMode
    val merchantId = state.merchantId
    val canDeleteCloudUserAccount = state.canDeleteCloudUserAccount

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Both must be known. Otherwise the column stays empty and only the footer can show
        // anything.
        if (license != null && licenseWorkMode != null) {
            AppCard {
                AppCardBox {
                    // The slot function returns a block, which is invoked at once with the
                    // AppCardBox receiver.
                    LicenseMainInfoSlot(
                        screenState = state,
                        licenseWorkMode = licenseWorkMode,
                        license = license,
                        merchantId = merchantId,
                        canDeleteCloudUserAccount = canDeleteCloudUserAccount,
                        actionHandler = handler
                    )(this)
                }
            }

            // The unbind tap does not unbind; it only dispatches ShowConfirmUnbindLicense.
            LicenseInfoCard(
                modifier = Modifier.fillMaxWidth(),
                licenseWorkMode = licenseWorkMode,
                license = license,
                isBanned = state.isBanned,
                isCanUnbind = state.isCanUnbind,
                onUnbindCloudLicense = {
                    handler.handle(action = LicenseScreenAction.ShowConfirmUnbindLicense)
                }
            )
        }
    }
}

@Composable
private fun FooterContent(
    modifier: Modifier,
    canSignInCloud: Boolean,
    canCheckCloudConnection: Boolean
) {
    val resources = LocalResources.current
    val handler = LocalLicenseActionHandler.current

    // Both buttons share one Box aligned top-start. The two flags from DataContent are never both
    // true, so at most one button is drawn.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Sign-in dispatches ShowInputPinCode, which asks for a PIN rather than logging in.
        if (canSignInCloud) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                contentModifier = Modifier.fillMaxWidth(),
                text = resources.getString(R.string.action_cloud_sign_in),
                style = AppTheme.style.button.primaryFilled(),
                onClick = {
                    handler.handle(action = LicenseScreenAction.ShowInputPinCode)
                }
            )
        }

        if (canCheckCloudConnection) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                contentModifier = Modifier.fillMaxWidth(),
                text = resources.getString(R.string.action_cloud_check_connection),
                style = AppTheme.style.button.primaryFilled(),
                onClick = {
                    handler.handle(action = LicenseScreenAction.CheckCloudConnection)
                }
            )
        }
    }
}

@Composable
private fun LicenseInfoCard(
    modifier: Modifier,
    licenseWorkMode: LicenseWorkMode,
    license: License,
    isBanned: Boolean,
    isCanUnbind: Boolean,
    onUnbindCloudLicense: () -> Unit
) {
    // Wraps LicenseInfoCardSlot in a card and invokes the returned block with the card box as
    // receiver, the same way the main info slot is shown.
    AppCard(modifier = modifier) {
        AppCardBox {
            LicenseInfoCardSlot(
                licenseWorkMode = licenseWorkMode,
                isBanned = isBanned,
                license = license,
                isCanUnbindLicense = isCanUnbind,
                onUnbindCloudLicense = onUnbindCloudLicense
            )(this)
        }
    }
}

@Preview
@Composable
private fun DataContentPreview() {
    AppThemePreview {
        // No handler is provided here, so buttons in this preview reach
        // MissingLicenseActionHandler.
        DataContent(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            state = getPreviewScreenState(),
            scrollState = rememberScrollState(),
        )
    }
}

@Preview
@Composable
private fun LicenseScreenPreview() {
    AppThemePreview {
        AppScaffold {
            // Uses the no-op model and fixed state. The bus still comes from
            // LocalActivityEventBus, as in LicenseScreen's default.
            LicenseScreen(
                model = getPreviewViewModel(),
                state = getPreviewScreenState()
            )
        }
    }
}

@Preview
@Composable
private fun ToolbarAdditionalPreview() {
    AppThemePreview {
        AppScaffold {
            ToolbarAdditional(
                state = getPreviewScreenState(),
                onSelectLicenseWorkModeClick = { },
                onInputCertificateForActivateClick = { }
            )
        }
    }
}

/**
 * Every override is empty, so actions that reach the model in a preview change nothing.
 */
private fun getPreviewViewModel(): LicenseViewModel {
    return object : LicenseViewModel() {

        override fun initialize() {}
        override fun logoutCloud() {}
        override fun cancelCloudConnectionCheck() {}
        override fun loadLicenseFromCloud() {}
        override fun unbindCloudLicense() {}
        override fun deleteCloudUserAccount() {}
        override fun registerInCloud(email: String) {}
        override fun registerInCloudAndActivateTrial(email: String) {}
        override fun loginByPinCode(pinCode: String) {}
        override fun loginByPinCodeAndActivateTrialLicense(pinCode: String?) {}
        override fun bindCloudLicense(certificate: String) {}
        override fun activateCertificate(certificate: String) {}
        override fun checkLicenseSetup() {}
        override fun activateTrialLicense() {}
        override fun doNotRemindToCheckPromoLicense() {}
        override fun changeWorkMode(licenseWorkMode: LicenseWorkMode) {}
        override fun copyDeviceIdToClipboard() {}
    }
}

/**
 * Fixed values: mode License, a non-blank merchant id, and isBanned and isCanUnbind both true. So
 * previews show both toolbar buttons, the check-connection footer, and the banned, unbindable info
 * card.
 */
private fun getPreviewScreenState(): LicenseScreenState {
    return object : LicenseScreenState() {
        override var deviceId: String = "123456789012345678901234567890"
        override val isBanned: Boolean = true
        override var licenseWorkMode: LicenseWorkMode = LicenseWorkMode.License
        override var merchantId: String = "123456789"
        override var certificate: String = "123123654789654789"
        /**
         * The two timestamps are 10000 seconds, about 2 h 46 min, after the preview is drawn; the
         * remaining arguments are false or null.
         */
        override var license: License = License.getFullNFR(
            LicenseVariant.Cloud,
            LicenseSource.Virtual,
            null,
            timestampInSeconds() + 10000,
            timestampInSeconds() + 10000,
            false,
            null,
            null
        )
        /**
         * The input flags are false with private setters, and every update method below is a
         * no-op. So onBarcodeScanned in a preview always takes its default branch and clears
         * nothing.
         */
        override var isCloudPinLoginInput: Boolean = false
            private set
        override var isCloudPinTrialInput: Boolean = false
            private set
        override var isWaitCloudPinLoginScanFromCamera: Boolean = false
            private set
        override var isWaitCloudPinTrialScanFromCamera: Boolean = false
            private set
        override var isCertificateInput: Boolean = false
            private set
        override val isCanUnbind: Boolean = true
        override val canDeleteCloudUserAccount: Boolean = true
        override val pinCode: String = "1234"

        override fun updateDeviceId(deviceId: String?) {}
        override fun updateLicenseData(
            license: License,
            workMode: LicenseWorkMode,
            merchantId: String?,
            isBanned: Boolean,
            isCanUnbind: Boolean,
            canDeleteCloudUserAccount: Boolean
        ) {
        }

        override fun updateMerchantId(merchantId: String?) {}
        override fun updateIsCloudPinLoginInput(isInput: Boolean) {}
        override fun updateIsCloudPinTrialInput(isInput: Boolean) {}
        override fun updateIsWaitCloudPinLoginScanFromCamera(isWait: Boolean) {}
        override fun updateIsWaitCloudPinTrialScanFromCamera(isWait: Boolean) {}
        override fun setIsCertificateInput(isCertificateInput: Boolean) {}
        override fun updateCanUnbind(value: Boolean) {}
    }
}

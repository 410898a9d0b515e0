/*
 * Builds the sign-in screen in Jetpack Compose. It shows a full-screen background, a header with a
 * language button, a logo, an optional user picker, a sign-in button with an optional scanner
 * button, and a footer with licence and settings buttons. SignInScreen wires a Koin view model, a
 * remembered SignInScreenState and several remembered handlers. It then starts effects that turn
 * off scanning features and the toolbar in the app-wide state, collect the view model's events and
 * the activity event bus, and send the Init action. User taps become SignInScreenAction values for
 * the action handler, which the inner composables read from a private composition local that only
 * SignInScreen provides. onBarcodeScanned sends a scanned value either into cloud PIN login or on
 * to the view model, depending on two screen state flags.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.areStatusBarsVisible
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.RoundButton
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalLicenseProvider
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.loginContentSide
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.rememberSignInActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.rememberSignInNotificationEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.rememberSignInScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.rememberSignInViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Each default is evaluated only when the caller omits it. The Koin view model is built with the
 * activity event bus as its parameter. The default screenState starts in LOADING, which keeps the
 * main content hidden until the state becomes USUAL, and it takes its language from the settings
 * manager.
 */
@Composable
fun SignInScreen(
    activityEventBus: ActivityEventBus = LocalActivityEventBus.current,
    viewModel: SignInViewModel = koinViewModel { parametersOf(activityEventBus) },
    screenState: SignInScreenState = rememberSignInScreenState(
        contentState =  SignInScreenState.ContentState.LOADING,
        language = LocalSettingsManager.current.language.language,
    )
) {
    val appScreenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    // The barcode collector below listens to this composition-local bus, not to the
    // activityEventBus parameter, so the view model and the collector use different buses if a
    // caller passes another bus in.
    val appEventManager = LocalActivityEventBus.current
    val context = LocalContext.current
    val bottomSheetState = LocalBottomSheetState.current
    // This scope is tied to SignInScreen's place in composition, so bottom-sheet work launched in
    // it is cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // Created before the action handler because the handler's onRequestBottomSheet callback refers
    // to it.
    val bottomSheetEventHandler = rememberSignInScreenBottomSheetHandler(
        screenState,
        coroutineScope = coroutineScope
    )
    // Each bottom-sheet request from the action handler is launched as a new coroutine in the
    // remembered scope. The callback returns at once instead of waiting for the sheet handling to
    // finish.
    val actionHandler = rememberSignInActionHandler(
        context = context,
        viewModel = viewModel,
        onRequestBottomSheet = { handler, event ->
            coroutineScope.launch { bottomSheetEventHandler.handle(event, handler) }
        }
    )
    // This handler and the notification handler are passed, together with the action handler, to
    // the collector of the view model's events below.
    val viewModelEventHandler = rememberSignInViewModelEventHandler(screenState)
    val notificationEventHandler = rememberSignInNotificationEventHandler()

    // Screen state setup
    LaunchedEffect(Unit) {
        // Runs once each time the screen enters composition, because the key is Unit. It changes
        // the shared screen and toolbar states in place, and nothing in this file restores their
        // earlier values.
        appScreenState.apply {
            isHasFloatingIndicators = false
            isHasSoftFloatingScanButton = false
            isCanScan = false
        }
        toolbarState.apply {
            isVisible = false
        }
    }

    // ViewModel event collector
    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen stays composed. The effect's coroutine is
        // cancelled when the screen leaves, and that ends the collection.
        viewModel.eventFlow.collect(
            SignInEventCollector(viewModelEventHandler, actionHandler, notificationEventHandler)
        )
    }

    // Event bus collector
    LaunchedEffect(Unit) {
        // Events from the activity bus are handed to SignInBarcodeCollector together with the view
        // model, the screen state and the bottom-sheet state.
        appEventManager.eventFlow.collect(
            SignInBarcodeCollector(viewModel, screenState, bottomSheetState)
        )
    }

    // Init actions
    LaunchedEffect(Unit) {
        // Declared after the two collectors, so its effect is launched after theirs. The Init
        // action itself is handled by the action handler.
        actionHandler.handle(SignInScreenAction.Init)
    }

    // Content composable
    ActionHandlerScreen(LocalSignInActionHandler provides actionHandler) {
        // Composed inside ActionHandlerScreen, which receives the LocalSignInActionHandler
        // binding. Every composable below that reads LocalSignInActionHandler.current depends on
        // that binding.
        SignInContentViewData(screenState)
    }
}

// Handler to barcode-scanned event
internal suspend fun onBarcodeScanned(
    barcodeData: BarcodeData,
    viewModel: SignInViewModel,
    screenState: SignInScreenState,
    bottomSheetState: AppBottomSheetState
) {
    // Either PIN flag sends the scanned value down the cloud PIN path. Example: with
    // isCloudPinInput true and a scan of value V, both flags are cleared,
    // loginByPinCodeAndActivateTrialLicense(V) is called and the sheet is hidden. With both flags
    // false, the BarcodeData goes unchanged to viewModel.onBarcodeScanned.
    when {
        screenState.isCloudPinInput || screenState.isWaitCloudPinScanFromCamera -> {
            // The flags are cleared before the suspending hide(), so a scan handled while the
            // sheet is still closing takes the else branch.
            screenState.apply {
                updateIsCloudPinInput(false)
                updateIsWaitCloudPinScanFromCamera(false)
            }
            // barcodeData.value is passed on as the PIN without any check here.
            viewModel.loginByPinCodeAndActivateTrialLicense(pinCode = barcodeData.value)
            bottomSheetState.hide()
        }

        else -> {
            viewModel.onBarcodeScanned(barcodeData)
        }
    }
}

/**
 * A static local with no usable default: reading it outside a provider throws
 * IllegalStateException. SignInContentViewData, Content and LanguageButton therefore work only
 * under the binding made in SignInScreen.
 */
private val LocalSignInActionHandler: ProvidableCompositionLocal<SignInActionHandler> =
    staticCompositionLocalOf { throw IllegalStateException() }

/**
 * The opt-in is needed for WindowInsets.areStatusBarsVisible. The background image is drawn in
 * every content state, while the layout above it fades in only while contentState is USUAL, so
 * LOADING shows the background alone.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SignInContentViewData(
    screenState: SignInScreenState,
) {
    // The handler is read here only to build the footer's click callbacks.
    val actionHandler = LocalSignInActionHandler.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.background_login_light),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        AnimatedVisibility(
            visible = screenState.contentState == SignInScreenState.ContentState.USUAL,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The header sits at the top, the content is constrained between the header and
                // the footer, and the footer holds the bottom. The placement rules come from the
                // SignIn*Constraints helpers.
                val (header, content, actionFooter) = createRefs()
                val statusPadding = WindowInsets.statusBars
                    .asPaddingValues().calculateTopPadding()
                // The same side padding is used around the header and is passed to the content and
                // footer constraint helpers.
                val contentPadding = AppTheme.paddings.loginContentSide
                // The status bar height is added only while the bars are visible. Example: a 24.dp
                // status bar and 16.dp of side padding give 40.dp of top padding, and with hidden
                // bars the top padding is 16.dp.
                val topPadding = if (WindowInsets.areStatusBarsVisible) {
                    statusPadding + contentPadding
                } else {
                    contentPadding
                }
                HeaderContent(
                    modifier = Modifier
                        .padding(
                            start = contentPadding,
                            top = topPadding,
                            end = contentPadding,
                        )
                        .constrainAs(header) {
                            SignInHeaderConstraints()
                        },
                    screenState = screenState,
                )
                Content(
                    modifier = Modifier.constrainAs(content) {
                        SignInFooterConstraints(header, contentPadding, actionFooter)
                    },
                    screenState = screenState,
                )
                // navigationBarsPadding consumes the navigation bar insets first, so imePadding
                // adds only the part of the keyboard inset beyond them. This lifts the footer
                // above an open keyboard without padding it twice.
                FooterContent(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .imePadding()
                        .constrainAs(actionFooter) {
                            SignInFooterActionConstraints(contentPadding)
                        },
                    onLicenseClicked = SignInFooterPrimaryAction(
                        actionHandler = actionHandler,
                    ),
                    onSettingsClicked = SignInFooterSecondaryAction(
                        screenState = screenState,
                        actionHandler = actionHandler,
                    ),
                    isSettingsClickEnabled = screenState.selectedUser != null,
                )
            }
        }
    }
}

/**
 * Reads the action handler from the local, so it must be composed under SignInScreen's binding.
 */
@Composable
private fun Content(
    modifier: Modifier,
    screenState: SignInScreenState,
) {
    val actionHandler = LocalSignInActionHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding comes after the height, so it sits inside the 180.dp: the logo is fitted
        // into 144.dp with 36.dp of space below it.
        Logo(
            Modifier
                .fillMaxWidth()
                .height(180.dp)
                .padding(bottom = 36.dp),
        )

        // The user picker appears only while canSelectUser is true. With no selected user it shows
        // an empty name, and a tap sends ShowSelectUser.
        AnimatedVisibility(
            visible = screenState.canSelectUser,
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            UserName(
                Modifier,
                userName = screenState.selectedUser?.name ?: "",
                onSelectUserClick = { actionHandler.handle(SignInScreenAction.ShowSelectUser) }
            )
        }
        // Sign-in is enabled only with a selected user, and the click does nothing if none is set.
        // Example: a user with a stored password and an empty screen password leads to
        // InputUserPassword.ForSignIn. A user with no stored password leads to SignIn(user, null).
        // The SignIn branch always passes null as the password.
        SignInAndScanner(
            modifier = Modifier.fillMaxWidth(),
            isEnabledSignIn = screenState.selectedUser != null,
            onSignClicked = {
                screenState.selectedUser?.let { selectedUser ->
                    when {
                        // не введен пароль
                        screenState.password.isNullOrEmpty() && screenState.selectedUser?.password.isNullOrEmpty().not() ->
                            actionHandler.handle(SignInScreenAction.InputUserPassword.ForSignIn)
                        // авторизация
                        else -> actionHandler.handle(SignInScreenAction.SignIn(selectedUser, null))
                    }
                }
            },
            onScannerClicked = { actionHandler.handle(SignInScreenAction.RequestOpenPhotoScanner) }
        )
    }
}

@Composable
private fun LanguageButton(modifier: Modifier, currentLanguage: Language) {
    val actionHandler = LocalSignInActionHandler.current
    // A 42.dp round button labelled with the language's code. Tapping it sends ShowSelectLanguage,
    // which is why it needs the handler local.
    RoundButton(
        modifier = modifier
            .size(42.dp),
        text = currentLanguage.stringCodeValue(),
        textSize = AppTheme.typography.h4.fontSize,
        background = AppTheme.colors.element.primaryVariant,
        color = Color.White,
        onClick = { actionHandler.handle(SignInScreenAction.ShowSelectLanguage) }
    )
}

@Composable
fun Logo(modifier: Modifier) {
    // ContentScale.Inside only scales the drawable down to fit the modifier's bounds, never up.
    Image(
        painter = painterResource(id = R.drawable.ic_logo_login),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Inside
    )
}

@Composable
private fun UserName(
    modifier: Modifier,
    userName: String,
    onSelectUserClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UserNameSpinner(
            Modifier.fillMaxWidth(),
            userName,
            onClicked = onSelectUserClick
        )
    }
}

@Composable
private fun UserNameSpinner(
    modifier: Modifier,
    username: String,
    onClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .background(Color.White, AppTheme.shapes.large),
        contentAlignment = Alignment.CenterEnd
    ) {
        // clickable comes before padding, so the touch area covers the whole padded row. The
        // text's weight(1f) takes the remaining width, which keeps the list icon at the end even
        // for long names.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClicked() }
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = username,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.h5,
                color = AppTheme.colors.element.primaryVariant
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_list_indicator),
                contentDescription = null,
                modifier = Modifier
                    .height(16.dp)
                    .padding(horizontal = 4.dp),
                tint = AppTheme.colors.element.primaryVariant
            )
        }
    }
}

@Composable
private fun SignInAndScanner(
    modifier: Modifier,
    isEnabledSignIn: Boolean,
    onSignClicked: () -> Unit,
    onScannerClicked: () -> Unit
) {
    val resourcesProvider = LocalResources.current
    val settingsManager = LocalSettingsManager.current
    val licenseProvider = LocalLicenseProvider.current
    ConstraintLayout(
        modifier = modifier
    ) {
        val (signButton, scannerButton) = createRefs()
        AppButton(
            modifier =
                Modifier.constrainAs(signButton) {
                    start.linkTo(parent.start)
                    // The scanner button stands at the end: the sign button takes the width beside
                    // it (the whole width while the scanner button is hidden).
                    end.linkTo(scannerButton.start)
                    width = Dimension.fillToConstraints
                },
            text = resourcesProvider.getString(R.string.action_login),
            enabled = isEnabledSignIn,
            style = AppTheme.style.button.orange(),
            onClick = onSignClicked
        )
        // The scanner button shows only when the soft scanner button mode is not NONE and the
        // licence is not in demo mode. Both conditions are read during composition.
        val isShowScannerInternalBtn = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE
        // The box keeps the scanner's place at the end while the hidden button lays out nothing.
        Box(Modifier.constrainAs(scannerButton) { end.linkTo(parent.end) }) {
            AnimatedVisibility(visible = !licenseProvider.isDemoMode() && isShowScannerInternalBtn) {
                ScanButton(Modifier, true, R.drawable.icon_scan, onScannerClicked)
            }
        }
    }
}

@Composable
private fun ScanButton(modifier: Modifier, enabled: Boolean = true, iconId: Int, onClick: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        RoundButton(
            modifier = Modifier.size(42.dp),
            contentPadding = PaddingValues(8.dp),
            iconId = iconId,
            background = Color.Unspecified,
            iconColor = Color.White,
            enabled = enabled,
            onClick = onClick
        )
    }
}

@Composable
private fun HeaderContent(modifier: Modifier, screenState: SignInScreenState) {
    // The weighted Spacer takes all free width, so despite Arrangement.Center the language button
    // and its 16.dp gap sit at the start. The button fades in and out with isShowLanguageButton.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        AnimatedVisibility(
            visible = screenState.isShowLanguageButton,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LanguageButton(
                    modifier = Modifier,
                    currentLanguage = screenState.language
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun FooterContent(
    modifier: Modifier,
    onLicenseClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    isSettingsClickEnabled: Boolean,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // The licence button stands at the start, the settings button at the end.
        val (licenseRef, settingsRef) = createRefs()
        // The licence button keeps the default enabled = true. The settings button below is
        // enabled only when the caller says so, and SignInContentViewData ties that to a selected
        // user.
        RoundButtonIcon(
            Modifier.constrainAs(licenseRef) { start.linkTo(parent.start) },
            iconId = R.drawable.icon_login_license,
            onClick = onLicenseClicked
        )
        RoundButtonIcon(
            Modifier.constrainAs(settingsRef) { end.linkTo(parent.end) },
            isSettingsClickEnabled,
            R.drawable.icon_login_settings,
            onSettingsClicked
        )
    }
}

@Composable
private fun RoundButtonIcon(modifier: Modifier, enabled: Boolean = true, iconId: Int, onClick: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Draws the same 42.dp icon button as ScanButton, with a white icon, Color.Unspecified as
        // background and 8.dp of inner padding.
        RoundButton(
            modifier = Modifier.size(42.dp),
            contentPadding = PaddingValues(8.dp),
            iconId = iconId,
            background = Color.Unspecified,
            iconColor = Color.White,
            enabled = enabled,
            onClick = onClick
        )
    }
}

// PREVIEWS ------------------------------------------------------------------------------------------------------------
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SignInScreenPreview() {
    // Runs the full screen in the USUAL state with one user set, so the content is visible at once
    // instead of waiting in LOADING.
    AppThemePreview { previewData ->
        // Only the view model and the screen state are replaced. The event bus and settings still
        // come from composition locals. The scaffold's toolbar is hidden.
        previewData.toolbarState.isVisible = false
        AppScaffold(toolbarState = previewData.toolbarState) {
            val pageState = rememberSignInScreenState(
                SignInScreenState.ContentState.USUAL,
                User(id = "123", name = "Вася Пупкин", barcode = "123", password = null, isAdmin = false)
            )
            SignInScreen(viewModel = getPreviewViewModel(), screenState = pageState)
        }
    }
}

@Preview
@Composable
private fun LogoPreview() {
    AppThemePreview {
        Logo(
            Modifier.fillMaxWidth()
        )
    }
}

@Preview
@Composable
private fun UserNameSpinnerPreview() {
    AppThemePreview {
        UserNameSpinner(
            Modifier.fillMaxWidth(),
            "123",
            onClicked = {}
        )
    }
}

@Preview
@Composable
private fun SignInAndScannerPreview() {
    AppThemePreview {
        // Reads only the resources, settings and licence locals, not the action handler local, so
        // it can be composed outside SignInScreen.
        SignInAndScanner(
            Modifier.fillMaxWidth(),
            true,
            onSignClicked = {},
            onScannerClicked = {}
        )
    }
}

@Preview
@Composable
private fun LicenseSettingsPreview() {
    AppThemePreview {
        // FooterContent takes its click handlers as parameters, so it also works without the
        // action handler local.
        FooterContent(
            Modifier.fillMaxWidth(),
            onLicenseClicked = {},
            onSettingsClicked = {},
            isSettingsClickEnabled = true,
        )
    }
}

/**
 * An anonymous SignInViewModel whose overrides all do nothing. The full-screen preview passes it
 * instead of the Koin view model, so any call that reaches these methods has no effect.
 */
private fun getPreviewViewModel() = object : SignInViewModel() {
    override fun init() {
    }

    override fun loginByPinCodeAndActivateTrialLicense(pinCode: String?) {
    }

    override fun requestOpenSettings(user: User, password: String?) {
    }

    override fun checkLicenseState() {
    }

    override fun doNotRemindToCheckPromoLicense() {
    }

    override fun requestOpenPhotoScanner() {
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData) {
    }

    override fun signIn(user: User, password: String?) {
    }

    override fun copyDeviceIdToClipboard() {
    }

    override fun enableLicenseByFileFromDemo() {
    }

    override fun registerInCloudAndActivateTrial(email: String) {
    }

    override fun activateTrialLicense() {
    }

    override fun changeLanguage(context: Context, language: Language) {
    }

    override fun performNextStep() {
    }
}

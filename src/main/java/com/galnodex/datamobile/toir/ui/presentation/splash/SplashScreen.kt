/*
 * Startup screen that holds back app initialization until a set of runtime permissions is granted.
 * SplashScreen creates the scaffold, UI states and event handlers, exposes them through
 * composition locals, and renders SplashScreenContent. SplashScreenContent either requests
 * permissions or, once all are granted, shows the logo with a progress card and dispatches the
 * Init action. View-model events flow from eventFlow into the view-model event handler, which can
 * forward them to the action or notification handler. Permission results are written into
 * SplashScreenState, and changes to that state restart the effects that open bottom sheets.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import org.koin.androidx.compose.koinViewModel
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.indicator.AppProgressCard
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppListener
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.rememberAppScreenState
import com.galnodex.datamobile.toir.ui.base.rememberAppToolbarState
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.base.view.rememberContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.splash.handler.SplashActionHandler
import com.galnodex.datamobile.toir.ui.presentation.splash.handler.rememberSplashActionHandler
import com.galnodex.datamobile.toir.ui.presentation.splash.handler.rememberSplashScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.splash.handler.rememberSplashScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.splash.handler.rememberSplashViewModelEventHandler
import kotlinx.coroutines.launch

//region View
private val LocalSplashActionHandler =
    staticCompositionLocalOf<SplashActionHandler> {
        // Reading this local without a provider throws, so SplashScreenContent only works inside a
        // CompositionLocalProvider that supplies a handler, as SplashScreen does below.
        error("No SplashActionHandler provided")
    }

/**
 * The defaults take the view model from Koin and build the screen state from the current
 * resources; the preview replaces both with the stubs at the end of the file.
 */
@Composable
fun SplashScreen(
    viewModel: SplashViewModel = koinViewModel(),
    screenState: SplashScreenState = rememberSplashScreenState(localResources.current)
) {
    val notificationBus = LocalNotificationBus.current
    val resources = localResources.current
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberContentBottomSheetState(coroutineScope)
    val toolbarState = rememberAppToolbarState()
    val appScreenState = rememberAppScreenState(
        false,
        false,
        Color.Transparent,
        Color.Transparent,
        false
    )

    // Permission Request
    val permissionsState = rememberMultiplePermissionsState(RequirePermissions.permissions) {
        // Runs after launchMultiplePermissionRequest returns. The result map is ignored; the
        // callback only raises the flag that makes SplashScreenContent open the permission request
        // sheet.
        screenState.updateNeedRequestPermissions(true)
    }

    // A second request path whose result map is stored in the screen state, where the effect
    // further down reacts to it; the launcher is passed to the component together with
    // permissionsState.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) {
            screenState.updateResultRequestMultiplePermissionsState(it)
        }

    // State Handlers
    val component = rememberSplashScreenComponent(launcher, permissionsState)
    val bottomSheetEventHandler =
        rememberSplashScreenBottomSheetHandler(resources, bottomSheetState, coroutineScope)
    // Bottom sheet events are handled in a coroutine of the screen's scope, and the action handler
    // itself is passed back to the bottom sheet handler.
    val actionHandler =
        rememberSplashActionHandler(viewModel, component) { actionHandler, event ->
            coroutineScope.launch {
                bottomSheetEventHandler.handle(event, actionHandler)
            }
        }
    val viewModelEventHandler = rememberSplashViewModelEventHandler(screenState)
    val notificationEventHandler =
        rememberSplashScreenNotificationHandler(notificationBus)

    // Keyed on Unit, so collection starts once when SplashScreen enters composition and is
    // cancelled when it leaves. Each event goes to viewModelEventHandler with method references to
    // the action and notification handlers.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event: SplashViewModel.Event ->
            viewModelEventHandler.handle(event, actionHandler::handle, notificationEventHandler::handle)
        }
    }

    // Settings required permissions
    LaunchedEffect(key1 = screenState.resultRequestMultiplePermissionsState) {
        // The map stays null until the launcher delivers a result, so nothing is shown on first
        // composition. After any result, if accompanist still reports a missing permission, the
        // "no necessary permissions" sheet opens. Example: result {camera=true, location=false}
        // leaves allPermissionsGranted false, so the sheet is shown.
        if (screenState.resultRequestMultiplePermissionsState != null && !permissionsState.allPermissionsGranted) {
            actionHandler.handle(SplashScreenAction.ShowNoNecessaryPermissionsBottomSheet)
        }
    }

    // These providers must wrap AppScaffold, because SplashScreenContent reads the bottom sheet
    // state and the action handler from them.
    CompositionLocalProvider(
        LocalToolbarState provides toolbarState,
        LocalBottomSheetState provides bottomSheetState,
        LocalScreenState provides appScreenState,
        LocalSplashActionHandler provides actionHandler
    ) {
        // Screen
        AppScaffold(
            scaffoldState = scaffoldState,
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            bottomSheetState = bottomSheetState,
            toolbarState = toolbarState,
            screenState = appScreenState,
            coroutineScope = coroutineScope
        ) {
            SplashScreenContent(
                screenState = screenState,
                permissionsState = permissionsState,
                component = component
            )
        }
    }
}

/**
 * Содержимое стартового экрана приложения.
 *
 * @param permissionsState Состояние разрешений доступа, запрашиваемых приложением.
 * @param screenState SplashScreenState: стейт экрана стартового экран приложения.
 * @param component SplashScreenComponent: делегат логики стартового экран приложения.
 *
 * @see SplashScreenState
 * @see SplashScreenComponent
 */
@Composable
internal fun SplashScreenContent(
    screenState: SplashScreenState,
    permissionsState: MultiplePermissionsState,
    component: SplashScreenComponent
) {
    val bottomSheetState = LocalBottomSheetState.current
    val actionHandler = LocalSplashActionHandler.current

    // Background
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The background is stretched with FillBounds to cover the whole box whatever the aspect
        // ratio. It is drawn first, so the content below it is layered on top.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.drawable.background_login_light),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // Checking and requesting permissions
        if (permissionsState.allPermissionsGranted) {
            // Init
            InitContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppTheme.paddings.content.values()),
                screenState = screenState
            )
            // Keyed on Unit, so Init is dispatched once each time the granted branch enters
            // composition. The bottom sheet is hidden after that, which closes any permission
            // sheet left over from the denied branch.
            LaunchedEffect(Unit) {
                actionHandler.handle(SplashScreenAction.Init)
                bottomSheetState.hide()
            }
        } else {
            // The key is always false inside this branch, so the system request starts as soon as
            // the branch composes. It does not repeat on recomposition while the permissions stay
            // denied.
            LaunchedEffect(permissionsState.allPermissionsGranted) {
                permissionsState.launchMultiplePermissionRequest()
            }
            // Restarts whenever the flag changes, but acts only when it is true. The sheet lists
            // the permissions that component.deniedPermissions() reports at that moment.
            LaunchedEffect(screenState.isNeedRequestPermissions) {
                if (screenState.isNeedRequestPermissions) {
                    actionHandler.handle(
                        SplashScreenAction.ShowRequestPermissionsBottomSheet(
                            component.deniedPermissions()
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun InitContent(
    modifier: Modifier,
    screenState: SplashScreenState
) {
    // The logo and progress card are placed relative to each other, so the logo's position depends
    // on where the card ends up.
    ConstraintLayout(modifier = modifier) {
        val (logoRef, progressIndicatorRef) = createRefs()

        Logo(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .constrainAs(logoRef) {
                    // The logo is centered between the parent top and the card top with bias 0.2.
                    // Example: with 500 dp of free space, 100 dp goes above the logo and 400 dp
                    // below it.
                    linkTo(
                        parent.top,
                        progressIndicatorRef.top,
                        bias = 0.2f
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        LoadProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(progressIndicatorRef) {
                    // Bias 1f between the parent top and bottom pins the card to the bottom edge
                    // of the padded area.
                    linkTo(
                        parent.top,
                        parent.bottom,
                        bias = 1f
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            screenState = screenState
        )
    }

}

@Composable
private fun Logo(modifier: Modifier) {
    // The application name serves as the logo's content description for accessibility.
    val resources = localResources.current
    Image(
        painter = painterResource(R.drawable.ic_logo_login),
        contentDescription = resources.getString(R.string.app_name),
        modifier = modifier,
        contentScale = ContentScale.Inside
    )
}

@Composable
private fun LoadProgressIndicator(
    modifier: Modifier,
    screenState: SplashScreenState
) {
    // A null message becomes an empty string, so the card is drawn without text rather than
    // hidden.
    AppProgressCard(
        modifier = modifier,
        text = screenState.stateMessage ?: ""
    )
}

/**
 * Renders the full SplashScreen with stub state and view model, so the scaffold and composition
 * locals are exercised in the preview too.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun ScreenPreview() {
    AppThemePreview {
        SplashScreen(
            screenState = getSplashScreenPreviewState(),
            viewModel = getPreviewViewModel()
        )
    }
}

//endregion

//region Stubs

private fun getSplashScreenPreviewState(): SplashScreenState {
    // A fixed preview state: the message is constant, the permission flag is false, and every
    // update method does nothing, so the preview never changes.
    return object : SplashScreenState() {
        override val stateMessage: String? = "Инициализация"
        override val isNeedRequestPermissions: Boolean = false
        /**
         * An empty map, not null, so the permission result counts as already delivered.
         */
        override val resultRequestMultiplePermissionsState: Map<String, Boolean>? = mapOf()
        override fun updateNeedRequestPermissions(value: Boolean) {}
        override fun updateResultRequestMultiplePermissionsState(value: Map<String, Boolean>) {}
        override fun updateStateMessage(message: String) {}
    }
}

private fun getPreviewViewModel(): SplashViewModel {
    // The three overridden members have empty bodies, so the preview view model starts no app
    // initialization and reacts to no state changes.
    return object : SplashViewModel() {
        override fun initialize() {}
        override fun onInitAppStateChanged(state: InitAppListener.State) {}
        override fun onInitFinished() {}
    }
}

//endregion

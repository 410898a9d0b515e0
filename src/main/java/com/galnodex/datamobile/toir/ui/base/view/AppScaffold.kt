package com.galnodex.datamobile.toir.ui.base.view

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.derivedStateOf
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.inner.AppInnerBottomSheetScaffold
import com.galnodex.component.ui.element.bottomsheet.inner.rememberInnerBottomSheetState
import com.galnodex.component.ui.element.indicator.floating.ExpandableFloatingIndicators
import com.galnodex.component.ui.element.indicator.floating.FloatingIndicator
import com.galnodex.component.ui.element.snackbar.TopSnackbarHostState
import com.galnodex.component.ui.element.snackbar.rememberTopSnackbarHostState
import com.galnodex.component.ui.element.swipe.VerticalSwipeToDismiss
import com.galnodex.component.ui.element.swipe.rememberVerticalDismissState
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.domain.enums.SoundType
import com.galnodex.component.ui.element.snackbar.NotificationSnackbarParams
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.theme.LocalHardwareManager
import com.galnodex.datamobile.toir.theme.LocalInnerBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.AppScreenState
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Каркас экрана приложения: тулбар, нижняя панель, шторки, снекбары сверху и снизу, плавающие
 * индикаторы, плавающая кнопка сканирования и оверлеи экрана.
 *
 * Ошибки, исключения и снекбары приходят через NotificationBus и показываются здесь.
 *
 * @param onFailure Если задан, получает каждую Failure из шины вместо показа ошибки по умолчанию.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    toolbarState: AppToolbarState = LocalToolbarState.current,
    bottomSheetState: ContentBottomSheetState = LocalBottomSheetState.current,
    screenState: AppScreenState = LocalScreenState.current,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    backgroundColor: Color? = null,
    onFailure: (suspend (com.galnodex.datamobile.toir.core.functional.Failure) -> Unit)? = null,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val activity = LocalActivity.current
    val settingsManager = LocalSettingsManager.current
    val deviceManager = LocalHardwareManager.current
    val soundManager = LocalSoundManager.current
    val notificationBus = LocalNotificationBus.current
    val failureHandler = LocalFailureHandler.current
    val resources = LocalResources.current

    val topSnackbarHostState = rememberTopSnackbarHostState()
    val snackbarParams = remember { mutableStateOf<SnackbarParams?>(null) }
    val sheetContent = remember { mutableStateOf<@Composable () -> Unit>({}) }
    val innerBottomSheetState = rememberInnerBottomSheetState()
    val indicators = remember { mutableStateOf<List<FloatingIndicator>>(emptyList()) }
    val statusBarsHeight = remember { mutableStateOf(0f) }
    statusBarsHeight.value = with(density) { WindowInsets.statusBars.getTop(density).toDp().value }

    // The button is shown only where the screen asks for it and the settings enable it.
    val isSoftFloatingButtonVisible by remember {
        derivedStateOf {
            screenState.isHasSoftFloatingScanButton &&
                settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE
        }
    }
    val softFloatingButtonState = rememberMovableSoftFloatingScanButtonState(
        settingsManager = settingsManager,
        configuration = configuration,
        initialIsVisible = isSoftFloatingButtonVisible
    )

    // Notifications: snackbars, failure results, failures and exceptions from the bus.
    LaunchedEffect(Unit) {
        notificationBus.snackbarFlow.collect(
            SnackbarParamsCollector(
                scaffoldState.snackbarHostState, topSnackbarHostState, deviceManager,
                soundManager, settingsManager, coroutineScope, snackbarParams
            )
        )
    }
    LaunchedEffect(Unit) {
        notificationBus.failureResultFlow.collect(
            FailureResultCollector(coroutineScope, bottomSheetState, notificationBus, resources)
        )
    }
    LaunchedEffect(Unit) {
        NotNullFailureFlow(notificationBus.failureFlow)
            .collect(FailureCollector(onFailure, notificationBus, failureHandler))
    }
    LaunchedEffect(Unit) {
        notificationBus.exceptionFlow.collect(ThrowableCollector(notificationBus, resources))
    }

    // Bottom sheet: events from its state are applied here, and its content is copied for the
    // crossfade.
    LaunchedEffect(Unit) {
        bottomSheetState.stateFlow.collect(BottomSheetEventCollector(bottomSheetState))
    }
    LaunchedEffect(bottomSheetState.sheetContent.value) {
        SheetContentSyncer(sheetContent, bottomSheetState)(this)
    }
    LaunchedEffect(innerBottomSheetState.sheetState.currentValue) {
        syncScanDestinations(innerBottomSheetState, screenState)
        clearSheetContentIfClosed(innerBottomSheetState)
    }

    // A new orientation moves the button to the position saved for it.
    LaunchedEffect(configuration.orientation) {
        FloatingButtonPositionUpdater(softFloatingButtonState, settingsManager, context)()
    }
    LaunchedEffect(isSoftFloatingButtonVisible) {
        softFloatingButtonState.isVisible = isSoftFloatingButtonVisible
    }

    CompositionLocalProvider(LocalInnerBottomSheetState provides innerBottomSheetState) {
        ModalBottomSheetLayout(
            modifier = modifier,
            sheetState = bottomSheetState.modalBottomSheetState,
            sheetContent = { SheetCrossfade(sheetContent)() },
        ) {
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = { AppScaffoldTopBar(toolbarState)() },
                bottomBar = { AnimatedBottomBarSlot(toolbarState, bottomBar)() },
                snackbarHost = {
                    BottomSnackbarSlot(Modifier, it, snackbarParams)(it)
                },
                backgroundColor = backgroundColor ?: screenState.systemBarsColor,
            ) { paddingValues ->
                AppInnerBottomSheetScaffold(
                    modifier = Modifier.padding(paddingValues),
                    state = innerBottomSheetState,
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        content()
                        indicators.value = screenState.floatingIndicators.toList()
                        IndicatorsOverlay(screenState, this, indicators)()
                        screenState.overlayContent.values.forEach { it.content() }
                    }
                }
            }
            TopSnackbarOverlay(topSnackbarHostState, statusBarsHeight, snackbarParams)()
            AnimatedVisibility(
                visible = softFloatingButtonState.isVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                SoftFloatingButtonContent(
                    softFloatingButtonState, context, coroutineScope, bottomSheetState,
                    activity, settingsManager, deviceManager
                )(this)
            }
        }
    }
}

/**
 * Нижний снекбар: смахивается в любую сторону, действие закрывает его перед выполнением.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BottomSnackbarHost(
    modifier: Modifier,
    hostState: SnackbarHostState,
    params: SnackbarParams?,
) {
    SnackbarHost(hostState = hostState, modifier = modifier) { snackbarData ->
        // Without params there is nothing to draw the snackbar from.
        params ?: return@SnackbarHost
        val dismissState = rememberDismissState(
            confirmStateChange = BottomSnackbarDismissHandler(snackbarData)
        )
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
            background = {},
            dismissContent = BottomSnackbarHostItem(
                params,
                BottomSnackbarActionHandler(snackbarData, params.action ?: {})
            )
        )
    }
}

/**
 * Верхний снекбар под строкой состояния: смахивается вверх.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TopSnackbarHost(
    hostState: TopSnackbarHostState,
    statusBarHeight: Dp,
    params: SnackbarParams?,
) {
    com.galnodex.component.ui.element.snackbar.TopSnackbarHost(state = hostState) { snackbarData ->
        params ?: return@TopSnackbarHost
        VerticalSwipeToDismiss(
            modifier = Modifier,
            state = rememberVerticalDismissState(
                confirmChange = TopSnackbarDismissHandler(snackbarData)
            ),
        ) {
            TopSnackbarContent(
                statusBarHeight,
                params,
                TopSnackbarActionHandler(snackbarData, params.action ?: {})
            )()
        }
    }
}

/**
 * Плавающие индикаторы экрана, по одному под другим.
 */
@Composable
internal fun Indicators(
    modifier: Modifier,
    indicators: List<FloatingIndicator>,
) {
    ExpandableFloatingIndicators(
        modifier = modifier,
        indicators = indicators,
        collapseInScroll = false,
    )
}

/**
 * Plays the snackbar's sound (its own type, else the one that fits the snackbar type) when the
 * params ask for sound, vibrates on errors, then shows the snackbar through [show].
 */
internal suspend fun handleSnackbar(
    params: SnackbarParams,
    deviceManager: HardwareManager,
    soundManager: SoundManager,
    settingsManager: SettingsManager,
    show: suspend () -> Unit,
) {
    if (params.withSound) {
        settingsManager.sound?.let { sounds ->
            val soundItem = when (params.soundType) {
                SoundType.SUCCESS_SCAN -> sounds.successScan
                SoundType.SUCCESS_ROW -> sounds.successRow
                SoundType.SUCCESS_OPERATION -> sounds.successOperation
                SoundType.NEW_DATA -> sounds.newData
                SoundType.OTHER_NOTIFICATION -> sounds.warningOperation
                SoundType.ERROR -> sounds.error
                null -> when (params.type) {
                    NotificationSnackbarParams.Type.ERROR -> sounds.error
                    NotificationSnackbarParams.Type.WARNING -> sounds.warningOperation
                    else -> sounds.successOperation
                }
            }
            soundManager.playSoundIfAllow(soundItem)
        }
    }
    if (params.type == NotificationSnackbarParams.Type.ERROR) {
        vibrate(deviceManager, 200)
    }
    show()
}

internal suspend fun vibrate(deviceManager: HardwareManager, milliseconds: Long) {
    deviceManager.vibrate(milliseconds)
}

/**
 * Keeps the dragged button's position for the current orientation in the device settings, as
 * setupDefaultButtonPosition does for the default one.
 */
internal fun saveScreenFloatingButtonPosition(
    context: Context,
    settingsManager: SettingsManager,
    offset: Offset,
) {
    val deviceSettings = settingsManager.device
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        deviceSettings.softScannerButtonPosXPortrait = offset.x.toInt()
        deviceSettings.softScannerButtonPosYPortrait = offset.y.toInt()
    } else {
        deviceSettings.softScannerButtonPosXLandscape = offset.x.toInt()
        deviceSettings.softScannerButtonPosYLandscape = offset.y.toInt()
    }
}

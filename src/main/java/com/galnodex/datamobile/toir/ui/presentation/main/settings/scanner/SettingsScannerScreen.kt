/*
 * Shows the barcode scanner's vendor-specific properties as a list of settings cards and saves
 * them when the user goes back. The screen reads its shared objects from composition locals and
 * builds three handlers: one for bottom sheets, one for actions, and one for view-model events. On
 * first composition it sets up the screen and toolbar, forwards every `model.eventFlow` event
 * through the event handler to `actionHandler::handle`, and dispatches `LoadSettings`. The content
 * switches on `state.state`, and `getItem` turns each property into a `SettingsItem`. Item clicks
 * reach the action handler through a private composition local.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.prefs.mappers.BarcodeScannerPropertyNameMapper
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.base.AppScreenState
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsItemContent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler.SettingsScannerActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler.rememberSettingsScannerActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler.rememberSettingsScannerScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler.rememberSettingsScannerViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * By default the state starts in LOADING, with the scanner vendor taken from the current device
 * settings in `LocalSettingsManager`.
 */
@Composable
fun SettingsScannerScreen(
    model: SettingsScannerViewModel = koinViewModel(),
    state: SettingsScannerScreenState = rememberSettingsScannerScreenState(
        SettingsScannerScreenState.ScreenState.LOADING,
        LocalSettingsManager.current.device.scannerVendor,
    )
) {
    val resourcesProvider = LocalResources.current
    val toolbarState = LocalToolbarState.current
    // The provided bottom sheet state must be an `AppBottomSheetState`, because the cast throws
    // for any other type.
    val bottomSheetState = LocalBottomSheetState.current as AppBottomSheetState
    val screenState = LocalScreenState.current
    val navigator = LocalNavigator.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val settingsBottomSheetHandler =
        rememberSettingsScannerScreenBottomSheetHandler(
            resourcesProvider,
            bottomSheetState,
            coroutineScope
        )
    // Each bottom sheet event runs in a new coroutine of the composition-bound scope, so the
    // action handler can trigger it from plain code. These coroutines are cancelled when the
    // screen leaves composition.
    val bottomSheetEvent: (SettingsScannerActionHandler, SettingsScannerScreenEvent.BottomSheet) -> Unit =
        { handler, event ->
            coroutineScope.launch {
                settingsBottomSheetHandler.handle(event, handler)
            }
        }
    val actionHandler: SettingsScannerActionHandler =
        rememberSettingsScannerActionHandler(state, model, navigator, bottomSheetEvent)
    val eventHandler =
        rememberSettingsScannerViewModelEventHandler(state)

    // Each `LaunchedEffect(Unit)` runs once when the screen enters composition. Setting up the
    // screen and toolbar here keeps it from repeating on recomposition.
    LaunchedEffect(Unit) {
        setupAppScreenState(screenState)
        setupToolbarState(resourcesProvider, toolbarState, listState)
    }
    // Collection lasts as long as the screen is composed. Each event may call back into the action
    // handler through the passed function reference.
    LaunchedEffect(Unit) {
        model.eventFlow.collect {
            eventHandler.handle(it, actionHandler::handle)
        }
    }
    // Every back press dispatches `Save` and then returns true to `AppBackHandler`.
    AppBackHandler {
        actionHandler.handle(SettingsScannerScreenAction.Save)
        true
    }
    // The state starts in LOADING, so the indicator stays visible until the action handler moves
    // the state on after loading.
    LaunchedEffect(Unit) {
        actionHandler.handle(SettingsScannerScreenAction.LoadSettings)
    }
    // Providing the handler here lets `SettingItemContent`, deep in the list, read it without
    // passing it through every composable.
    ActionHandlerScreen(LocalSettingsScannerActionHandler provides actionHandler) {
        SettingsScannerScreenContent(state, listState)
    }
}

@Composable
private fun SettingsScannerScreenContent(
    state: SettingsScannerScreenState,
    listState: LazyListState
) {
    // Any other screen state renders nothing.
    when (state.state) {
        SettingsScannerScreenState.ScreenState.LOADING -> LoadingContent()
        SettingsScannerScreenState.ScreenState.USUAL -> DataContent(state, listState)
        else -> Unit
    }
}

@Composable
private fun LoadingContent() {
    // The indicator sits at the top center inside the indicator padding, not in the middle of the
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.indicator.values()),
        contentAlignment = Alignment.TopCenter
    ) {
        LoadDataIndicator()
    }
}

@Composable
private fun DataContent(state: SettingsScannerScreenState, listState: LazyListState) {
    val paddingValues = AppTheme.paddings.list.values()
    LazyColumn(
        state = listState,
        contentPadding = paddingValues
    ) {
        // LazyColumn needs unique keys, so two properties whose `hashCode` values match would
        // clash. `contentType` groups items by runtime subclass, so compositions are reused only
        // between items of the same kind.
        items(
            items = state.settings,
            key = { item -> item.property.hashCode() },
            contentType = { item -> item.javaClass }
        ) { item ->
            SettingItemContent(state, item)
            // The spacer follows every item, including the last one and items that render nothing.
            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
        }
    }
}

@Composable
private fun SettingItemContent(state: SettingsScannerScreenState, item: AvailableBarcodeScannerProperty) {
    val resourcesProvider = LocalResources.current
    val actionHandler = LocalSettingsScannerActionHandler.current
    // When `getItem` returns null, the card is skipped entirely.
    val settingItem = getItem(resourcesProvider, state.nameMapper, item)
    settingItem?.let { settingItem ->
        CardListItem(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The callback passes on whichever `SettingsItem` `SettingsItemContent` reports as
            // clicked.
            SettingsItemContent(settingItem, onClick = {
                actionHandler.handle(
                    SettingsScannerScreenAction.HandleItemClick(
                        it
                    )
                )
            })
        }
    }
}

/**
 * Converts one scanner property into a settings item with a localized title, recursing into
 * sub-items. Children that cannot be converted are dropped by `mapNotNull`.
 */
private fun getItem(
    resourcesProvider: ResourcesProvider,
    nameMapper: BarcodeScannerPropertyNameMapper,
    item: AvailableBarcodeScannerProperty
): SettingsItem? {
    // A null mapping means the property has no title resource. In that case the property and all
    // of its children are hidden.
    val key = nameMapper.map(item.property.key) ?: return null
    // Boolean items treat a null or non-Boolean value as false. List items get `selectedIndex` -1
    // when the current value is not among `item.values`. A missing string or list value shows as
    // an empty string. Any other subclass yields null.
    return when (item) {
        is AvailableBarcodeScannerProperty.ScannerBooleanProperty -> SettingsItem.Detail.BooleanItem(
            item.property.key,
            item.property.value == true,
            resourcesProvider.getString(key),
            subItems = item.subItems?.mapNotNull { getItem(resourcesProvider, nameMapper, it) }
        )

        is AvailableBarcodeScannerProperty.ScannerIntProperty -> {
            // The bounds are copied into locals so the null checks smart-cast them for `IntRange`.
            // For example, min 0 and max 10 give `IntRule(step = 1, range = 0..10)`.
            val min = item.min
            val max = item.max
            SettingsItem.Detail.IntItem(
                item.property.key,
                resourcesProvider.getString(key),
                item.property.value as? Int,
                "${item.property.value}",
                null,
                rule = if (min != null && max != null) {
                    SettingsItem.SelectableRule.IntRule(
                        step = 1,
                        range = IntRange(min, max)
                    )
                } else {
                    // If either bound is missing, only the step of 1 is set and no range is
                    // passed.
                    SettingsItem.SelectableRule.IntRule(step = 1)
                }
            )
        }

        is AvailableBarcodeScannerProperty.ScannerStringListProperty -> SettingsItem.Detail.ListItem(
            item.property.key,
            resourcesProvider.getString(key),
            item.values,
            value = item.property.value as? String ?: "",
            valueTitle = item.property.value as? String ?: "",
            textItem = { _, value -> value },
            selectedIndex = item.values.indexOf(item.property.value)
        )

        is AvailableBarcodeScannerProperty.ScannerStringProperty -> SettingsItem.Detail.StringItem(
            item.property.key,
            resourcesProvider.getString(key),
            item.property.value as String?,
            item.property.value as String? ?: "",
            null
        )

        is AvailableBarcodeScannerProperty.ScannerCategoryProperty -> SettingsItem.Category(
            item.property.key,
            resourcesProvider.getString(key),
            subItems = item.subItems?.mapNotNull { getItem(resourcesProvider, nameMapper, it) }
        )

        else -> null
    }
}

/**
 * Reading this local without a provider fails with the error below. Because it is static, a new
 * provided value recomposes the whole provided subtree.
 */
private val LocalSettingsScannerActionHandler =
    staticCompositionLocalOf<SettingsScannerActionHandler> {
        error("No SettingsScannerActionHandler provided")
    }

/**
 * Scanning and the floating scan button are turned off while this screen is shown.
 */
private fun setupAppScreenState(appScreenState: AppScreenState) {
    appScreenState.isCanScan = false
    appScreenState.isHasSoftFloatingScanButton = false
}

private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
    listState: LazyListState
) {
    toolbarState.title =
        resourcesProvider.getString(R.string.title_settings_device_scan_scanner_settings)
    toolbarState.isVisible = true
    // The toolbar shares the same list state as the LazyColumn, so it can react to the list's
    // scrolling.
    toolbarState.scrollState = listState
}

/**
 * The preview model uses the HONEYWELL vendor, and its load and save do nothing.
 */
private fun getPreviewViewModel(): SettingsScannerViewModel {
    return object : SettingsScannerViewModel() {
        override val scannerVendor: BarcodeScannerVendor = BarcodeScannerVendor.HONEYWELL

        override fun loadSettings() { /* No-op */
        }

        override fun save(settings: List<AvailableBarcodeScannerProperty>) { /* No-op */
        }
    }
}

/**
 * The preview state is fixed to USUAL and holds one enabled boolean property. Every read of
 * `settings` builds a new list, and all updates are ignored.
 */
private fun getPreviewScreenState() =
    object : SettingsScannerScreenState() {
        override val scannerVendor: BarcodeScannerVendor = BarcodeScannerVendor.HONEYWELL

        override val nameMapper: BarcodeScannerPropertyNameMapper = BarcodeScannerPropertyNameMapper(scannerVendor)

        override val state: ScreenState
            get() = ScreenState.USUAL

        override val settings: SnapshotStateList<AvailableBarcodeScannerProperty>
            get() = listOf(
                AvailableBarcodeScannerProperty.ScannerBooleanProperty(
                    "DEC_QR_ENABLED",
                    true
                )
            ).toMutableStateList()

        override fun setLoadingContentState() { /* No-op */
        }

        override fun setUsualContentState() { /* No-op */
        }

        override fun updateItem(key: String, value: Float?) { /* No-op */
        }

        override fun updateItem(key: String, value: Int?) { /* No-op */
        }

        override fun updateItem(key: String, value: String?) { /* No-op */
        }

        override fun updateItem(key: String, value: Boolean) { /* No-op */
        }

        override fun updateSettings(items: List<AvailableBarcodeScannerProperty>) { /* No-op */
        }
    }

/**
 * Renders only the list with the preview state, without handlers or a toolbar.
 */
@Preview
@Composable
private fun DataContentPreview() {
    AppThemePreview {
        DataContent(getPreviewScreenState(), rememberLazyListState())
    }
}

/**
 * Runs the full screen inside `AppScaffold` with the preview model and state, so its effects and
 * handlers are created too.
 */
@Preview
@Composable
private fun SettingsScannerScreenPreview() {
    AppThemePreview {
        AppScaffold {
            SettingsScannerScreen(getPreviewViewModel(), getPreviewScreenState())
        }
    }
}

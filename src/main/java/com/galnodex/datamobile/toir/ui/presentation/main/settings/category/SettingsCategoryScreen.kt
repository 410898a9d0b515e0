/*
 * Renders one settings category as a list, a loading indicator or a not-found placeholder,
 * depending on the screen state. It first reads the shared app objects from composition locals and
 * builds the screen state and its handlers. One-time effects then turn off scanning, set up the
 * toolbar and search, and subscribe to the activity and view model event flows. Finally they send
 * Init followed by LoadSettings. User actions go through the action handler, which routes bottom
 * sheet events back through the screen's coroutine scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.rememberSettingsCategoryActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.rememberSettingsCategoryScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.rememberSettingsCategoryScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.rememberSettingsCategoryViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Composable-функция, отображающая экран настроек.
 *
 * @param viewModel ViewModel экрана настроек.
 * @param categoryId Идентификатор категории настроек.
 * @param categoryName Наименование категории настроек
 */
@Composable
fun SettingsContentScreen(
    viewModel: SettingsCategoryViewModel = koinViewModel(),
    categoryId: String,
    categoryName: String,
) {
    // Each of these reads a composition local from an enclosing provider. The values are captured
    // by the handlers and effects below, so they take part in event handling and do not just feed
    // the layout.
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val bus = LocalNotificationBus.current
    val activityEventBus = LocalActivityEventBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val appScreenState = LocalScreenState.current
    val activity = LocalActivity.current
    /** Область корутин экрана */
    val coroutineScope = rememberCoroutineScope()
    /** Состояние списка lazyColumn */
    val listState = rememberLazyListState()
    /** Объект построения сценариев действий */
    val component = rememberSettingsCategoryScreenComponent()
    /** Состояние экрана */
    val screenState =
        rememberSettingsCategoryScreenState(
            SettingsCategoryScreenState.ContentState.LOADING,
            categoryId,
            categoryName
        )
    /** Объект обработки сценариев в модальном окне */
    val bottomSheetHandler =
        rememberSettingsCategoryScreenBottomSheetHandler(
            screenState,
            resources,
            component,
            bottomSheetState,
            coroutineScope
        )
    /** Объект обработки действий на экране настроек */
    val actionHandler =
        rememberSettingsCategoryActionHandler(
            viewModel,
            component,
            navigator,
            activity
        ) { handler, event ->
            coroutineScope.launch {
                // The handler callback starts a coroutine in the scope from
                // rememberCoroutineScope, so any pending bottom sheet work is cancelled once the
                // screen leaves composition.
                bottomSheetHandler.handle(event, handler)
            }
        }
    /** Объект обработки событий состояния вью модели */
    val viewModelEventHandler = rememberSettingsCategoryViewModelEventHandler(screenState)
    /** Объект обработки уведомлений */
    val notificationEventHandler =
        rememberSettingsCategoryScreenNotificationHandler(bus, resources)

    // Отключить сканирование на экране
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once, when the screen enters composition. These flags are only
        // cleared here and are never set back on this screen.
        appScreenState.isCanScan = false
        appScreenState.isHasSoftFloatingScanButton = false
    }
    // Кастомизация экрана
    LaunchedEffect(Unit) {
        // Установить заголовок экрана
        val title = screenState.categoryName.takeIf { !it.isNullOrEmpty() && it != "MAIN" }
            ?: resources.getString(R.string.title_settings)
        // When categoryName is null, empty or exactly "MAIN", the title falls back to
        // title_settings. For example, "MAIN" gives the settings string, while "category_name" is
        // shown as is.
        toolbarState.title = title
        // Показывать тулбар
        toolbarState.isVisible = true
        // The toolbar receives the same listState that the LazyColumn in SettingsListContent uses,
        // so both refer to one scroll position.
        toolbarState.scrollState = listState
        // The ID comparison turns search on for the main category only. Other categories get false
        // for both flags and null as valueState, so searchValue is not bound to the toolbar there.
        val isMainCategory = screenState.categoryId == "MAIN"
        // Установить возможность и поведение поиска
        toolbarState.setupSearch(
            isMainCategory,
            isMainCategory,
            valueState = if (isMainCategory) screenState.searchValue else null
        )
    }
    // Реагировать на изменение значения поиска
    com.galnodex.component.utils.ChangedEffect(screenState.searchValue) {
        // Whenever ChangedEffect reports a new searchValue, the settings are requested again with
        // that text. The first load is sent by the init effect at the end.
        actionHandler.handle(SettingsCategoryScreenAction.LoadSettings(it))
    }
    // Подписка на события состояния экрана Activity
    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen stays composed. Each activity event goes to a
        // collector that can dispatch actions and change the screen state, the toolbar and
        // resources-based text.
        activityEventBus.eventFlow.collect(
            SettingsContentScreenActivityEventCollector(actionHandler, screenState, toolbarState, resources)
        )
    }
    // Подписка на события состояний вью модели
    LaunchedEffect(Unit) {
        // View model events are passed to a collector that holds the state handler, the action
        // handler and the notification handler, so one event can update the state, trigger actions
        // and show notifications.
        viewModel.eventFlow.collect(
            SettingsContentScreenViewModelEventCollector(viewModelEventHandler, actionHandler, notificationEventHandler)
        )
    }
    // Действия на этапе инициализации экрана
    LaunchedEffect(Unit) {
        // Both calls run in one coroutine, in order, so Init is always handled before the first
        // LoadSettings. That load uses whatever value searchValue holds at this moment.
        actionHandler.handle(SettingsCategoryScreenAction.Init(categoryId, categoryName))
        actionHandler.handle(SettingsCategoryScreenAction.LoadSettings(screenState.searchValue.value))
    }

    // This provides actionHandler to the content tree, so SettingsListContent can read it from
    // LocalSettingsCategoryActionHandler instead of taking it as a parameter.
    ActionHandlerScreen(LocalSettingsCategoryActionHandler provides actionHandler) {
        SettingsContentScreenContent(screenState, listState)
    }
}

/**
 * The default value throws, so reading this local outside the ActionHandlerScreen provision above
 * fails during composition.
 */
private val LocalSettingsCategoryActionHandler: ProvidableCompositionLocal<SettingsCategoryActionHandler> =
    staticCompositionLocalOf { error("SettingsCategoryActionHandler is not provided") }

@Composable
private fun SettingsContentScreenContent(
    screenState: SettingsCategoryScreenState,
    lazyListState: LazyListState
) {
    // Only LOADING and USUAL produce content. Any other content state renders nothing at all.
    when (screenState.contentState) {
        SettingsCategoryScreenState.ContentState.LOADING -> LoadingContent()
        SettingsCategoryScreenState.ContentState.USUAL -> {
            // The placeholder needs both an empty list and non-empty search text. An empty list
            // with no search still goes to SettingsListContent and shows an empty column.
            if (screenState.settings.isEmpty() && !screenState.searchValue.value.isNullOrEmpty()) {
                SettingsNotFoundContent()
            } else {
                SettingsListContent(screenState, lazyListState)
            }
        }

        else -> {}
    }
}

/** Возвращает содержимое состояния загрузки данных */
@Composable
private fun LoadingContent() {
    // Fills the screen and pins the indicator to the top centre, inset by the theme's indicator
    // paddings.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    AppTheme.paddings.indicator.values()
                ),
        contentAlignment = Alignment.TopCenter
    ) {
        LoadDataIndicator()
    }
}

/** Возвращает содержимое состояния когда ничего не найдено */
@Composable
private fun SettingsNotFoundContent() {
    val resources = LocalResources.current
    // Fills the available space with the state_data_not_found message from the current resources.
    DataNotFoundPlaceholder(
        Modifier.fillMaxSize(),
        resources.getString(R.string.state_data_not_found)
    )
}

/** Список элементов */
@Composable
private fun SettingsListContent(
    screenState: SettingsCategoryScreenState,
    lazyListState: LazyListState
) {
    val actionHandler = LocalSettingsCategoryActionHandler.current
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize(),
        state = lazyListState,
        contentPadding = AppTheme.paddings.content.values(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.sizes.listSpacer),
    ) {
        // The item renderer is built once for each run of the LazyColumn content from the current
        // settings list and the provided handler. It is then called with the item scope and an
        // index for each of settings.size rows.
        val itemContent = SettingsListItemContent(screenState.settings, actionHandler)
        items(screenState.settings.size) { index ->
            itemContent(this, index)
        }
    }
}

/**
 * This shows the screen inside AppThemePreview with a stub view model. Because "category_id" is
 * not "MAIN", search stays off and the toolbar title is "category_name".
 */
@Composable
private fun SettingsContentScreenPreview() {
    AppThemePreview {
        SettingsContentScreen(
            viewModel = getPreviewViewModel(),
            categoryId = "category_id",
            categoryName = "category_name"
        )
    }
}

/**
 * An anonymous SettingsCategoryViewModel with every operation left empty. Only items carries data:
 * three category entries built by getCategoryItemPreview.
 */
private fun getPreviewViewModel(): SettingsCategoryViewModel = object : SettingsCategoryViewModel() {
    override var categoryId: String? = null
    override var categoryName: String? = null
    override var filter: String? = null
    override var items: List<SettingsItem> = listOf(
        getCategoryItemPreview(1),
        getCategoryItemPreview(2),
        getCategoryItemPreview(3)
    )

    override fun init(categoryId: String?, categoryName: String?) {}

    override fun loadRfidBluetoothDevices() {}

    override fun loadSettings(searchValue: String?) {}

    override fun loadSounds() {}

    override fun reloadSettings() {}

    override fun save(item: SettingsItem.Detail.BooleanItem, value: Boolean) {}

    override fun save(item: SettingsItem.Detail.FloatItem, value: Float?) {}

    override fun save(item: SettingsItem.Detail.IntItem, value: Int?) {}

    override fun save(item: SettingsItem.Detail.StringItem, value: String?) {}

    override fun <T> saveFromList(item: SettingsItem.Detail.ListItem<T>, value: T, selectedPosition: Int?) {}

    override fun <T> saveFromMultiList(
        item: SettingsItem.Detail.MultiSelectListItem<T>,
        values: List<T>?,
        selectedIndexes: List<Int>?
    ) {}

    override fun setIsLoggerEnabledSetting(value: Boolean) {}

    override fun setIsWriteNetworkLogSetting(value: Boolean) {}

    override fun setLoggerKeepDataInDaysSetting(value: Int?) {}
}

/**
 * i is used as an index into ClickMode.entries, and any index outside the entries falls back to
 * BASIC. With the calls above, items 1, 2 and 3 take the entries at those positions where they
 * exist.
 */
private fun getCategoryItemPreview(i: Int): SettingsItem.CategoryItem {
    return (SettingsItem.ClickMode.entries.getOrNull(i) ?: SettingsItem.ClickMode.BASIC).let {
        SettingsItem.CategoryItem(
            id = "id $i",
            title = "title  $i",
            subtitle = "subtitle $i",
            clickMode = it,
        )
    }
}

/*
 * Shows a pull-to-refresh, paged list of defect log records for the user to pick one. The screen
 * sets up the toolbar and scan flags once, binds the toolbar search text to the view model, and
 * passes barcode scans from the activity event bus on to the view model. Events from the view
 * model go through an event handler, which is given the action and notification handlers as
 * callbacks. The action handler is provided through a composition local, so each list card can
 * dispatch a SelectDefectLog action without it being passed down through every composable.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.ui.element.text.TitleSubtitleView
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler.ChooseDefectLogActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler.rememberChooseDefectLogActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler.rememberChooseDefectLogScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler.rememberChooseDefectLogViewModelEventHandler

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Static local with no usable default: reading it outside the provider set up by
 * ActionHandlerScreen throws at once through error().
 */
private val LocalChooseDefectLogActionHandler: ProvidableCompositionLocal<ChooseDefectLogActionHandler> =
    staticCompositionLocalOf { error("No ChooseDefectLogActionHandler provided") }

/**
 * unitId and nodeId reach the view model only as Koin constructor parameters, and both default to
 * null. A caller may pass its own view model instead, which is what the preview does.
 */
@Composable
fun ChooseDefectLogScreen(
    unitId: String? = null,
    nodeId: String? = null,
    viewModel: ChooseDefectLogViewModel = koinViewModel { parametersOf(unitId, nodeId) },
) {
    val screenState = LocalScreenState.current
    val toolbar = LocalToolbarState.current
    val resources = LocalResources.current
    val bus = LocalActivityEventBus.current

    val listState = rememberLazyListState()

    val actionHandler = rememberChooseDefectLogActionHandler()
    val eventHandler = rememberChooseDefectLogViewModelEventHandler()
    val notificationEventHandler = rememberChooseDefectLogScreenNotificationHandler()

    // Keyed on Unit, so this runs once when the screen enters composition. Nothing here puts the
    // toolbar or scan flags back when the screen leaves.
    LaunchedEffect(Unit) {
        toolbar.title = resources.getString(R.string.title_defect_list)
        toolbar.isVisible = true
        toolbar.scrollState = listState
        toolbar.setupSearch(true)
        screenState.isCanScan = true
        screenState.isHasSoftFloatingScanButton = true
    }

    // Следим за изменением текста поиска
    toolbar.search?.searchValue?.apply {
        // The field is reset from viewModel.searchText on every recomposition. The change callback
        // is remembered per view model instance, so the same lambda is reused. If the toolbar has
        // no search or no searchValue, the block is skipped and search is never bound.
        value = viewModel.searchText
        ChangedEffect(this, remember(viewModel) { { viewModel.onSearchText(it) } })
    }

    // Collects for as long as the screen is composed and hands each event to the event handler,
    // together with references to the action and notification handlers so it can pass the event
    // on.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { data ->
            eventHandler.handle(data, actionHandler::handle, notificationEventHandler::handle)
        }
    }

    // Следим за сканированием
    LaunchedEffect(Unit) {
        // Only BarcodeScanned events are acted on. Every other bus event is dropped here.
        bus.eventFlow.collect {
            when (it) {
                is ActivityEvent.BarcodeScanned -> viewModel.onBarcodeScanned(it.barcodeData)
                else -> {}
            }
        }
    }

    // The action handler is reachable through the composition local only inside this content
    // lambda.
    ActionHandlerScreen(
        value = LocalChooseDefectLogActionHandler provides actionHandler,
        content = { ChooseDefectLogContent(listState, viewModel) },
    )
}

@Composable
private fun ChooseDefectLogContent(
    listState: LazyListState,
    model: ChooseDefectLogViewModel,
) {
    // remember keeps the same flow instance across recompositions, so paging collection is not
    // restarted each time the screen recomposes.
    val defectsLazyItems = remember { model.defectsPagerFlow }.collectAsLazyPagingItems()
    // The remember key is the refresh load state, so the derived flag is rebuilt when that state
    // object changes.
    val isRefreshing by remember(defectsLazyItems.loadState.refresh) {
        derivedStateOf { defectsLazyItems.loadState.isRefreshLoading() }
    }

    AppPullRefresh(
        modifier = Modifier.fillMaxSize().padding(AppTheme.paddings.content.values()),
        isRefreshing = isRefreshing,
        onRefresh = { defectsLazyItems.tryRefresh() },
        content = {
            when {
                // The order of the branches matters. Loaded items keep the list visible even
                // during a refresh. The placeholder appears only when there are zero items and
                // nothing is loading. With zero items during an initial load, neither branch
                // matches and only the refresh indicator shows.
                defectsLazyItems.itemCount > 0 -> DefectLogColumn(Modifier.fillMaxSize(), listState, defectsLazyItems)
                !defectsLazyItems.loadState.isLoading() -> DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found),
                )
            }
        }
    )
}

@Composable
private fun DefectLogColumn(
    modifier: Modifier,
    listState: LazyListState,
    lazyItems: LazyPagingItems<DefectLog>
) {
    // Read once here rather than per item. Every card's click goes to this handler.
    val actionHandler = LocalChooseDefectLogActionHandler.current

    LazyColumn(modifier = modifier, state = listState) {
        // Reading lazyItems[index] is what asks the pager for more pages. A null slot renders
        // nothing at all, not even its spacer.
        items(count = lazyItems.itemCount) { index ->
            lazyItems[index]?.also { item ->
                DefectItemContent(
                    modifier = Modifier.fillMaxWidth(),
                    defect = item,
                    onClick = { actionHandler.handle(ChooseDefectLogScreenAction.SelectDefectLog(item)) }
                )
                // The spacer follows each card, including the last one.
                Spacer(Modifier.height(AppTheme.sizes.listSpacer))
            }
        }
        // The footer indicator is added as an extra item only while the prefetch load state
        // reports loading, and it is removed once that load settles.
        if (lazyItems.loadState.isPrefetchLoading()) item { PagingLoadDataIndicator(modifier = Modifier.fillMaxWidth()) }
    }
}

@Composable
private fun DefectItemContent(
    modifier: Modifier,
    defect: DefectLog,
    onClick: () -> Unit
) {
    // Used both for the fixed title string and, below, for the field labels.
    val resources = LocalResources.current
    CardListItem(modifier = modifier, onClick = onClick) {
        AppCardBox {
            // Заголовок с датой
            TitleText(text = resources.getString(R.string.title_defect))
            // A null createdAt gives an empty line, not a placeholder text.
            SmallText(
                text = AnnotatedString(
                    defect.createdAt?.toMaskString("dd.MM.yyyy, HH:mm:ss") ?: ""
                ),
                color = AppTheme.colors.hint,
            )
            TitleSpacer()
            // Основное содержимое
            val items = remember(defect) { getDefectInfoList(defect, resources) }
            if (items.isNotEmpty()) {
                // Skipped when the defect has none of the four fields, leaving just the title and
                // date.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    items.forEach { item ->
                        TitleSubtitleView(title = item.first, subtitle = item.second)
                    }
                }
            }
        }
    }
}

/**
 * Builds label and value pairs in a fixed order: unit name, node name, description, comment. Any
 * null or empty value is left out. For example, a defect with a description and a comment but no
 * unit or node yields two pairs.
 */
private fun getDefectInfoList(defect: DefectLog, resourcesProvider: ResourcesProvider): List<Pair<String, String>> {
    val items = mutableListOf<Pair<String, String>>()
    // The `!!` below depends on this check. It reads unit and name a second time rather than
    // reusing the checked value.
    if (!defect.unit?.name.isNullOrEmpty()) items.add(
        resourcesProvider.getString(R.string.title_defect_info_unit) to defect.unit?.name!!,
    )
    if (!defect.node?.name.isNullOrEmpty()) items.add(
        resourcesProvider.getString(R.string.title_defect_info_node) to defect.node?.name!!,
    )
    if (!defect.description.isNullOrEmpty()) items.add(
        resourcesProvider.getString(R.string.title_defect_info_description) to defect.description,
    )
    if (!defect.comment.isNullOrEmpty()) items.add(
        resourcesProvider.getString(R.string.title_defect_info_comment) to defect.comment,
    )
    return items
}

@Preview(name = "ChooseDefect", group = "ChooseScreen", showBackground = true)
@Composable
private fun ChooseDefectScreenPreview() = AppThemePreview {
    // Ten sample defects whose ids and createdAt differ by index, for example item 3 gets
    // createdAt 1668454183.
    val data = (1..10).map {
        DefectLog(
            id = "defect_log_id_$it",
            userId = "user_id_$it",
            typeId = "type_id_$it",
            unitId = "unit_id_$it",
            nodeId = "node_id_$it",
            description = "Описание дефекта",
            comment = "Комментарий по дефекту",
            exchangeStatus = ExchangeStatus.IN_WORK,
            createdAt = 1668454180L + it
        )
    }
    // The anonymous subclass serves the ten samples through the preview pager, and its search and
    // scan callbacks do nothing. The ids are null, so no unit or node filter applies.
    ChooseDefectLogScreen(
        unitId = null,
        nodeId = null,
        viewModel = object : ChooseDefectLogViewModel() {
            override val defectsPagerFlow: Flow<PagingData<DefectLog>> = PreviewHelper.getPagerAdapter(data).flow
            override var searchText: String? = null
            override fun onSearchText(searchText: String?) {}
            override fun onBarcodeScanned(barcodeData: BarcodeData) {}
        }
    )
}

/**
 * Uses every default, so the view model is resolved through Koin with null unit and node ids.
 */
@Preview(name = "ChooseDefectEmpty", group = "ChooseScreen", showBackground = true)
@Composable
private fun ChooseDefectScreenEmptyPreview() = AppThemePreview { ChooseDefectLogScreen() }

@Preview(name = "DefectLogTypeItem", group = "ChooseScreen")
@Composable
private fun DefectItemPreview() = AppThemePreview {
    // Renders one card with no surrounding screen, list or handler.
    DefectItemContent(
        modifier = Modifier.fillMaxWidth(),
        defect = DefectLog(
            id = "defect_log_id_1",
            userId = "user_id_1",
            typeId = "type_id_1",
            unitId = "unit_id_1",
            nodeId = "node_id_1",
            description = "Описание дефекта",
            comment = "Комментарий по дефекту",
            exchangeStatus = ExchangeStatus.IN_WORK,
            createdAt = 1668454180,
        ),
        onClick = { }
    )
}

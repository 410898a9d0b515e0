/*
 * Shows a paged, searchable list of materials with pull-to-refresh, and turns barcode scans and
 * NFC reads into scan actions. MaterialBookScreen sets up the toolbar and several handlers, then
 * starts collectors for search text, view-model events and activity-bus events. Each of these
 * routes its input into the one action handler. That handler is then provided through
 * LocalMaterialBookActionHandler so MaterialBookContent can read it. The content collects the view
 * model's pager flow and shows items, a trailing loading row, or a not-found placeholder. Only in
 * select mode does tapping an item dispatch a selection.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.PagingData
import androidx.compose.foundation.lazy.LazyItemScope
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.component.utils.rememberSingleEventHandler
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler.MaterialBookActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler.rememberMaterialBookActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler.rememberMaterialBookScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler.rememberMaterialBookScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler.rememberMaterialBookViewModelEventHandler

import kotlinx.coroutines.launch

/**
 * Has no default value, so reading it anywhere that is not inside the ActionHandlerScreen block
 * below throws through error().
 */
private val LocalMaterialBookActionHandler =
    staticCompositionLocalOf<MaterialBookActionHandler> {
        error("No MaterialBookActionHandler provided")
    }

/**
 * isSelectMode is passed down to the content, where it decides whether tapping an item sends
 * MaterialSelected.
 */
@Composable
fun MaterialBookScreen(
    isSelectMode: Boolean,
    model: MaterialBookViewModel = koinViewModel(),
    state: MaterialBookScreenState = model.screenState
) {
    val scrollState = rememberLazyListState()
    val toolbarState = LocalToolbarState.current
    val resources = LocalResources.current
    val activityEventBus = LocalActivityEventBus.current
    val coroutineScope = rememberCoroutineScope()

    val bottomSheetHandler = rememberMaterialBookScreenBottomSheetHandler(
        coroutineScope = coroutineScope
    )

    // The callback receives an action and an event and launches bottomSheetHandler.handle in the
    // composition's coroutine scope. That job is therefore cancelled when the screen leaves
    // composition.
    val actionHandler = rememberMaterialBookActionHandler(
        model
    ) { action, event ->
        coroutineScope.launch {
            bottomSheetHandler.handle(event, action)
        }
    }

    val eventHandler = rememberMaterialBookViewModelEventHandler()

    val notificationHandler =
        rememberMaterialBookScreenNotificationHandler()

    // Keyed on Unit, so it runs once each time the screen enters composition. It sets the title
    // and visibility, and hands the list's scroll state to the toolbar. It also turns on search,
    // which the search block below depends on.
    LaunchedEffect(Unit) {
        with(toolbarState) {
            this.title = resources.getString(R.string.title_material_book)
            this.isVisible = true
            this.scrollState = scrollState
            this.setupSearch(
                hasSearch = true
            )
        }
    }

    // Runs only while the toolbar has a search. ChangedEffect is keyed on the current search
    // value, which it forwards as a SearchTextChange action.
    toolbarState.search?.let { search ->
        ChangedEffect(search.searchValue) {
            actionHandler.handle(MaterialBookScreenAction.SearchTextChange(it))
        }
    }

    // Collects view-model events for as long as the screen is composed. The event handler gets the
    // action and notification handlers, so one event can become an action, a notification, or
    // both.
    LaunchedEffect(Unit) {
        model.eventFlow.collect {
            eventHandler.handle(it, actionHandler::handle, notificationHandler::handle)
        }
    }

    // Only barcode scans and NFC reads are acted on; every other activity event is ignored.
    LaunchedEffect(Unit) {
        activityEventBus.eventFlow.collect { event ->
            when (event) {
                is ActivityEvent.BarcodeScanned -> {
                    actionHandler.handle(MaterialBookScreenAction.HandleScanBarcode(event.barcodeData))
                }

                // The first NFC record's message is handled like a scanned barcode
                is ActivityEvent.NfcRead -> {
                    // If there are no records, or the first record's message is null, no action is
                    // dispatched.
                    val record = event.nfcData.records.firstOrNull()
                    val message = record?.message
                    if (message != null) {
                        actionHandler.handle(
                            MaterialBookScreenAction.HandleScanBarcode(
                                BarcodeData(message)
                            )
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    // The handler must be provided here, before MaterialBookContent runs, because the content
    // reads it from the composition local.
    ActionHandlerScreen(
        value = LocalMaterialBookActionHandler.provides(actionHandler)
    ) {
        MaterialBookContent(scrollState, model, isSelectMode)
    }
}

@Composable
private fun MaterialBookContent(
    state: LazyListState,
    model: MaterialBookViewModel,
    isSelectMode: Boolean
) {
    // Remembering the flow keeps the same instance across recompositions, so collection is not
    // restarted each time the screen recomposes.
    val pager = remember { model.materialPagerFlow }
        .collectAsLazyPagingItems()
    val actionHandler = LocalMaterialBookActionHandler.current
    // Recreated only when the refresh load state changes, and it exposes whether a refresh load is
    // in progress to the pull-refresh indicator.
    val isRefreshing by remember(pager.loadState.refresh) {
        derivedStateOf {
            pager.loadState.isRefreshLoading()
        }
    }
    // Selection taps are sent through this handler's processEvent instead of calling the action
    // handler directly. The handler is created with 500L.
    val singleEventHandler =
        rememberSingleEventHandler(500L)
    val paddings = AppTheme.paddings.content

    AppPullRefresh(
        modifier = Modifier.fillMaxSize().padding(paddings.values()),
        isRefreshing = isRefreshing,
        onRefresh = { pager.tryRefresh() },
        content = {
        if (pager.itemCount > 0) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state
            ) {
                // If get returns null at an index, that row renders nothing, not even its spacer.
                items(pager.itemCount) { index ->
                    pager.get(index)?.let { material ->
                        MaterialBookItem(
                            Modifier.fillMaxWidth(),
                            material,
                        ) {
                            // Outside select mode the card can still be clicked, but the click
                            // does nothing.
                            if (isSelectMode) {
                                singleEventHandler.processEvent {
                                    actionHandler.handle(
                                        MaterialBookScreenAction.MaterialSelected(
                                            material
                                        )
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
                    }
                }
                // While a prefetch load is running, one loading row is added after the loaded
                // items.
                if (pager.loadState.isPrefetchLoading()) {
                    item { MaterialBookLoadingItem() }
                }
            }
        } else {
            // With zero items, the placeholder appears only once no load is running. During the
            // first load the area stays empty and only the refresh indicator shows.
            if (!pager.loadState.isLoading()) {
                DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found)
                )
            }
        }
    })
}

@Preview
@Composable
private fun MaterialBookScreenPreview() {
    AppThemePreview {
        // Preview with a stub view model that serves two sample materials
        MaterialBookScreen(
            false,
            object : MaterialBookViewModel() {
                // The preview view model supplies an empty screen state and overrides only what
                // the screen uses.
                override val screenState = object : MaterialBookScreenState() {}

                // Gives the pager two materials built from indices 1 and 2, named "Материал 1" and
                // "Материал 2".
                override val materialPagerFlow: Flow<PagingData<Material>> = PreviewHelper.getPagerAdapter(
                    listOf(getPreviewMaterial(1), getPreviewMaterial(2))
                ).flow

                // Scan and search callbacks do nothing in the preview.
                override fun onBarcodeScanned(barcodeData: BarcodeData) {}

                override fun onSearchTextChanged(searchText: String?) {}
            }
        )
    }
}

/**
 * The loading row shown after the loaded items while the next page is fetched.
 */
@Composable
private fun LazyItemScope.MaterialBookLoadingItem() {
    PagingLoadDataIndicator(Modifier.fillMaxWidth())
}

@Preview
@Composable
private fun MaterialBookItemPreview() {
    AppThemePreview {
        MaterialBookItem(
            modifier = Modifier.fillMaxWidth(),
            material = getPreviewMaterial(0)
        ) {}
    }
}

@Composable
private fun MaterialBookItem(
    modifier: Modifier,
    material: Material,
    onClick: () -> Unit
) {
    // The card shows only the material name across the full width, and passes its click straight
    // to onClick.
    CardListItem(
        modifier = modifier,
        onClick = onClick
    ) {
        AppCardBox {
            TitleText(text = material.name, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Builds a preview material from an index, e.g. 0 gives rowId 0, id "0" and name "Материал 0".
 */
private fun getPreviewMaterial(index: Int) = Material(
    rowId = index.toLong(),
    id = index.toString(),
    name = "Материал $index"
)

/*
 * Shows a searchable, paged list of defect log entries inside a pull-to-refresh container. The
 * screen composable sets up the shared toolbar once, with title, visibility, scroll state and
 * search, and passes each change of the search text to the view model. The content composable
 * collects the view model's paging flow and uses the paging load states to choose between a
 * not-found placeholder, the item list and a trailing loading indicator. Each row shows only the
 * defect's description in a card, and two previews render one sample item and the whole screen.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.defect

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.progress.AppIndicatorSize
import com.galnodex.component.ui.element.progress.AppLoadingMoreIndicator
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

import org.koin.androidx.compose.koinViewModel

/**
 * Экран содержимого справочника [DefectLog].
 *
 * @param model ViewModel экрана.
 */
@Composable
fun DefectBookScreen(
    model: DefectBookViewModel = koinViewModel()
) {
    val provider = LocalResources.current
    val toolbarState = LocalToolbarState.current
    // The toolbar is given this separate scroll state, while the lazy list below scrolls with
    // listState.
    val scrollState = rememberScrollState()
    val listState = rememberLazyListState()

    // Keyed on Unit, so the toolbar is configured once when the screen enters composition rather
    // than on every recomposition.
    LaunchedEffect(Unit) {
        toolbarState.title = provider.getString(R.string.title_defect_book)
        toolbarState.isVisible = true
        toolbarState.scrollState = scrollState
        toolbarState.setupSearch(true)

    }

    // The search holder can be null until setupSearch has run inside the effect above, so the safe
    // calls skip the ChangedEffect until then; after that, the view model receives the current
    // search text whenever it changes.
    toolbarState.search?.searchValue?.let { searchValue ->
        ChangedEffect(searchValue) { text ->
            model.onSearchText(text)
        }
    }

    DefectBookContent(listState, model)
}

/**
 * Содержимое справочника.
 *
 * @param state Состояние списка.
 * @param model ViewModel экрана.
 */
@Composable
private fun DefectBookContent(state: LazyListState, model: DefectBookViewModel) {
    // remember keeps the same flow reference across recompositions, so the paging items stay tied
    // to one flow object.
    val pagingItems = remember { model.defectsPagerFlow }.collectAsLazyPagingItems()
    // The remember key is the refresh load state, so the derived value that drives the
    // pull-to-refresh indicator is rebuilt when that state changes.
    val isRefreshing by remember(pagingItems.loadState.refresh) {
        derivedStateOf { pagingItems.loadState.isRefreshLoading() }
    }

    AppPullRefresh(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.content.values()),
        isRefreshing = isRefreshing,
        onRefresh = {
            pagingItems.tryRefresh()
        },
        content = {
            if (pagingItems.itemCount == 0) {
                // While the list is empty and isLoading reports a load in progress, the area stays
                // blank. The not-found placeholder appears only once loading has finished with
                // zero items, so it does not flash before the first page arrives.
                if (!pagingItems.loadState.isLoading()) {
                    DataNotFoundPlaceholder(
                        modifier = Modifier.fillMaxSize(),
                        text = LocalResources.current.getString(R.string.state_data_not_found)
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                ) {
                    // Indexing pagingItems lets paging load further pages as the list nears its
                    // end. A null entry is a not-yet-loaded placeholder and renders nothing, not
                    // even the spacer.
                    items(pagingItems.itemCount) { index ->
                        pagingItems[index]?.let { item ->
                            DefectBookItem(
                                modifier = Modifier.fillMaxWidth(),
                                item = item
                            )
                            // The spacer follows every loaded item, the last one included.
                            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
                        }
                    }
                    // The footer indicator is appended as an extra list item only while
                    // isPrefetchLoading reports that more data is loading.
                    if (pagingItems.loadState.isPrefetchLoading()) {
                        item {
                            AppLoadingMoreIndicator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        bottom = AppTheme.paddings.list.bottom
                                    ),
                                size = AppIndicatorSize.M
                            )
                        }
                    }
                }
            }
        })
}

/**
 * Элемент списка справочника.
 *
 * @param modifier Модификатор.
 * @param item [DefectLog]
 */
@Composable
private fun DefectBookItem(
    modifier: Modifier,
    item: DefectLog
) {
    CardListItem(
        modifier = modifier
    ) {
        AppCardBox {
            // A null description is shown as an empty title rather than skipping the card.
            TitleText(
                modifier = Modifier.fillMaxWidth(),
                text = item.description ?: ""
            )
        }
    }
}

/**
 * Превью элемента списка справочника.
 */
@Composable
@Preview
private fun DefectBookItemPreview() {
    AppThemePreview {
        DefectBookItem(
            modifier = Modifier,
            item = getPreviewDefect(1)
        )
    }
}

/**
 * Подготовка дефекта для превью.
 *
 * @param index Номер дефекта
 */
private fun getPreviewDefect(
    index: Int
): DefectLog {
    // For index 1 this gives rowId 1, id "id_1" and description "Дефект 1".
    return DefectLog(
        rowId = index.toLong(),
        id = "id_$index",
        userId = null,
        typeId = null,
        unitId = "",
        nodeId = null,
        description = "Дефект $index",
        comment = null,
        exchangeStatus = ExchangeStatus.IN_WORK,
        createdAt = timestampInSeconds()
    )
}

/**
 * Uses the default koinViewModel argument, so the preview gets its view model from Koin.
 */
@Composable
@Preview
private fun DefectBookScreenPreview() {
    AppThemePreview {
        DefectBookScreen()
    }
}

/*
 * Shows the system's measurement units as a paged, searchable list. MeasureBookScreen sets up the
 * shared toolbar and passes its search text to the view model. It then hands the same list state
 * to MeasureBookContent. The content collects the model's paging flow inside a pull-to-refresh
 * whose spinner follows the refresh load state. It shows the loaded units, a trailing slot while
 * the next page loads, or a not-found placeholder once loading has finished with no items.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.measure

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.compose.collectAsLazyPagingItems

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import org.koin.androidx.compose.koinViewModel

/**
 * Экран для работы со справочником всех единиц измерения хранимых в системе.
 */
@Composable
fun MeasureBookScreen(
    model: MeasureBookViewModel = koinViewModel()
) {
    val resources = LocalResources.current
    val toolbarState = LocalToolbarState.current
    val listState = rememberLazyListState()

    // Configuring the toolbar
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit applies these settings once when the screen enters
        // composition, not on every recomposition.
        toolbarState.apply {
            title = resources.getString(R.string.title_measure_book)
            isVisible = true
            // The toolbar receives the same LazyListState that the LazyColumn below is bound to.
            scrollState = listState
            setupSearch(true)
        }
    }

    // The effect is composed only when the toolbar has a search object with a non-null value, so
    // while search is off or empty nothing is sent to the model.
    toolbarState.search?.searchValue?.let { search ->
        ChangedEffect(search) { searchValue ->
            model.onSearchText(searchValue)
        }
    }

    MeasureBookContent(
        listState = listState,
        model = model
    )
}

/**
 * Внутренний контент экрана для работы со справочником всех единиц измерения хранимых в системе.
 * @param listState - Состояние списка.
 * @param model - ViewModel экрана [MeasureBookScreen].
 */
@Composable
private fun MeasureBookContent(
    listState: LazyListState,
    model: MeasureBookViewModel
) {
    // remember reads the model's flow property once, so later recompositions keep collecting the
    // same flow.
    val measurePager = remember { model.measuresPagerFlow }.collectAsLazyPagingItems()
    // Keyed on the refresh load state, so the derived flag is rebuilt whenever that state object
    // changes.
    val isRefreshing by remember(measurePager.loadState.refresh) {
        derivedStateOf { measurePager.loadState.isRefreshLoading() }
    }

    AppPullRefresh(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.content.values()),
        isRefreshing = isRefreshing,
        onRefresh = { measurePager.tryRefresh() },
        content = {
            if (measurePager.itemCount > 0) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    // Entries still being loaded come back as null and render nothing. Each loaded
                    // unit is followed by a spacer, including the last one.
                    items(
                        count = measurePager.itemCount,
                    ) { index ->
                        measurePager[index]?.let { measure ->
                            MeasureBookItem(
                                modifier = Modifier.fillMaxWidth(),
                                measure = measure
                            )
                            Spacer(
                                modifier = Modifier.height(AppTheme.sizes.listSpacer)
                            )
                        }
                    }
                    // The extra trailing item exists only while a further page is being fetched,
                    // so it disappears once that append finishes.
                    if (measurePager.loadState.isPrefetchLoading())
                        item {
                            // Shown while the next page is loading
                        }
                }
            } else if (!measurePager.loadState.isLoading()) {
                // An empty pager shows the placeholder only when nothing is loading. During the
                // first load with zero items the area stays blank apart from the refresh
                // indicator.
                DataNotFoundPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                    text = LocalResources.current.getString(R.string.state_data_not_found)
                )
            }
        }
    )
}

/**
 * Элемент списка в справочнике всех единиц измерения хранимых в системе.
 * @param modifier - Модификатор.
 * @param measure - Данные единицы измерения.
 */
@Composable
internal fun MeasureBookItem(modifier: Modifier, measure: Measure) {
    // Each unit is a card showing only its name as a full-width title.
    CardListItem(modifier) {
        AppCardBox {
            TitleText(
                text = measure.name,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
@Preview
private fun MeasureBookScreenPreview() {
    AppThemePreview {

    }
}

@Composable
@Preview
private fun MeasureBookItemPreview() {
    AppThemePreview {

    }
}

/**
 * All fields come from the index: index 3 gives rowId 3, id "id_3" and name "единица измерений
 * 3".
 */
internal fun getPreviewMeasure(index: Int): Measure {
    return Measure(
        rowId = index.toLong(),
        id = "id_$index",
        name = "единица измерений $index"
    )
}

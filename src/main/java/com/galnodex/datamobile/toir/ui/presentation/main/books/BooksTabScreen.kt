/*
 * Shows the books tab as a two-column grid of cards, one per BooksItem held in the remembered
 * screen state. On entry the screen sets the shared screen and toolbar state, starts collecting
 * the view model's events and then calls initialize on the model. A tapped card is passed to the
 * model's handleBookAction. The model answers through events: each NavigateToBook event opens its
 * matching destination, and BooksLoaded is handed to the screen state's handleEvent.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.BooksItem
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

import org.koin.androidx.compose.koinViewModel

/**
 * The grid's scroll state is shared with the toolbar, so both read the same LazyGridState
 * instance.
 */
@Composable
internal fun BooksTabScreen(model: BooksTabViewModel = koinViewModel()) {
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val toolbarState = LocalToolbarState.current
    val screenState = LocalScreenState.current
    val lazyListState = rememberLazyGridState()
    val state = rememberBooksTabScreenState()

    // Keyed on Unit, so this runs once each time the screen enters composition: scanning and the
    // soft scan button are turned off, floating indicators are turned on, and the toolbar gets
    // this tab's title and the grid's scroll state.
    LaunchedEffect(Unit) {
        screenState.isCanScan = false
        screenState.isHasSoftFloatingScanButton = false
        screenState.isHasFloatingIndicators = true
        toolbarState.title = resources.getString(R.string.title_books_tab)
        toolbarState.isVisible = true
        toolbarState.scrollState = lazyListState
    }

    // Collection stays active while the screen is in composition and is cancelled when it leaves.
    // This effect is declared before the one that calls initialize, so it is launched first.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { event ->
            handleViewModelEvent(event, state, navigator)
        }
    }

    LaunchedEffect(Unit) {
        model.initialize()
    }

    ScreenContent(
        lazyListState = lazyListState,
        booksList = state.items,
        onItemClick = { model.handleBookAction(it) },
    )
}

/**
 * Routes each view model event to navigation or to the screen state. Materials is opened with
 * false as its argument. Units goes first to the element unit group selection, with BOOKS as the
 * origin and null as the second argument. Events not matched here are ignored.
 */
private suspend fun handleViewModelEvent(
    event: BooksTabViewModel.Event,
    screenState: BooksTabScreenState,
    navigator: Navigator,
) {
    when (event) {
        BooksTabViewModel.Event.NavigateToBook.Defects -> {
            navigator.navigate(AppDestinations.Main.Books.Defects.data())
        }

        BooksTabViewModel.Event.NavigateToBook.Materials -> {
            navigator.navigate(AppDestinations.Main.Books.Materials.data(false))
        }

        BooksTabViewModel.Event.NavigateToBook.Measures -> {
            navigator.navigate(AppDestinations.Main.Books.Measures.data())
        }

        BooksTabViewModel.Event.NavigateToBook.Units -> {
            navigator.navigate(
                AppDestinations.Main.Toir.SelectElementUnitGroup.data(ToirRouteDestination.BOOKS, null)
            )
        }

        is BooksTabViewModel.Event.BooksLoaded -> {
            // The callback passed here forwards notification events to handleNotificationEvent,
            // which does nothing on this screen.
            screenState.handleEvent(event) { notificationEvent ->
                handleNotificationEvent(notificationEvent)
            }
        }

        else -> {}
    }
}

@Composable
private fun ScreenContent(
    lazyListState: LazyGridState,
    booksList: List<BooksItem>,
    onItemClick: (BooksItem) -> Unit,
) {
    // Uses two fixed columns, so with five items the last row holds a single card.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = AppTheme.paddings.content.values(),
        verticalArrangement = Arrangement.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Cells are created by index, so each cell reads booksList at that index when it composes.
        items(booksList.size) { index ->
            val item = booksList[index]
            BooksItem(
                modifier = Modifier
                    .padding(AppTheme.paddings.gridCard.values())
                    .height(AppTheme.sizes.gridCardElementHeight)
                    .fillMaxWidth(),
                item = item,
                onClick = { onItemClick(item) },
            )
        }
    }
}

/**
 * Draws one card. The item's icon is aligned to the end edge and fills the card's height, and the
 * title box sits at the bottom-start, layered over the icon.
 */
@Composable
private fun BooksItem(
    modifier: Modifier,
    item: BooksItem,
    onClick: () -> Unit,
) {
    val resources = LocalResources.current
    AppCard(
        modifier = modifier,
        onClick = onClick,
    ) {
        Box {
            // The same localized string serves as the image's content description and as the
            // visible title.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(vertical = 8.dp),
                painter = painterResource(item.icon()),
                contentDescription = item.stringValue(resources),
                contentScale = ContentScale.FillHeight
            )
            AppCardBox(
                modifier = Modifier.align(Alignment.BottomStart),
            ) {
                TitleText(text = item.stringValue(resources), modifier = Modifier)
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BooksTabScreenPreview() = AppThemePreview {
    BooksTabScreen()
}

@Preview(showBackground = true)
@Composable
private fun BooksItemPreview() = AppThemePreview {
    // Previews the card for the first BooksItem entry, with a click handler that does nothing.
    BooksItem(
        modifier = Modifier,
        item = BooksItem.entries.first(),
        onClick = {}
    )
}

private fun handleNotificationEvent(
    notificationEvent: BooksTabScreenState.NotificationEvent,
) {
    // No notification events are handled on this screen.
}

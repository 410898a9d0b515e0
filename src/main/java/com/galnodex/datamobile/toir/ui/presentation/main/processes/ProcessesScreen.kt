/*
 * Shows the process menu as a two-column grid of cards, one per AppMenuItem held in
 * ProcessesScreenState. When the screen enters composition it sets up the shared screen and
 * toolbar state, starts feeding view model events into a handler that updates the screen state,
 * and sends an Init action. Each card click becomes an OpenProcess action passed to the action
 * handler, which holds both the view model and the navigator. The preview swaps in a view model
 * whose init does nothing and a state filled with every menu entry.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes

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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.AppMenuItem
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.processes.handler.ProcessesActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.processes.handler.rememberProcessesActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.processes.handler.rememberProcessesViewModelEventHandler

@Composable
fun ProcessesScreen(
    model: ProcessesViewModel = koinViewModel(),
    state: ProcessesScreenState = rememberProcessesScreenState(),
) {
    // App-wide state comes from composition locals, so the values written below stay on these
    // shared holders rather than on this screen.
    val navigator = LocalNavigator.current
    val screenState = LocalScreenState.current
    val resources = LocalResources.current
    val toolbarState = LocalToolbarState.current
    // The grid state is created here, not inside the grid, so the toolbar can be given the same
    // instance and follow its scrolling.
    val gridState = rememberLazyGridState()
    // UI actions go through this handler to the view model and navigator; the event handler below
    // carries results back into the screen state.
    val actionHandler = rememberProcessesActionHandler(
        model,
        navigator
    )
    val viewModelEventHandler = rememberProcessesViewModelEventHandler(
        state
    )

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition. It turns off scanning and the soft scan button, shows floating indicators,
    // and gives the toolbar this screen's title and scroll state.
    LaunchedEffect(Unit) {
        screenState.isCanScan = false
        screenState.isHasSoftFloatingScanButton = false
        screenState.isHasFloatingIndicators = true
        toolbarState.title = resources.getString(R.string.title_processes)
        toolbarState.isVisible = true
        toolbarState.scrollState = gridState
    }

    // Collection runs only while the screen stays in composition and is cancelled when it leaves,
    // so events sent after that are not handled here.
    LaunchedEffect(Unit) {
        model.eventFlow.collect {
            viewModelEventHandler.handle(it)
        }
    }
    LaunchedEffect(Unit) { actionHandler.handle(ProcessesScreenAction.Init) }

    ScreenContent(state, gridState, actionHandler)
}

@Composable
private fun ScreenContent(
    state: ProcessesScreenState,
    gridState: LazyGridState,
    actionHandler: ProcessesActionHandler,
) {
    // Fixed(2) gives exactly two columns at any screen width; items fill rows left to right.
    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = AppTheme.paddings.content.values(),
        verticalArrangement = Arrangement.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // Each item's code is its grid key, so codes must be unique within the list, and a card
        // keeps its identity when the list is replaced.
        items(
            items = state.items,
            key = { it.code },
            contentType = { it::class.java }
        ) { item ->
            AppMenuItemCard(
                modifier = Modifier
                    .padding(AppTheme.paddings.gridCard.values())
                    .height(AppTheme.sizes.gridCardElementHeight)
                    .fillMaxWidth(),
                item = item,
                onClick = {
                    actionHandler.handle(ProcessesScreenAction.OpenProcess(item))
                }
            )
        }
    }
}

@Composable
private fun AppMenuItemCard(
    modifier: Modifier,
    item: AppMenuItem,
    onClick: () -> Unit,
) {
    val resources = LocalResources.current
    CardListItem(
        modifier = modifier,
        onClick = onClick
    ) {
        Box {
            // The icon is decorative and so has no content description; it sits at the right edge
            // and scales to the card height minus 8dp above and below.
            Image(
                painter = painterResource(item.iconId()),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(vertical = 8.dp),
                contentScale = ContentScale.FillHeight
            )

            // The title box is drawn after the icon in the same Box, so it overlaps the icon at
            // the bottom-left corner.
            AppCardBox(
                modifier = Modifier.align(Alignment.BottomStart)
            ) {
                TitleText(
                    text = item.stringValue(resources),
                    modifier = Modifier
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun MainScreenPreview() {
    AppThemePreview {
        // The processes screen inside a default scaffold, fed with preview data.
        AppScaffold {
            ProcessesScreen(
                model = getPreviewViewModel(),
                state = getPreviewScreenState(),
            )
        }
    }
}

/**
 * The empty init stops the Init action from loading real data in the preview.
 */
private fun getPreviewViewModel() = object : ProcessesViewModel() {
    override fun init() {

    }
}

private fun getPreviewScreenState(): ProcessesScreenState =
    object : ProcessesScreenState() {
        // The preview list holds every AppMenuItem entry; because updateItems ignores its input,
        // nothing can replace this list.
        override val items = AppMenuItem.entries.toMutableStateList()
        override fun updateItems(items: List<AppMenuItem>) { /* No action */
        }
    }

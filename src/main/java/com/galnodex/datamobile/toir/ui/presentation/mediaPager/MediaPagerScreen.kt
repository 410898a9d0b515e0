/*
 * Shows a swipeable full-screen pager over a list of media files, with a worm-style page indicator
 * and a toolbar whose menu acts on the visible page. The entry composable wires the view model,
 * action, event, notification and bottom-sheet handlers together. View model events go to the
 * event handler, which can forward them as actions or notifications, and actions can in turn open
 * bottom sheets. The pager's page count is read from the screen state's list, not from the
 * incoming parameter, so what is shown follows whatever the event handler writes into that state.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler.MediaPagerActionHandler
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler.rememberMediaPagerActionHandler
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler.rememberMediaPagerScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler.rememberMediaPagerScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler.rememberMediaPagerViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Builds the screen from the initial list, the page to open on and the item source; the default
 * view model is resolved through Koin with the list and source as parameters.
 */
@Composable
fun MediaPagerScreen(
    mediaList: List<ImageData>,
    selectedPage: Int,
    imageSource: ExchangeItemSource,
    model: MediaPagerViewModel = koinViewModel { parametersOf(mediaList, imageSource) }
) {
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val screenState = LocalScreenState.current
    // Scope tied to this composition; bottom-sheet work launched here is cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val pagerScreenState = rememberMediaPagerScreenState()
    // The page count is a lambda over the screen state's list, so the pager grows or shrinks as
    // that list changes; with three items and selectedPage 2 the pager opens on the last page.
    val pagerState = rememberPagerState(
        initialPage = selectedPage,
        pageCount = { pagerScreenState.mediaList.size },
        initialPageOffsetFraction = 0f
    )
    
    val bottomSheetHandler = rememberMediaPagerScreenBottomSheetHandler(
        resourcesProvider = resources,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope
    )
    val actionHandler = rememberMediaPagerActionHandler(
        viewModel = model,
        navigator = navigator,
        onRequestBottomSheet = { handler, event ->
            coroutineScope.launch {
                bottomSheetHandler.handle(event, handler)
            }
        }
    )
    val eventHandler = rememberMediaPagerViewModelEventHandler(pagerScreenState)
    val notificationHandler = rememberMediaPagerScreenNotificationHandler(notificationBus)

    // Runs once when the screen enters composition: scanning and the floating scan button are
    // turned off for this screen, then the toolbar is set up.
    LaunchedEffect(Unit) {
        screenState.isCanScan = false
        screenState.isHasSoftFloatingScanButton = false
        setupToolbarState(
            toolbarState = toolbarState,
            navigator = navigator,
            pagerState = pagerState,
            actionHandler = actionHandler
        )
    }

    // Главный обработчик событий
    LaunchedEffect(Unit) {
        // The event handler receives two callbacks so one view model event can produce a follow-up
        // action or a notification without the handler knowing about them directly.
        model.eventFlow.collect { event ->
            eventHandler.handle(event, { actionHandler.handle(it) }, { notificationHandler.handle(it) })
        }
    }

    // Первичная загрузка данных
    LaunchedEffect(Unit) {
        // Declared after the collector effect, so the event collection is launched ahead of the
        // first refresh request.
        actionHandler.handle(MediaPagerScreenAction.Refresh)
    }

    MediaPagerScreenContent(
        screenState = pagerScreenState,
        pagerState = pagerState
    )
}

@Composable
private fun MediaPagerScreenContent(
    screenState: MediaPagerScreenState,
    pagerState: PagerState
) {
    with(screenState) {
        // LOADING shows the spinner; USUAL shows the pager only when the list has items, so an
        // empty list leaves a blank screen; any other state renders nothing here.
        when (contentState) {
            MediaPagerScreenState.ContentState.LOADING -> Loading()
            MediaPagerScreenState.ContentState.USUAL -> {
                if (mediaList.isNotEmpty()) {
                    ContentView(mediaList, pagerState)
                }
            }
            else -> {}
        }
    }
}

@Composable
private fun Loading() {
    val provider = LocalResources.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleText(
            modifier = Modifier.padding(8.dp),
            text = provider.getString(R.string.dialog_loading_message)
        )
        CircularProgressIndicator()
    }
}

/**
 * Lays the pager over the whole area and overlays the indicator near the bottom edge.
 */
@Composable
private fun ContentView(
    mediaList: List<File>,
    pagerState: PagerState
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (refMediaViewer, refPageIndicator) = createRefs()

        MediaPagerView(
            modifier = Modifier
                .constrainAs(refMediaViewer) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            mediaList = mediaList,
            pagerState = pagerState
        )

        // Centred horizontally and pinned 16 dp above the bottom, drawn over the pager rather than
        // beside it.
        WormPageIndicator(
            modifier = Modifier
                .constrainAs(refPageIndicator) {
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.fillToConstraints
                },
            totalPages = mediaList.size,
            currentPage = pagerState.currentPage
        )
    }
}

/**
 * Configures the shared toolbar for this screen: no title, a back button that navigates up, and a
 * visible menu.
 */
private fun setupToolbarState(
    toolbarState: AppToolbarState,
    navigator: Navigator,
    pagerState: PagerState,
    actionHandler: MediaPagerActionHandler
) {
    with(toolbarState) {
        title = null
        isVisible = true
        navigation.isShowBack = true
        // The lambda returns true after navigating up.
        navigation.onBackClick = {
            navigator.navigateUp()
            true
        }
        setupMenu(
            AppToolbarState.MenuData(
                isVisible = true,
                onClick = {
                    actionHandler.handle(MediaPagerScreenAction.ShowScreenMenu(pagerState.currentPage))
                }
            )
        )
    }
}

package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.indicator.AppCircularProgressIndicator
import com.galnodex.component.ui.element.placeholder.DoLoadDataPlaceholder
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.rememberLoadDataActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.rememberLoadDataScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.rememberLoadDataScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.rememberLoadDataViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Обработчик действий экрана загрузки, доступный карточкам прогресса справочников.
 */
internal val LocalLoadDataActionHandler =
    staticCompositionLocalOf<LoadDataActionHandler>(MissingLoadDataActionHandler)

/**
 * Экран загрузки данных: запуск загрузки по настройкам обмена, текущий этап, прогресс по
 * справочникам и отмена загрузки.
 */
@Composable
fun LoadDataScreen(
    viewModel: LoadDataViewModel = koinViewModel(),
    screenState: LoadDataScreenState = rememberLoadDataScreenState(),
) {
    val resources = LocalResources.current
    val navigator = LocalNavigator.current
    val activityEventBus = LocalActivityEventBus.current
    val notificationBus = LocalNotificationBus.current
    val failureHandler = LocalFailureHandler.current
    val bottomSheetState = LocalBottomSheetState.current
    val toolbarState = LocalToolbarState.current
    val appScreenState = LocalScreenState.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val component = rememberLoadDataScreenComponent()

    val bottomSheetEventHandler = rememberLoadDataScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = resources,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        failureHandler = failureHandler
    )
    val actionHandler = rememberLoadDataActionHandler(
        viewModel = viewModel,
        navigator = navigator,
        activityEventBus = activityEventBus,
    ) { handler, sheet ->
        coroutineScope.launch { handleBottomSheetEvent(bottomSheetEventHandler, sheet, handler) }
    }
    val viewModelEventHandler = rememberLoadDataViewModelEventHandler(screenState)
    val notificationEventHandler = rememberLoadDataScreenNotificationHandler(notificationBus, resources)

    LaunchedEffect(Unit) {
        // Nothing is scanned here.
        appScreenState.apply {
            isCanScan = false
            isHasSoftFloatingScanButton = false
        }
        toolbarState.apply {
            title = resources.getString(R.string.title_other_load_data)
            isVisible = true
        }
    }

    // Declared before Init, so the collector is running when the first events arrive.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(
            LoadDataEventCollector(viewModelEventHandler, actionHandler, notificationEventHandler)
        )
    }

    LaunchedEffect(Unit) {
        actionHandler.handle(LoadDataScreenAction.Init)
    }

    // The device stays awake while data loads; otherwise the power saving settings apply.
    LaunchedEffect(screenState.state) {
        if (screenState.state == LoadDataScreenState.ContentState.LOADING) {
            component.setNoSleepPowerSavingMode()
        } else {
            component.setupPowerSavingModeBySettings()
        }
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) component.setupPowerSavingModeBySettings()
            if (event == Lifecycle.Event.ON_RESUME &&
                screenState.state == LoadDataScreenState.ContentState.LOADING
            ) component.setNoSleepPowerSavingMode()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // During a load, back asks to cancel it and leave; otherwise it leaves at once.
    BackHandler {
        if (!viewModel.handleBackPress()) actionHandler.handle(LoadDataScreenAction.Exit)
    }

    ActionHandlerScreen(LocalLoadDataActionHandler provides actionHandler) {
        LoadDataScreenContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.content.values()),
            screenState = screenState
        )
    }
}

@Composable
private fun LoadDataScreenContent(modifier: Modifier, screenState: LoadDataScreenState) {
    val actionHandler = LocalLoadDataActionHandler.current
    val resources = LocalResources.current

    ConstraintLayout(modifier = modifier) {
        val (contentRef, footerRef) = createRefs()

        Column(
            modifier = Modifier.constrainAs(contentRef, FooterTopConstraint(footerRef)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            screenState.currentLoadState?.let { TitleText(text = it.message) }
            screenState.loadStateHistory.forEach { TitleText(text = it.message) }

            if (!screenState.wasLoaded) {
                DoLoadDataPlaceholder(modifier = Modifier.fillMaxSize())
            } else {
                BooksProgressGrid(
                    modifier = Modifier.fillMaxSize(),
                    progressItems = screenState.bookProgressItems.toList()
                )
            }
        }

        Column(
            modifier = Modifier.constrainAs(footerRef, BottomConstraint),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (screenState.state == LoadDataScreenState.ContentState.LOADING) {
                AppCircularProgressIndicator()
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = resources.getString(R.string.action_cancel),
                    onClick = { actionHandler.handle(LoadDataScreenAction.ShowConfirmCancelLoading) }
                )
            } else {
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = resources.getString(R.string.title_action_do_load_data),
                    onClick = { actionHandler.handle(LoadDataScreenAction.StartLoadData) }
                )
            }
        }
    }
}

/**
 * Two columns of book cards, one per loaded book.
 */
@Composable
private fun BooksProgressGrid(
    modifier: Modifier,
    progressItems: List<Pair<LoadDataScreenState.BookElement, LoadDataScreenState.BookData>>,
) {
    val gridSize = 2
    val itemContent = remember(progressItems) { BooksProgressGridItemContent(progressItems, gridSize) }
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(gridSize),
        state = rememberLazyGridState(),
    ) {
        items(progressItems.size) { index -> with(itemContent) { invoke(index) } }
    }
}

/**
 * Карточка прогресса одного справочника.
 */
@Composable
internal fun BookProgressItemCard(
    modifier: Modifier,
    book: LoadDataScreenState.BookElement,
    data: LoadDataScreenState.BookData,
) {
    val content = BookProgressItemCardContent(data, book, LocalLoadDataActionHandler.current)
    AppCard(modifier = modifier) {
        AppCardBox { with(content) { invoke() } }
    }
}

// PREVIEWS ------------------------------------------------------------------------------------------------------------
/**
 * Every book with a loaded quantity, for the previews of a finished or running load.
 */
private val filledBookItems: List<Pair<LoadDataScreenState.BookElement, LoadDataScreenState.BookData>> =
    LoadDataScreenState.BookElement.entries.mapIndexed { index, element ->
        element to LoadDataScreenState.BookData(qtyLoaded = index * 10)
    }

private val emptyBookItems: List<Pair<LoadDataScreenState.BookElement, LoadDataScreenState.BookData>> =
    emptyList()

@Preview
@Composable
private fun LoadDataScreenLoadingPreview() {
    AppThemePreview {
        AppScaffold {
            LoadDataScreen(
                getPreviewViewModel(),
                getPreviewScreenState(LoadDataScreenState.ContentState.LOADING, true, filledBookItems)
            )
        }
    }
}

@Preview
@Composable
private fun LoadDataScreenLoadingEmptyPreview() {
    AppThemePreview {
        AppScaffold {
            LoadDataScreen(
                getPreviewViewModel(),
                getPreviewScreenState(LoadDataScreenState.ContentState.LOADING, true, emptyList())
            )
        }
    }
}

/**
 * Unlike the two loading variants, nothing has been loaded yet here.
 */
@Preview
@Composable
private fun LoadDataScreenUsualPreview() {
    AppThemePreview {
        AppScaffold {
            LoadDataScreen(
                getPreviewViewModel(),
                getPreviewScreenState(LoadDataScreenState.ContentState.USUAL, false, emptyBookItems)
            )
        }
    }
}

/**
 * Every override does nothing, so the preview loads nothing.
 */
private fun getPreviewViewModel() = object : LoadDataViewModel() {
    override fun init() {}
    override fun loadData() {}
    override fun cancelLoadData() {}
    override fun handleBackPress(): Boolean = false
}

@Composable
private fun getPreviewScreenState(
    state: LoadDataScreenState.ContentState,
    wasLoaded: Boolean,
    bookItems: List<Pair<LoadDataScreenState.BookElement, LoadDataScreenState.BookData>>,
): LoadDataScreenState = (rememberLoadDataScreenState(state) as LoadDataScreenStateImpl).apply {
    this.wasLoaded = wasLoaded
    bookProgressItems.putAll(bookItems)
}

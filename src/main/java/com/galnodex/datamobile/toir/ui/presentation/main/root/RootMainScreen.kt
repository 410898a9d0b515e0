package com.galnodex.datamobile.toir.ui.presentation.main.root

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.navigation.NavigatorEvent
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.MainBottomBarState
import com.galnodex.datamobile.toir.ui.presentation.main.MainBottomBar
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.RootMainActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.RootMainScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.RootMainViewModelEventHandler
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.navigation.navGraphs.MainGraph
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalMainBottomBarState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSessionProvider
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.rememberAppScreenState
import com.galnodex.datamobile.toir.ui.base.rememberAppToolbarState
import com.galnodex.datamobile.toir.ui.base.rememberMainBottomBarState
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.base.view.rememberContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.rememberRootMainActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.rememberRootMainScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.rememberRootMainScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.root.handler.rememberRootMainViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Приватная функция для проверки, является ли маршрут одним из тех, для которых нужно выполнять проверку состояния облака.
 *
 * @param route Маршрут для проверки.
 * @return `true`, если проверка нужна, иначе `false`.
 */
private fun isRouteForCheckCloudState(route: String?): Boolean {
    val excludedRoutes = arrayOf(
        AppDestinations.SignIn.route,
        AppDestinations.MediaPager.route
    )
    // A null route (no destination reported yet) is not in the list, so the cloud check still runs
    // before the first back-stack entry arrives.
    return route !in excludedRoutes
}

/**
 * Корневая (главная) Composable-функция приложения.
 * Управляет всей основной навигацией, состоянием UI (шторка, скаффолд, нижняя панель)
 * и обработкой событий от разных источников.
 *
 * @param model ViewModel главного экрана.
 */
@Composable
fun RootMainScreen(
    model: RootMainViewModel = koinViewModel()
) {

    // region COMPONENTS

    // Шина событий уровня Activity для коммуникации с Activity.
    val activityEventBus = LocalActivityEventBus.current

    // CompositionLocal для доступа к навигатору, сессии, Activity и жизненному циклу.
    val navigator = LocalNavigator.current
    val provider = LocalSessionProvider.current
    val activity = LocalActivity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val component = rememberRootMainComponent()

    // endregion

    // region STATES
    // Обработчики событий от разных источников.

    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val toolbarState = rememberAppToolbarState()
    val mainBottomBarState = rememberMainBottomBarState()
    val screenState = rememberAppScreenState()
    // rememberNavController() здесь, чтобы он был доступен всем остальным хендлерам.
    val navController = rememberNavController()

    val viewModelEventHandler = rememberRootMainViewModelEventHandler()
    // Uses the same composition scope as the action handler, so sheet animations and sheet events
    // are cancelled together.
    val bottomSheetState = rememberContentBottomSheetState(coroutineScope)
    val bottomSheetEventHandler = rememberRootMainScreenBottomSheetHandler(
        bottomSheetState = bottomSheetState, coroutineScope = coroutineScope,
    )
    // Each action launches its own coroutine in the composition scope. Pending sheet work is
    // cancelled when RootMainScreen leaves composition.
    val actionHandler = rememberRootMainActionHandler { mainSubFeatureActionHandler, rootMainActionEvent ->
        // Когда actionHandler хочет выполнить действие с UI Шторки,
        // он просто передает его в bottomSheetEventHandler для выполнения.
        coroutineScope.launch {
            bottomSheetEventHandler.handle(
                event = rootMainActionEvent,
                actionHandler = mainSubFeatureActionHandler
            )
        }
    }

    val notificationEventHandler = rememberRootMainScreenNotificationHandler()

    // Starts as null and is filled from the back-stack flow. The lifecycle observer and the bottom
    // bar read it, so they see null until the first entry is collected.
    val currentDestination = remember { mutableStateOf<NavDestination?>(null) }
    // NavigationHandler здесь, т.к. он зависит от navController, actionHandler.
    val navigationHandler = remember {
        // remember has no keys, so this handler keeps the navController, actionHandler, component
        // and provider from the first composition for as long as the screen lives.
        RootMainNavigationHandler(
            navController = navController,
            sessionProvider = provider,
            actionHandler = actionHandler,
            screenComponent = component
        )
    }
    // endregion

    // region EFFECTS
    // Обработка событий из разных источников.

    // 1. Обработка событий от Activity.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collector starts once per entry into composition and runs until
        // the screen leaves it. The other collectors below run alongside it.
        activityEventBus.eventFlow.collect { event ->
            handleActivityEvent(event, model, actionHandler)
        }
    }

    // 2. Обработка событий навигации.
    LaunchedEffect(Unit) {
        navigator.navigationFlow.collect { event ->
            handleNavigatorEvent(event, navigationHandler, navController)
        }
    }

    // 3. Обработка событий от `RootMainViewModel`.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { event ->
            handleViewModelEvent(event, viewModelEventHandler, actionHandler, notificationEventHandler)
        }
    }

    // 4. Отслеживание состояния нижней панели, чтобы не пересоздавать ее лишний раз.
    val showMainBottomBar = remember(currentDestination.value?.route) {
        // Keyed on the current route, so every destination change builds a new derived state. The
        // bar shows only for a permanent signed-in user on one of the four main tabs. A null user
        // or a null route gives false.
        derivedStateOf {
            provider.getSignedUser()?.isPermanently == true &&
            currentDestination.value?.route in arrayOf(
                AppDestinations.Main.Processes.route,
                AppDestinations.Main.Others.route,
                AppDestinations.Main.Books.route,
                AppDestinations.Main.Operations.route
            )
        }
    }

    // 5. Отслеживание текущей записи стека навигации.
    LaunchedEffect(Unit) {
        // Keeps currentDestination and the toolbar in step with navigation. Everything that
        // depends on the route reads the value written here.
        navController.currentBackStackEntryFlow
            .collect { backStackEntry ->
                handleBackStackEntry(backStackEntry, provider, toolbarState, currentDestination)
            }
    }

    // 6. Обработка событий жизненного цикла.
    DisposableEffect(lifecycleOwner.lifecycle) {
        // Fires for every lifecycle event, not only resume or pause. The raw event goes to the
        // model, which decides what to do with it.
        val observer = LifecycleEventObserver { _, event ->

            val route = currentDestination.value?.route

            if (isRouteForCheckCloudState(route)) {
                val signedUser = provider.getSignedUser()

                // A missing or non-permanent user skips the cloud check entirely, even on a route
                // that would otherwise need it.
                if (signedUser != null && signedUser.isPermanently) {
                    model.processCloudStateCheck(event)
                }
            }
        }

        // Добавляем наш "слушатель" к "владельцу" жизненного цикла.
        lifecycleOwner.lifecycle.addObserver(observer)

        // The effect is keyed on the lifecycle object. If the owner changes, the old observer is
        // removed before a new one is added, so two observers never run at once.
        onDispose {
            // Убираем "слушателя", когда Composable уничтожается.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Always enabled, so a back press that reaches this handler goes to onNowhereToGoBack instead
    // of the default Activity behaviour.
    BackHandler(enabled = true) {
        navigationHandler.onNowhereToGoBack()
    }

    // endregion

    // region CONTENT
    // Основное тело компонента, компоновка UI.

    // Через CompositionLocalProvider, делаем состояния UI доступны всей иерархии дочерних Composable-элементов.
    CompositionLocalProvider(
        LocalToolbarState provides toolbarState,
        LocalBottomSheetState provides bottomSheetState,
        LocalScreenState provides screenState,
        LocalMainBottomBarState provides mainBottomBarState,
    ) {

        // Создаем граф навигации
        val mainGraph = MainGraph.create(navController)

        // Основной скаффолд приложения, который управляет структурой экрана с тулбаром и BottomNavigation.
        AppScaffold(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),

            screenState = screenState,
            toolbarState = toolbarState,
            bottomSheetState = bottomSheetState,
            scaffoldState = scaffoldState,

            content = {
                RootMainContent(
                    navController = navController,
                    graph = mainGraph
                )
            },

            bottomBar = {
                RootMainBottomBar(
                    visibilityState = showMainBottomBar,
                    mainBottomBarState = mainBottomBarState,
                    currentDestination =  currentDestination
                )
            }
        )
    }
    // endregion
}

/**
 * Передает ViewModel вход и выход пользователя, показывает подтверждение выхода и предупреждение о
 * лицензии. Остальные события Activity обрабатывают сами экраны.
 */
private fun handleActivityEvent(
    event: ActivityEvent,
    model: RootMainViewModel,
    actionHandler: RootMainActionHandler,
) {
    when (event) {
        is ActivityEvent.UserSignedIn -> model.handleSignedInUserEvent(event.user)
        is ActivityEvent.LogoutUser -> model.handleSignOutUserRequest()
        is ActivityEvent.ShowConfirmUserLogout -> actionHandler.handle(RootMainScreenAction.ShowConfirmExit)
        is ActivityEvent.ShowLicenseWarning -> actionHandler.handle(RootMainScreenAction.ShowLicenseWarning(null))
        else -> Unit
    }
}

private fun handleNavigatorEvent(
    event: NavigatorEvent,
    navigationHandler: RootMainNavigationHandler,
    navController: NavHostController,
) {
    navigationHandler.handleNavigationEvent(navController, event)
}

private suspend fun handleViewModelEvent(
    event: RootMainViewModel.Event,
    viewModelEventHandler: RootMainViewModelEventHandler,
    actionHandler: RootMainActionHandler,
    notificationEventHandler: RootMainScreenNotificationHandler,
) {
    viewModelEventHandler.handle(
        event,
        { actionHandler.handle(it) },
        { notificationEventHandler.handle(it) }
    )
}

/**
 * Запоминает текущее назначение и сбрасывает тулбар. На вкладках главного экрана постоянный
 * пользователь не видит кнопку "назад".
 */
private fun handleBackStackEntry(
    backStackEntry: NavBackStackEntry,
    provider: SessionProvider,
    toolbarState: AppToolbarState,
    currentDestination: MutableState<NavDestination?>,
) {
    currentDestination.value = backStackEntry.destination
    val isMainTab = backStackEntry.destination.route in arrayOf(
        AppDestinations.Main.Processes.route,
        AppDestinations.Main.Others.route,
        AppDestinations.Main.Books.route,
        AppDestinations.Main.Operations.route
    )
    val isPermanentUser = provider.getSignedUser()?.isPermanently == true
    toolbarState.setupInitialState(isShowBack = !(isMainTab && isPermanentUser))
}

/**
 * Хост навигации по графу приложения.
 */
@Composable
private fun RootMainContent(navController: NavHostController, graph: NavGraph) {
    RootMainNavHostContent(navController, graph)()
}

/**
 * Нижняя панель вкладок с дополнительным содержимым над ней; видна, пока [visibilityState] true.
 */
@Composable
private fun RootMainBottomBar(
    visibilityState: State<Boolean>,
    mainBottomBarState: MainBottomBarState,
    currentDestination: State<NavDestination?>,
) {
    AnimatedVisibility(visible = visibilityState.value) {
        Column {
            mainBottomBarState.topContent?.invoke()
            MainBottomBar(
                modifier = Modifier.fillMaxWidth(),
                destination = currentDestination.value,
                hasTopContent = mainBottomBarState.topContent != null
            )
        }
    }
}

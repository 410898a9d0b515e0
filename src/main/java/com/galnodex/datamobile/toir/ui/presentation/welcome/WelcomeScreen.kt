/*
 * Builds the onboarding welcome screen: a pager that the user cannot swipe, drawn over a fading
 * background image, with a top control and a footer button that change with the page.
 * WelcomeScreen reads its dependencies from composition locals, builds the handlers, starts
 * collectors for view model and activity events, dispatches Init once, and hosts the pages in
 * AppScaffold. Every user action goes through one WelcomeActionHandler, which nested page
 * composables reach through the private LocalWelcomeActionHandler rather than through parameters.
 * The top bar, footer, indicator and background all derive what they show from the shared
 * PagerState, and onBarcodeScanned turns scanned text into a cloud PIN login action.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.areStatusBarsVisible
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.RoundButton
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.indicator.PagerIndicator
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.closeButtonBackground
import com.galnodex.datamobile.toir.theme.closeButtonContent
import com.galnodex.datamobile.toir.theme.orangeText
import com.galnodex.datamobile.toir.theme.welcomeContentTop
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.rememberAppScreenState
import com.galnodex.datamobile.toir.ui.base.rememberAppToolbarState
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.base.view.Contacts
import com.galnodex.datamobile.toir.ui.base.view.rememberContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.Logo
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.rememberWelcomeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.rememberWelcomeScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.rememberWelcomeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.rememberWelcomeViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Gives the page composables the screen's action handler without passing it through every
 * parameter list; WelcomeScreen provides the value, and the default lambda runs only when the
 * local is read with no provider above it. Because it is a static local, providing a different
 * handler recomposes the whole subtree under the provider.
 */
private val LocalWelcomeActionHandler = staticCompositionLocalOf<WelcomeActionHandler> {
    // Reached only when a composable reads the handler outside WelcomeScreen's
    // CompositionLocalProvider.
    missingWelcomeActionHandler()
}

/**
 * Welcome screen composable function.
 *
 * @param viewModel The view model for the screen
 * @param screenState The state for the screen
 * @param initialPage The page shown first
 */
@Composable
fun WelcomeScreen(
    viewModel: WelcomeScreenViewModel = koinViewModel(),
    screenState: WelcomeScreenState = rememberWelcomeScreenState(
        language = LocalSettingsManager.current.language.language
    ),
    initialPage: Int = 0
) {
    // Get dependencies
    val activityEventBus = LocalActivityEventBus.current
    // Each local is read once here and passed into the handler factories below, so the handlers
    // get the values that were in place when the screen was composed.
    val resources = LocalResources.current
    val activity = LocalActivity.current
    val notificationBus = LocalNotificationBus.current
    val keyEventBus = LocalKeyEventBus.current
    val settingsManager = LocalSettingsManager.current

    // Get system context
    val context = LocalContext.current

    // Bundles the context, settings manager and sound manager for the action handler; the locals
    // are read again here instead of reusing the values captured above.
    val component = WelcomeScreenComponent(
        LocalContext.current,
        LocalSettingsManager.current,
        LocalSoundManager.current
    )

    // Init dependencies
    val scope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager's page count follows screenState.maxPages whenever that
    // value changes; initialPage is the starting page that the previews set to 0 through 4.
    val pagerState =
        rememberPagerState(initialPage = initialPage, pageCount = { screenState.maxPages })
    // The toolbar, bottom sheet and scaffold states are remembered here so that the same instances
    // go both to AppScaffold and into the CompositionLocalProvider below.
    val toolbarState = rememberAppToolbarState()
    val bottomSheetState = rememberContentBottomSheetState(scope)
    val appScreenState = rememberAppScreenState()
    // The bottom sheet handler shares the coroutine scope and bottom sheet state with the
    // scaffold, so the sheets it opens are the ones AppScaffold shows.
    val bottomSheetHandler = rememberWelcomeScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = resources,
        bottomSheetState = bottomSheetState,
        coroutineScope = scope,
        settingsManager = settingsManager
    )
    // Bridge that the action handler calls when an action needs a bottom sheet; it starts a
    // coroutine in the screen scope and passes the handler back in, so handleBottomSheetAction can
    // dispatch follow-up actions through it.
    val actionHandler: (WelcomeActionHandler, WelcomeScreenEvent.BottomSheet) -> Unit = { handler, event ->
        scope.launch {
            handleBottomSheetAction(
                bottomSheetHandler,
                event,
                handler
            )
        }
    }
    // The single entry point for user actions; it gets the pagerState and the bottom sheet bridge
    // above, so code holding it can change pages and open sheets.
    val handler = rememberWelcomeActionHandler(
        context = context,
        viewModel = viewModel,
        screenState = screenState,
        activity = activity,
        component = component,
        pagerState = pagerState,
        coroutineScope = scope,
        onRequestBottomSheet = actionHandler
    )
    // Applies view model events to screenState; the notification handler built next posts messages
    // to the notification bus using string resources.
    val modelEventHandler = rememberWelcomeViewModelEventHandler(screenState = screenState)
    val notificationHandler = rememberWelcomeScreenNotificationHandler(
        notificationBus = notificationBus,
        resourcesProvider = resources
    )

    // Subscribe to events
    LaunchedEffect(Unit) {
        // collect does not return while the flow stays active, so each subscription runs in its
        // own LaunchedEffect; putting both in one effect would keep the second collector from
        // starting. A Unit key means each collector starts once when the screen enters composition
        // and is cancelled when it leaves.
        viewModel.eventFlow.collect(
            WelcomeScreenEventCollector(modelEventHandler, handler, notificationHandler)
        )
    }

    // Routes activity-level events into the screen; the collector receives the bottom sheet state,
    // so activity events can act on an open sheet as well as on screen state.
    LaunchedEffect(Unit) {
        activityEventBus.eventFlow.collect(
            WelcomeScreenActivityEventCollector(screenState, handler, bottomSheetState)
        )
    }

    // Force first start
    LaunchedEffect(Unit) {
        // Runs once per entry into composition; recompositions do not dispatch Init again because
        // the key never changes.
        handler.handle(WelcomeScreenAction.Init)
    }

    // Apply scaffold content with all necessary params
    CompositionLocalProvider(
        LocalToolbarState provides toolbarState,
        LocalBottomSheetState provides bottomSheetState,
        LocalScreenState provides appScreenState,
        LocalKeyEventBus provides keyEventBus,
        LocalWelcomeActionHandler provides handler
    ) {
        // navigationBarsPadding and imePadding keep the footer buttons above the navigation bar
        // and the on-screen keyboard, while the status bar inset is added separately inside
        // PageContent.
        AppScaffold(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            screenState = appScreenState,
            toolbarState = toolbarState,
            bottomSheetState = bottomSheetState
        ) {
            // Receives the same pagerState that the action handler holds, so pages the handler
            // selects are the ones drawn here.
            WelcomeScreenPageContent(screenState = screenState, pagerState = pagerState)
        }
    }
}

/**
 * Handles the scanned barcode.
 *
 * @param barcode The scanned barcode
 * @param screenState The state of the welcome screen
 * @param handler The action handler for the welcome screen
 */
internal fun onBarcodeScanned(
    barcode: String,
    screenState: WelcomeScreenState,
    handler: WelcomeActionHandler
) {
    // An empty scan is ignored entirely, and no state flag is touched.
    if (barcode.isNotEmpty()) {
        // If the user was typing a PIN or waiting for a camera scan, both flags are cleared so
        // that PIN input UI is dismissed before the login starts.
        if (screenState.isCloudPinLoginInput || screenState.isWaitCloudPinLoginScanFromCamera) {
            screenState.updateIsCloudPinLoginInput(false)
            screenState.updateIsWaitCloudPinLoginScanFromCamera(false)
        }
        // Any non-empty barcode triggers a login attempt, even when neither flag was set.
        handler.handle(WelcomeScreenAction.LoginInCloudByPinCode(barcode))
    }
}

//region Welcome screen content methods
@Composable
internal fun WelcomeScreenContent(
    state: WelcomeScreenState,
    pagerState: PagerState
) {
    // The white box background sits under the image, so white shows through wherever Background
    // fades out; children are drawn in order, with the image first and the pager and controls on
    // top.
    Box(
        modifier = Modifier
            .background(
                color = Color.White
            ), contentAlignment = Alignment.TopStart
    ) {
        // pagerWidth stays null until the pager reports its size through the onSizeChanged
        // listener built from this value and its setter; while it is null, Background keeps the
        // image fully opaque.
        val (pagerWidth, setPagerWidth) = remember { mutableStateOf<Int?>(null) }
        // Receives the pager width and state so it can fade in step with the current page.
        Background(pagerWidth, pagerState)
        // The pager is passed in as a slot, so PageContent can stack the top controls and the
        // indicator over it and put the footer below it.
        PageContent(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            screenState = state,
            function = {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged(pagerWidthListener(pagerWidth, setPagerWidth)),
                    contentPadding = PaddingValues(0.dp),
                    userScrollEnabled = false
                ) { position ->
                    WelcomeScreenPagerPage(page = position, screenState = state)
                }
            },
        )
    }
}

/**
 * Fades the login background image out as the pager moves away from the first page.
 */
@Composable
private fun Background(pagerWidth: Int?, pagerState: PagerState) {
    // Keyed on pagerWidth, so the derived state is rebuilt when the width changes; the derived
    // value updates whenever the page or the offset fraction changes. Example: width 1080, page 0
    // with offset fraction 0.5 gives 0.5 * 1080 = 540.
    val scrollOffset by remember(pagerWidth) {
        derivedStateOf {
            pagerWidth?.let { pagerWidth ->
                (pagerState.currentPage + pagerState.currentPageOffsetFraction) * pagerWidth
            } ?: 0f
        }
    }
    // Dividing by the same width cancels it out, so fraction is just the page position: 540 / 1080
    // = 0.5, and page 1 at rest gives 1.0.
    val fraction = pagerWidth?.let { pagerWidth ->
        scrollOffset / pagerWidth.toFloat()
    } ?: 0f

    // The target is 1 minus the page position, so it is 1 on page 0, 0.5 halfway to page 1 and 0
    // on page 1; later pages give negative targets. Each change is eased over one second instead
    // of tracking the scroll exactly.
    val alpha by animateFloatAsState(
        targetValue = 1f - fraction,
        animationSpec = tween(durationMillis = 1000),
        label = ""
    )
    // FillBounds stretches the image across the whole screen and ignores its aspect ratio.
    Image(
        painter = painterResource(
            id = R.drawable.background_login_light
        ),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Maps a pager index to its page composable; any index outside 0 to 4 renders nothing, so maxPages
 * above 5 would leave blank pages.
 */
@Composable
internal fun Content(page: Int, state: WelcomeScreenState) {
    when (page) {
        // Only FourthPage takes the screen state, because its text and buttons depend on the promo
        // license flag.
        0 -> FirstPage()
        1 -> SecondPage()
        2 -> ThirdPage()
        3 -> FourthPage(state = state)
        4 -> FifthPage()
    }
}

/**
 * The first page uses white text and the logo instead of an illustration, because it is drawn over
 * the background image, which is fully opaque on page 0.
 */
@Composable
private fun FirstPage() {
    // Page text comes from LocalResources rather than stringResource, which matches how the rest
    // of the screen reads strings.
    val resources = LocalResources.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Logo(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
        )
        // Titles on every page are uppercased in code, so the string resources can stay in normal
        // case.
        TitleText(
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            text = resources.getString(R.string.title_welcome_first_page).uppercase(),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        HintSmallText(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = resources.getString(R.string.subtitle_welcome_first_page_description),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The second, third and fourth pages share one layout: an illustration, an orange title and a
 * centred hint, placed in the middle of the page.
 */
@Composable
private fun SecondPage() {
    val resources = LocalResources.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The width follows 60% of the column width and Fit scales the drawable to that width
        // while keeping its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6f)
                .wrapContentHeight()
                .sizeIn(minWidth = 100.dp, maxWidth = 300.dp),
            painter = painterResource(id = R.drawable.image_welcome_second_page),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        TitleText(
            modifier = Modifier.padding(top = 24.dp),
            color = AppTheme.colors.orangeText,
            textAlign = TextAlign.Center,
            text = resources.getString(R.string.title_welcome_second_page).uppercase()
        )
        // No colour is given here, unlike on the first page, so the hint uses HintSmallText's
        // default colour against the white box.
        HintSmallText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            text = resources.getString(R.string.subtitle_welcome_second_page_description)
        )

    }
}

@Composable
private fun ThirdPage() {
    val resources = LocalResources.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Same image sizing as the second page, with a different drawable.
        Image(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6f)
                .wrapContentHeight()
                .sizeIn(minWidth = 100.dp, maxWidth = 300.dp),
            painter = painterResource(id = R.drawable.image_welcome_third_page),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        // Orange title in the theme colour, as on the second and fourth pages.
        TitleText(
            modifier = Modifier.padding(top = 24.dp),
            color = AppTheme.colors.orangeText,
            textAlign = TextAlign.Center,
            text = resources.getString(R.string.title_welcome_third_page).uppercase()
        )
        HintSmallText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            text = resources.getString(R.string.subtitle_welcome_third_page_description)
        )
    }
}

/**
 * The license page, where the user chooses between a free trial and cloud sign-in; what it shows
 * depends on state.hasPromoLicense.
 */
@Composable
private fun FourthPage(state: WelcomeScreenState) {
    // Read from the local that WelcomeScreen provides, so the button clicks reach the screen's
    // single action handler.
    val handler = LocalWelcomeActionHandler.current
    val resources = LocalResources.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6f)
                .wrapContentHeight()
                .sizeIn(minWidth = 100.dp, maxWidth = 300.dp),
            painter = painterResource(id = R.drawable.image_welcome_fourth_page),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        TitleText(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = AppTheme.colors.orangeText,
            textAlign = TextAlign.Center,
            text = resources.getString(R.string.title_welcome_license).uppercase()
        )
        // The subtitle mentions the free option only when a promo license is available, matching
        // whether the try-free button below is shown.
        HintSmallText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            text = resources.getString(
                if (state.hasPromoLicense) R.string.subtitle_welcome_license_signin_or_get_free
                else R.string.subtitle_welcome_license_signin
            )
        )
        // The gap before the first button is 8 dp of spacer plus the button's own 8 dp top
        // padding.
        Spacer(Modifier.height(8.dp))
        if (state.hasPromoLicense) {
            // Shown only when a promo license is available, and opens cloud registration.
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                text = resources.getString(R.string.action_welcome_try_free),
                style = AppTheme.style.button.orange(),
                onClick = { handler.handle(WelcomeScreenAction.ShowCloudRegistration) }
            )
        }
        // Always shown; it starts PIN code entry for cloud sign-in, the same login path that
        // onBarcodeScanned uses for scanned codes.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp, bottom = 8.dp),
            text = resources.getString(R.string.action_welcome_cloud_sign_in),
            style = AppTheme.style.button.outlined(ButtonSize.USUAL),
            onClick = { handler.handle(WelcomeScreenAction.ShowInputPinCode) }
        )
    }
}

/**
 * The last content page shows contact links; failures to open an external app are reported through
 * the notification bus.
 */
@Composable
private fun FifthPage() {
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val uriHandler = LocalUriHandler.current
    // Scope tied to this page's composition, used only to post the failure snackbar from the
    // Contacts callback.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Size is bounded by sizeIn alone, with no fill modifier, so the drawable's own size is
        // used within the 100 to 200 dp width and 150 dp height limits.
        Image(
            modifier = Modifier
                .sizeIn(minWidth = 100.dp, maxWidth = 200.dp, maxHeight = 150.dp),
            painter = painterResource(id = R.drawable.image_welcome_sixth_page),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        TitleText(
            modifier = Modifier.padding(top = 24.dp),
            color = AppTheme.colors.orangeText,
            textAlign = TextAlign.Center,
            text = resources.getString(R.string.title_welcome_fifth_page).uppercase()
        )
        // Contacts opens its links through the platform URI handler, and onOpenAppFail is its hook
        // for when no app can handle a link.
        Contacts(
            uriHandler = uriHandler,
            onOpenAppFail = {
                scope.launch {
                    // Posting the snackbar happens in a coroutine, so the callback itself returns
                    // at once.
                    showNoAppForActionSnackbar(
                        notificationBus,
                        resources
                    )
                }
            }
        )
    }
}

/**
 * The opt-in is needed for WindowInsets.areStatusBarsVisible, which is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PageContent(
    modifier: Modifier,
    state: PagerState,
    screenState: WelcomeScreenState,
    function: @Composable () -> Unit
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // weight(1f) gives the box all height left after the footer, because the footer has no weight
    // and is measured first; the pager, top controls and indicator are stacked inside it.
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // The pager is drawn first, so the top controls and indicator that follow lie over it and
        // receive touches first.
        function()
        // Top page content
        val contentTop = AppTheme.paddings.welcomeContentTop
        // Adds the status bar height only when the bars are visible, so the top controls clear the
        // status bar without leaving an empty band when it is hidden. Example: a 16 dp theme
        // padding with a 24 dp status bar gives 40 dp.
        val safePadding =
            if (WindowInsets.areStatusBarsVisible) {
                contentTop +
                        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            } else {
                contentTop
            }
        // Drawn over the pager at the computed top offset; what it shows depends on the current
        // page.
        PageTopContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = safePadding),
            state = state,
            screenState = screenState
        )
        // Pager indicator
        if (state.currentPage != 0) {
            // Hidden on the first page, but pageCount is still maxPages, so page 0 keeps a dot in
            // the indicator on later pages.
            PagerIndicator(
                state = state,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(4.dp),
                pageCount = screenState.maxPages,
                selectedPageColor = AppTheme.colors.tab.activeTabColor,
                unselectedPageColor = AppTheme.colors.tab.inactiveTabColor,
                pageDotWidth = 20.dp
            )
        }
    }
    // Footer content
    PageFooterContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.paddings.content.values()),
        state = state,
        screenState = screenState
    )
}

/**
 * The control above each page: a language button on page 0, a close icon on the middle pages, and
 * nothing on the last page.
 */
@Composable
private fun PageTopContent(
    modifier: Modifier,
    state: PagerState,
    screenState: WelcomeScreenState,
) {
    // Taken from the local provided by WelcomeScreen, so clicks go to the same handler as the
    // footer buttons.
    val handler = LocalWelcomeActionHandler.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The theme padding serves as both the icon's size and its end margin, which keeps the
        // close icon the same distance from the edge that PageContent adds at the top.
        val safePadding = AppTheme.paddings.welcomeContentTop
        when (state.currentPage) {
            // The label is the current language's code from screenState, so it changes when
            // ShowSelectLanguage leads to a new language.
            0 -> {
                RoundButton(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.Start)
                        .size(42.dp),
                    text = screenState.language.stringCodeValue(),
                    textSize = AppTheme.typography.h4.fontSize,
                    background = AppTheme.colors.element.primaryVariant,
                    color = Color.White,
                    onClick = { handler.handle(WelcomeScreenAction.ShowSelectLanguage) }
                )
            }
            in 1..<screenState.maxPages - 1 -> {
                // Clicking dispatches Skip, which leaves the rest of the intro without stepping
                // through each page.
                RoundIcon(
                    modifier = Modifier
                        .padding(end = safePadding)
                        .size(safePadding)
                        .align(Alignment.End),
                    iconId = R.drawable.icon_cross,
                    iconColor = AppTheme.colors.closeButtonContent,
                    iconBackground = AppTheme.colors.closeButtonBackground,
                    onClick = { handler.handle(WelcomeScreenAction.Skip) }
                )
            }
        }

    }
}

/**
 * The footer under the pager. Every branch dispatches RequestNextPage; only the label and the
 * style differ.
 */
@Composable
private fun PageFooterContent(
    modifier: Modifier,
    state: PagerState,
    screenState: WelcomeScreenState,
) {
    val resources = LocalResources.current
    val handler = LocalWelcomeActionHandler.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branches are checked in order, so if maxPages were 1, page 0 would match the first
        // branch and show "next" rather than the last-page label.
        when (state.currentPage) {
            // First page buttons
            0 -> {
                // The first page uses the positive style with the "next" label, setting it apart
                // from the middle pages.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = resources.getString(R.string.action_welcome_next),
                    style = AppTheme.style.button.positiveFilled(),
                    onClick = { handler.handle(WelcomeScreenAction.RequestNextPage) }
                )

            }
            // Last page button
            screenState.maxPages - 1 -> {
                // Same action as the other buttons; reaching the end is left to whatever handles
                // RequestNextPage on the last page.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = resources.getString(R.string.action_welcome_lets_go),
                    style = AppTheme.style.button.positiveFilled(),
                    onClick = { handler.handle(WelcomeScreenAction.RequestNextPage) }
                )
            }
            // Other pages buttons
            else -> {
                // Middle pages use the primary style, so only the first and last pages get the
                // positive button.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = resources.getString(R.string.action_welcome_next),
                    style = AppTheme.style.button.primaryFilled(),
                    onClick = { handler.handle(WelcomeScreenAction.RequestNextPage) }
                )
            }
        }

    }
}
//endregion

//region Preview methods
@Composable
@Preview(showSystemUi = true)
private fun WelcomeScreenPage0Preview() = AppThemePreview {
    // Uses the shared preview view model and state, starting on page 0.
    WelcomeScreen(getPreviewViewModel(), getPreviewScreenState(), 0)
}

/**
 * Each preview starts the same screen on a different page, one for each page that Content renders.
 */
@Composable
@Preview(showSystemUi = true)
private fun WelcomeScreenPage1Preview() = AppThemePreview {
    // Uses the shared preview view model and state, starting on page 1.
    WelcomeScreen(getPreviewViewModel(), getPreviewScreenState(), 1)
}

@Composable
@Preview(showSystemUi = true)
private fun WelcomeScreenPage2Preview() = AppThemePreview {
    // Uses the shared preview view model and state, starting on page 2.
    WelcomeScreen(getPreviewViewModel(), getPreviewScreenState(), 2)
}

@Composable
@Preview(showSystemUi = true)
private fun WelcomeScreenPage3Preview() = AppThemePreview {
    // Uses the shared preview view model and state, starting on page 3.
    WelcomeScreen(getPreviewViewModel(), getPreviewScreenState(), 3)
}

@Composable
@Preview(showSystemUi = true)
private fun WelcomeScreenPage4Preview() = AppThemePreview {
    // Uses the shared preview view model and state, starting on page 4.
    WelcomeScreen(getPreviewViewModel(), getPreviewScreenState(), 4)
}

/**
 * Every override does nothing, so the Init action and all button clicks in a preview leave the
 * screen as it is; each call builds a new instance.
 */
private fun getPreviewViewModel() = object : WelcomeScreenViewModel() {
    override fun initialize() { }
    override fun goNext() { }
    override fun goPrev() { }
    override fun finish() { }
    override fun registerInCloud(email: String) { }
    override fun registerInCloudAndActivateTrial(email: String) { }
    override fun loginByPinCode(pinCode: String) { }
    // Language changes are ignored here, so the preview language stays the one fixed in the
    // preview state.
    override fun changeLanguage(context: Context, language: Language) { }
}

/**
 * State with fixed values; the update and apply methods ignore their arguments, so flags never
 * change in a preview.
 */
private fun getPreviewScreenState() = object : WelcomeScreenState() {
    override val pinCode = null
    override val isCloudPinLoginInput: Boolean = false
    override val isWaitCloudPinLoginScanFromCamera: Boolean = false
    // Five pages match the indices 0 to 4 that Content renders and the five page previews above.
    override val maxPages: Int = 5
    // The language button on page 0 shows this value's stringCodeValue.
    override val language = Language.RU
    override val isShowLicensePage: Boolean = true
    // With this set, the fourth page preview shows the free-trial subtitle and the try-free
    // button.
    override val hasPromoLicense: Boolean = true

    // A no-op, so onBarcodeScanned's flag reset has no effect on this state.
    override fun updateIsCloudPinLoginInput(isInput: Boolean) { }

    override fun updateIsWaitCloudPinLoginScanFromCamera(isWait: Boolean) { }

    override fun applyShowLicensePage(value: Boolean) { }

    override fun applyHasPromoLicense(value: Boolean) { }

}
//endregion

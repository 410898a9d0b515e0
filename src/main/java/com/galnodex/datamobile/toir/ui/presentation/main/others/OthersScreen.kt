/*
 * Builds the "others" tab: a header card with the user's name and a logout button, and a card of
 * category entries, two of which appear only when screen-state flags allow. OthersScreen gathers
 * its dependencies from composition locals and Koin, builds an action handler, and publishes it
 * through a private composition local. Nested cards read the handler from that local and send it
 * actions, so it is never passed down as a parameter. Three launched effects run once on entry:
 * they set up shared screen and toolbar state, forward view-model events into the state, and send
 * the Init action. A preview renders the same content with a stub view model and fixed state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.CategoryButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.chipUsualGrayColor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.others.handler.OthersActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.others.handler.rememberOthersActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.others.handler.rememberOthersScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.others.handler.rememberOthersViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The default factory throws, so any composable that reads this local must sit inside an
 * ActionHandlerScreen that provides it; being static, a changed value recomposes the whole
 * provided subtree instead of tracking individual readers.
 */
private val LocalOtherActionHandler = staticCompositionLocalOf<OthersActionHandler> {
    error("No OthersActionHandler provided")
}

/**
 * Both parameters have defaults, so callers can pass nothing: the view model comes from Koin and
 * the state is remembered across recompositions.
 */
@Composable
internal fun OthersScreen(
    model: OthersViewModel = koinViewModel(),
    state: OthersScreenState = rememberOthersScreenState()
) {
    val context = LocalContext.current
    val res = LocalResources.current
    val screenState = LocalScreenState.current
    val toolbarState = LocalToolbarState.current
    // This scope is tied to this composable, so bottom-sheet coroutines launched from it are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val soundManager = LocalSoundManager.current

    val uiComponent = rememberOthersScreenComponent(
        context = context,
        soundManager = soundManager
    )
    val bottomSheetHandler = rememberOthersScreenBottomSheetHandler()

    //Actions
    val actionHandler = rememberOthersActionHandler(
        viewModel = model,
        screenComponent = uiComponent,
        onRequestBottomSheet = { handler, event -> coroutineScope.launch { bottomSheetHandler.handle(event, handler) } },

    )

    // This handler writes into the same state object the content reads, so view-model events reach
    // the UI through recomposition.
    val viewModelEventHandler = rememberOthersViewModelEventHandler(
        screenState = state
    )

    //Effects
    LaunchedEffect(Unit) {
        screenState.apply {
            isCanScan = false
            isHasSoftFloatingScanButton = false
            isHasFloatingIndicators = true
        }
        toolbarState.apply {
            title = res.getString(R.string.title_other)
            isVisible = true
        }
    }

    // collect suspends for as long as the screen stays in composition and is cancelled with it, so
    // events stop being handled once the screen is left.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { viewModelEventHandler.handle(it) }
    }

    // Init goes through the same handler as user clicks rather than calling the view model
    // directly.
    LaunchedEffect(Unit) {
        actionHandler.handle(OthersScreenAction.Init)
    }

    ActionHandlerScreen(
        LocalOtherActionHandler provides actionHandler
    ) {
        // The content receives only the state, never the view model; all user input leaves through
        // LocalOtherActionHandler.
        OtherScreenContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.paddings.content.values()),
            state = state
        )
    }
}

@Composable
private fun OtherScreenContent(modifier: Modifier, state: OthersScreenState) {
    Column(modifier = modifier) {
        HeaderCard(state = state)
        // Only the two visibility flags are passed down, so BodyCard recomposes on those flags and
        // not on username changes.
        BodyCard(
            modifier = Modifier.padding(top = 8.dp),
            isSettingsVisible = state.isSettingsVisible,
            isAllowLoadData = state.isAllowLoadData,
        )
    }
}

@Composable
private fun HeaderCard(state: OthersScreenState) {
    val res = LocalResources.current
    val actionHandler = LocalOtherActionHandler.current

    // A circular card holding a round 36dp avatar box, the name, and a 36dp round logout button in
    // one row.
    AppCard(shape = CircleShape) {
        AppCardBox {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .background(color = AppTheme.colors.relief.variant, shape = CircleShape)
                        .size(36.dp)
                ) {
                    Image(
                        modifier = Modifier.padding(8.dp),
                        painter = painterResource(id = R.drawable.icon_user),
                        contentDescription = res.getString(R.string.action_show_user_info),
                        colorFilter = ColorFilter.tint(color = AppTheme.colors.relief.primary)
                    )
                }
                // A null username shows as empty text; weight(1f) gives the name all leftover
                // width so the logout button stays at the right edge, and long names wrap to two
                // lines before ending in an ellipsis.
                TitleText(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .weight(1f),
                    text = state.username ?: "",
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2
                )
                // A click does not log out directly but sends ConfirmUserLogout; all four
                // elevations are zero, so the button draws flat and only the 1dp border outlines
                // it.
                FloatingActionButton(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = AppTheme.colors.errorSecondaryVariant,
                            shape = CircleShape
                        )
                        .size(36.dp),
                    onClick = { actionHandler.handle(OthersScreenAction.ConfirmUserLogout) },
                    backgroundColor = AppTheme.colors.tint,
                    elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
                ) {
                    // Logout icon tinted with the theme's error color.
                    Image(
                        painter = painterResource(id = R.drawable.icon_logout),
                        contentDescription = null,
                        modifier = Modifier.padding(8.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.material.error)
                    )
                }
            }
        }
    }
}

@Composable
private fun BodyCard(modifier: Modifier, isSettingsVisible: Boolean, isAllowLoadData: Boolean) {
    val res = LocalResources.current
    val actionHandler = LocalOtherActionHandler.current

    // Entries keep a fixed order: settings, license, load data, about app. Only the always-shown
    // last entry has no separator, so hiding optional ones never leaves a dangling line. For
    // example, with both flags false the list is license then about app, and license keeps its
    // separator.
    AppCard(modifier = modifier) {
        Column {
            //Settings
            if (isSettingsVisible) {
                // Shown only when state.isSettingsVisible is true.
                OtherCategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = res.getString(R.string.title_other_settings),
                    subtitle = res.getString(R.string.subtitle_settings),
                    icon = R.drawable.icon_settings_b,
                    withSeparator = true,
                    onClick = { actionHandler.handle(OthersScreenAction.OpenSettings) },
                )
            }

            //License
            OtherCategoryButton(
                modifier = Modifier.fillMaxWidth(),
                title = res.getString(R.string.title_other_license),
                subtitle = res.getString(R.string.subtitle_other_license),
                icon = R.drawable.icon_license_b,
                withSeparator = true,
                onClick = { actionHandler.handle(OthersScreenAction.OpenLicense) },
            )
            //LoadData
            if(isAllowLoadData) {
                // Shown only when state.isAllowLoadData is true.
                OtherCategoryButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = res.getString(R.string.title_other_load_data),
                    subtitle = res.getString(R.string.subtitle_other_load_data),
                    icon = R.drawable.icon_operations_load_data,
                    withSeparator = true,
                    onClick = { actionHandler.handle(OthersScreenAction.OpenLoadData) },
                )
            }
            //About app
            OtherCategoryButton(
                modifier = Modifier.fillMaxWidth(),
                title = res.getString(R.string.title_other_about_app),
                subtitle = res.getString(R.string.subtitle_other_about_app),
                icon = R.drawable.icon_info_b,
                withSeparator = false,
                onClick = { actionHandler.handle(OthersScreenAction.OpenAboutApp) },
            )
        }
    }
}

/**
 * Fixes the icon colours and turns the arrow on for every item in this screen's list.
 */
@Composable
fun OtherCategoryButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    icon: Int? = null,
    withSeparator: Boolean,
    onClick: () -> Unit
) {
    // Subtitle and icon pass through as given, null included; only the tint, background, and arrow
    // are fixed here.
    CategoryButton(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        icon = icon,
        iconTint = AppTheme.colors.hint,
        iconBackground = AppTheme.colors.chipUsualGrayColor,
        withSeparator = withSeparator,
        withArrow = true,
        onClick = onClick
    )
}


/**
 * The preview builds OthersActionHandler directly, taking navigator and event bus from the
 * preview's locals, and uses a no-op bottom-sheet callback, so taps that request a sheet do
 * nothing.
 */
@Preview
@Composable
private fun OperationsScreenPreview() {
    AppThemePreview {
        ActionHandlerScreen(
            LocalOtherActionHandler provides OthersActionHandler(
                viewModel = getPreviewViewModel(),
                screenComponent = rememberOthersScreenComponent(),
                navigator = LocalNavigator.current,
                activityEventBus = LocalActivityEventBus.current,
                onRequestBottomSheet = { _, _ -> }
            )
        ) {
            OtherScreenContent(modifier = Modifier, state = getPreviewScreenState())
        }
    }
}

/**
 * init is overridden to do nothing, so an Init sent from the preview does no work.
 */
private fun getPreviewViewModel() = object : OthersViewModel() {
    override fun init() {

    }
}

/**
 * All flags are true so the preview shows all four entries; the update methods ignore their input,
 * so this state never changes.
 */
private fun getPreviewScreenState() = object : OthersScreenState() {
    override val username: String = "Вася Пупкин"
    override val isAllowLoadData: Boolean = true
    override val isAllowUnloadData: Boolean = true
    override val isSettingsVisible: Boolean = true

    override fun updateUsername(value: String?) {}
    override fun updateAllowLoadData(value: Boolean) {}
    override fun updateAllowUnloadData(value: Boolean) {}
    override fun updateSettingsVisible(value: Boolean) {}

}

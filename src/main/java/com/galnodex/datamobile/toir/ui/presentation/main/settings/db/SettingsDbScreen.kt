/*
 * Builds the database settings screen in Compose: a scrollable card showing the export file path,
 * above a footer with import and export buttons. The view model, the screen state and the
 * notification, activity, toolbar and bottom-sheet locals are wired into four remembered handlers.
 * The action handler is the hub: toolbar and footer buttons send SettingsDbScreenAction values to
 * it, and its bottom-sheet callback launches SettingsDbBottomSheetAction on the screen's coroutine
 * scope. Three keyed-once effects set up the toolbar, route the view model's events to the
 * handlers and request the output path. One scroll state is shared by the toolbar, the scrolling
 * content and the footer's elevation.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.ext.description
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.toolbarActionsContent
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.rememberSettingsDbActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.rememberSettingsDbScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.rememberSettingsDbScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.rememberSettingsDbViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Footer reads its handler from this local, so it must stay inside the ActionHandlerScreen that
 * provides screenActionHandler; outside it, reading the local throws.
 */
private val LocalSettingsDbActionHandler = staticCompositionLocalOf { SettingsDbActionHandlerDefault() }

/**
 * Default arguments are evaluated only when the caller omits them, so passing both model and
 * state, as the preview does, skips koinViewModel() and rememberSettingsDataBaseScreenState()
 * entirely.
 */
@Composable
fun SettingsDbScreen(
    model: SettingsDbViewModel = koinViewModel(),
    state: SettingsDbScreenState = rememberSettingsDataBaseScreenState(),
) {
    val resources = LocalResources.current
    val notificationBus: NotificationBus = LocalNotificationBus.current
    val activityEventBus: ActivityEventBus = LocalActivityEventBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState: ContentBottomSheetState = LocalBottomSheetState.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()


    // Screen handlers
    val screenBottomSheetHandler = rememberSettingsDbScreenBottomSheetHandler(
        resources,
        bottomSheetState,
        coroutineScope
    )
    // The trailing lambda receives the calling action handler and an event, and starts a coroutine
    // that runs SettingsDbBottomSheetAction with the bottom-sheet handler, that event and that
    // action handler. The sheet work therefore runs asynchronously on the screen's scope, not
    // inside the handle call.
    val screenActionHandler = rememberSettingsDbActionHandler(model, activityEventBus) { actionHandler, event ->
        coroutineScope.launch(block = SettingsDbBottomSheetAction(screenBottomSheetHandler, event, actionHandler))
    }
    val screenEventHandler = rememberSettingsDbViewModelEventHandler(state)
    val screenNotificationHandler = rememberSettingsDbScreenNotificationHandler(notificationBus, resources)


    // Screen init
    LaunchedEffect(Unit) {
        toolbarState.apply {
            title = resources.getString(R.string.title_settings_service_category_db)
            isVisible = true
            // Inside apply, the bare scrollState on the right resolves to the local val, because
            // locals outrank members of the implicit receiver. The explicit this targets the
            // toolbar's property, so the toolbar gets the same scroll state as the content.
            this.scrollState = scrollState
            withAdditional(SettingsDbScreenActionsContent(screenActionHandler))

        }
    }

    // collect suspends for as long as the effect lives and is cancelled when the screen leaves
    // composition. Each emitted event goes to the collector, which holds the event, action and
    // notification handlers.
    LaunchedEffect(Unit) {
        model.eventFlow.collect(
            SettingsDbViewModelEventCollector(screenEventHandler, screenActionHandler, screenNotificationHandler)
        )
    }

    // Asks for the output path once on entry. With the preview view model this reaches the empty
    // initFileOutPath, so the preview path is never replaced.
    LaunchedEffect(Unit) {
        screenActionHandler.handle(SettingsDbScreenAction.InitFileOutPath)
    }


    // Render
    ActionHandlerScreen(
        LocalSettingsDbActionHandler provides screenActionHandler
    ) {
        // Rendering inside ActionHandlerScreen means Footer's read of LocalSettingsDbActionHandler
        // sees screenActionHandler rather than the default instance.
        SettingsDataBaseScreenContent(state, scrollState)
    }
}

/**
 * Lays out a single small outlined clear-database button pushed to the right edge, padded by the
 * toolbar action paddings but not at the bottom. A click sends SelectDbElementsToClear to the
 * given handler, not to the composition local.
 */
@Composable
internal fun ActionsContent(handler: SettingsDbActionHandler) {
    val resources = LocalResources.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.paddings.toolbarActionsContent.start,
                top = AppTheme.paddings.toolbarActionsContent.top,
                end = AppTheme.paddings.toolbarActionsContent.end,
            )
    ) {
        AppButton(
            text = resources.getString(R.string.title_settings_service_db_clear_db),
            style = AppTheme.style.button.outlined(ButtonSize.SMALL),
            leadingIconId = R.drawable.icon_doc_clear,
            onClick = { handler.handle(SettingsDbScreenAction.SelectDbElementsToClear) }
        )
    }
}

@Composable
private fun SettingsDataBaseScreenContent(
    state: SettingsDbScreenState,
    scrollState: ScrollState
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // createRefs returns separate references, so the content can be constrained against the
        // footer through SettingsDbActionsConstraint(actionsBox).
        val (content, actionsBox) = createRefs()
        // A null fileOutPath in the state is shown as an empty string, so the card renders before
        // the path has been set.
        ContentView(
            modifier = Modifier
                .padding(AppTheme.paddings.content.values())
                .verticalScroll(scrollState)
                .constrainAs(content, SettingsDbActionsConstraint(actionsBox)),
            fileOutPath = state.fileOutPath ?: ""
        )
        Footer(
            modifier = Modifier.constrainAs(actionsBox, SettingsDbFillConstraints),
            scrollState = scrollState
        )
    }
}

@Composable
private fun ContentView(
    modifier: Modifier,
    fileOutPath: String
) {
    val resources = LocalResources.current
    // The card content is passed as a lambda, so SettingsDbContentViewContent is composed by
    // AppCardBox with the resources read here.
    AppCard(modifier = modifier) {
        AppCardBox(
            content = {
                SettingsDbContentViewContent(resources, fileOutPath)
            }
        )
    }
}

@Composable
private fun Footer(
    modifier: Modifier,
    scrollState: ScrollState
) {
    val resources = LocalResources.current
    val handler = LocalSettingsDbActionHandler.current
    // The elevation depends on description from the shared scroll state. When that is null or
    // reports the top position, the footer is flat at 0.dp. Once the content scrolls away from the
    // top, it takes the card elevation, so it appears raised over the list.
    val description = scrollState.description
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = AppTheme.colors.material.surface,
        elevation = if (description != null && !description.isScrollStateOnTop) {
            AppTheme.sizes.elevation.card
        } else {
            0.dp
        }
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both buttons take weight 1f inside a full-width row, so they split the width
            // equally, each with 4.dp padding. Their click actions wrap the handler taken from the
            // composition local.
            AppButton(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = resources.getString(R.string.action_import),
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                onClick = SettingsDbShowConfirmImportAction(handler),
                leadingIconId = R.drawable.icon_settings_group_item_import_settings
            )
            AppButton(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = resources.getString(R.string.action_export),
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                onClick = SettingsDbShowConfirmExportAction(handler),
                leadingIconId = R.drawable.icon_settings_group_item_export_settings
            )
        }
    }
}

/*********
 * Preview
 *********/
@Preview(
    name = "SettingsDbScreen Preview",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    apiLevel = 33
)
/**
 * Wraps the screen in the preview theme and a scaffold, passing fake model and state so no
 * dependency injection is needed.
 */
@Composable
private fun SettingsDataBaseScreenPreview() {
    AppThemePreview {
        // All scaffold parameters except the content use their defaults.
        AppScaffold {
            SettingsDbScreen(
                model = getPreviewDataBaseViewModel(),
                state = getPreviewDataBaseScreenState()
            )
        }
    }
}

/**
 * Each override is empty, so clearing, export, import and path initialisation all do nothing in
 * the preview.
 */
private fun getPreviewDataBaseViewModel(): SettingsDbViewModel {
    return object : SettingsDbViewModel() {
        override fun clearDatabase(elements: List<ClearDatabaseElement>) {
        }

        override fun exportDatabase() {
        }

        override fun importDatabase() {
        }

        override fun initFileOutPath() {
        }
    }
}

/**
 * Returns a state with a fixed placeholder path. Because updateFileOutPath ignores its argument,
 * nothing the screen does can change what the preview shows.
 */
private fun getPreviewDataBaseScreenState(): SettingsDbScreenState {
    val previewState = object : SettingsDbScreenState() {
        override val fileOutPath: String = "/.../../.../"

        override fun updateFileOutPath(value: String) {
        }

    }
    return previewState
}

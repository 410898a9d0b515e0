/*
 * Builds the content of the "about the app" bottom sheet: a logo, a version caption, a divider
 * line, two navigation rows and a contacts block. getAboutAppBottomSheet wraps the composable in a
 * custom sheet content, so callers pass only the two click handlers. BottomSheetContent reads the
 * sheet state, notification bus and string resources from composition locals, not from parameters.
 * When the contacts block reports that a link could not be opened, a coroutine hides the sheet and
 * then posts a warning snackbar.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.chipUsualGrayColor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.base.view.Contacts
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.others.OtherCategoryButton
import com.galnodex.datamobile.toir.R
import kotlinx.coroutines.launch

/**
 * Returns the content as a deferred block instead of composing it here, so the sheet host decides
 * when BottomSheetContent enters composition; both handlers are captured as given.
 */
fun getAboutAppBottomSheet(
    onShowChangelogClicked: () -> Unit,
    onOpenApplicationsStoreClicked: () -> Unit,
) =
    AppBottomSheetState.Content.Custom {
        BottomSheetContent(
            onShowChangelogClicked = onShowChangelogClicked,
            onOpenApplicationsStoreClicked = onOpenApplicationsStoreClicked,
        )
    }

@Composable
internal fun BottomSheetContent(
    onShowChangelogClicked: () -> Unit,
    onOpenApplicationsStoreClicked: () -> Unit,
) {
    // This scope is tied to the composition, so a hide-and-warn coroutine still running is
    // cancelled if the content leaves composition.
    val scope = rememberCoroutineScope()
    val bottomSheetState: ContentBottomSheetState = LocalBottomSheetState.current
    val notificationBus: NotificationBus = LocalNotificationBus.current
    val resources: ResourcesProvider = LocalResources.current

    val uriHandler = LocalUriHandler.current
    // Without verticalScroll, items past the sheet's visible height could not be reached.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo_about_app),
            contentDescription = resources.getString(R.string.app_name),
            modifier = Modifier.width(260.dp),
            contentScale = ContentScale.FillWidth
        )

        AppText(text = "v.1.2.0", color = AppTheme.colors.caption)

        // The padding comes before height and background, so only the inner 1dp strip is painted;
        // the spacer takes 1 + 16 + 16 = 33dp vertically and the line stops 16dp short of each
        // side.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .height(1.dp)
            .background(color = AppTheme.colors.chipUsualGrayColor))

        // align(Start) overrides the column's horizontal centering for this row only.
        OtherCategoryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            title = resources.getString(R.string.title_news),
            subtitle = resources.getString(R.string.subtitle_news),
            icon = R.drawable.icon_news_b,
            withSeparator = true,
            onClick = onShowChangelogClicked)

        OtherCategoryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            title = resources.getString(R.string.title_other_services),
            subtitle = resources.getString(R.string.subtitle_other_services),
            icon = R.drawable.icon_app_b,
            withSeparator = false,
            onClick = onOpenApplicationsStoreClicked)

        Spacer(modifier = Modifier.height(8.dp))

        // Link opening goes through the platform uri handler taken from the composition;
        // onOpenAppFail is the only path that touches the sheet state and notification bus.
        Contacts(
            uriHandler = uriHandler,
            onOpenAppFail = {
                // No app can handle the link: close the sheet and warn the user
                scope.launch {
                    // Both calls run in the same coroutine, so the snackbar is requested only
                    // after hide returns.
                    bottomSheetState.hide()
                    notificationBus.showSnackbar(
                        params = SnackbarParams.byWarning(
                            resources.getString(R.string.error_no_app_for_action_title)
                        )
                    )
                }
            })
    }
}

/**
 * Renders the sheet content with no-op handlers inside the preview theme wrapper; it is private,
 * so nothing outside this file can call it.
 */
@Composable
private fun AboutAppBottomSheetPreview() {
    AppThemePreview {
        // Содержимое превью: BottomSheetContent с пустыми обработчиками
        BottomSheetContent({}, {})
    }
}

/*
 * Shows a changelog inside a bottom sheet. showChangelogBottomSheet opens a custom sheet whose
 * content loads the changelog once and then shows a spinner, the HTML in a web view, or an error
 * text. The current step is a ChangeLogState kept in a remembered MutableState.
 * getChangeLogContent writes it, and AnimatedContent reads it to animate between the three views.
 * Dismissing the sheet calls the optional close callback.
 */
package com.galnodex.datamobile.toir.ui.base.view

import android.content.Intent
import android.webkit.WebResourceRequest
import androidx.compose.animation.AnimatedContent
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.main.others.about.ChangelogComponent
import com.galnodex.datamobile.toir.ui.presentation.main.others.about.rememberChangelogComponent
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.indicator.AppCircularIndicator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

/**
 * Suspending, so it must be called from a coroutine, such as one from a scope the caller
 * remembers.
 */
suspend fun showChangelogBottomSheet(
    bottomSheetState: AppBottomSheetState,
    onCloseChangelog: (() -> Unit)? = null
) {
    bottomSheetState.show(
        content = AppBottomSheetState.Content.Custom {
            ChangelogContent()
        },
        onDismiss = {
            onCloseChangelog?.invoke()
        }
    )
}

/**
 * Loaded carries the changelog HTML for the web view, and Error carries the text shown to the
 * user.
 */
private sealed class ChangeLogState {
    data object Loading : ChangeLogState()
    data class Loaded(val data: String) : ChangeLogState()
    data class Error(val error: String) : ChangeLogState()
}

@Composable
private fun ChangelogContent() {
    val component = rememberChangelogComponent()
    val scope = rememberCoroutineScope()
    val resources = LocalResources.current
    // Starts in Loading so the spinner shows before any result arrives, and it is remembered so
    // recomposition does not reset it.
    val uiState = remember { mutableStateOf<ChangeLogState>(ChangeLogState.Loading) }
    // LaunchedEffect(Unit) starts the load only once per entry into composition. The work runs in
    // the remembered scope, which is cancelled when ChangelogContent leaves composition.
    LaunchedEffect(Unit) { scope.launch { getChangeLogContent(uiState, component, resources) } }
    AnimatedContent(
        targetState = uiState.value,
        modifier = Modifier.fillMaxSize(),
        label = "",
    ) { state ->
        ChangeLogStateContent(state)
    }
}

/**
 * Draws whichever ChangeLogState is current.
 */
@Composable
private fun ChangeLogStateContent(state: ChangeLogState) {
    when (state) {
        is ChangeLogState.Loading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            AppCircularIndicator()
        }
        is ChangeLogState.Loaded -> ChangelogWebView(html = state.data)
        is ChangeLogState.Error -> AppText(text = state.error)
    }
}

/**
 * A failed load shows the failure's message, or a general error text when it has none.
 */
private suspend fun getChangeLogContent(
    uiState: MutableState<ChangeLogState>,
    component: ChangelogComponent,
    resources: ResourcesProvider,
) {
    // The state is written once, from the Result's fold, so it moves from Loading to either Loaded
    // or Error and never returns.
    uiState.value = component.loadChangelog().fold(
        onSuccess = { ChangeLogState.Loaded(it) },
        onFailure = { ChangeLogState.Error(it.message ?: resources.getString(R.string.error_something_wrong)) }
    )
}

@Composable
@Suppress("DEPRECATION")
private fun ChangelogWebView(html: String) {
    val context = LocalContext.current
    // The base URL points into the app's assets, so relative links in the HTML, such as images or
    // styles, resolve against the bundled changelog folder.
    val state = rememberWebViewStateWithHTMLData(html, "file:///android_asset/app/changelog/html/")
    // Remembered so the same client object is kept across recompositions rather than rebuilt each
    // time.
    val webViewClient = remember {
        object : AccompanistWebViewClient() {

            // Links from the changelog are opened outside the web view
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (request != null) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                }
                // Returns true even when the request is null, so the web view never navigates away
                // from the changelog page.
                return true
            }
        }
    }

    val webViewCreated = remember {
        mutableStateOf(false)
    }

    val showIndicator = remember {
        derivedStateOf {
            // Keeps the spinner until the web view exists and again while a page is loading.
            !webViewCreated.value || state.isLoading
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        // The spinner is drawn next to the WebView, not in place of it. If it replaced the
        // WebView, the view would never be created, onCreated would never fire, and the spinner
        // would stay forever.
        if (showIndicator.value) AppCircularIndicator()
        WebView(
            state = state,
            captureBackPresses = false,
            onCreated = { webViewCreated.value = true },
            client = webViewClient
        )
    }
}

@Composable
private fun ChangelogContentPreview() {
    AppThemePreview {
        Surface {
            ChangelogWebView(html = "<html><header><H1>Preview</H1></header><body>content</body></html>")
        }
    }
}

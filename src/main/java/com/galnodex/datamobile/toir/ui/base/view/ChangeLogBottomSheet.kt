package com.galnodex.datamobile.toir.ui.base.view

import android.content.Intent
import android.webkit.WebResourceRequest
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
 * The close callback runs from onCloseAction; when it is null, closing does nothing extra.
 */
suspend fun showChangelogBottomSheet(
    bottomSheetState: AppBottomSheetState,
    onCloseChangelog: (() -> Unit)? = null
) {
    bottomSheetState.show(
        content = AppBottomSheetState.Content.Custom {
            ChangelogContentPreview()
        },
        onDismiss = {
            onCloseChangelog?.invoke()
        }
    )
}

@Composable
@Suppress("DEPRECATION")
private fun ChangelogWebView(html: String) {
    val context = LocalContext.current
    // Relative paths in the HTML resolve against the changelog asset folder given as base URL.
    val state = rememberWebViewStateWithHTMLData(html, "file:///android_asset/app/changelog/html/")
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
                // Returning true keeps the web view from navigating, even when the request is
                // null.
                return true
            }
        }
    }

    // Set once the platform WebView exists; remember keeps it across recompositions.
    val webViewCreated = remember {
        mutableStateOf(false)
    }

    val showIndicator = remember {
        // Recomputed only when webViewCreated or state.isLoading changes.
        derivedStateOf {
            !webViewCreated.value && !state.isLoading
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        if (showIndicator.value) AppCircularIndicator()
        // Back presses are left to the host instead of stepping back through web history.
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
        ChangelogWebView("")
    }
}

package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.presentation.main.others.about.rememberChangelogComponent
import kotlinx.coroutines.launch

internal object `ComposableSingletons$ChangeLogBottomSheetKt` {
    /**
     * Shared content for the AnimatedContent below, drawing whichever ChangeLogState is current.
     */
    internal val lambda_1 = ChangeLogBottomSheetLambda1()

    /**
     * Starts in Loading. The Unit key makes the load run once on entering composition rather than
     * on each recomposition, and each new state is animated in.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val component = rememberChangelogComponent()
        val scope = rememberCoroutineScope()
        val resources = LocalResources.current
        val uiState = remember { mutableStateOf<ChangeLogState>(ChangeLogState.Loading) }
        LaunchedEffect(Unit) { scope.launch { getChangeLogContent(uiState, component, resources) } }
        AnimatedContent(
            targetState = uiState.value,
            modifier = Modifier.fillMaxSize(),
            label = "",
            content = lambda_1
        )
    }

    internal val lambda_3: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        Surface {
            // Fixed HTML lets the preview show the web view without loading a changelog.
            ChangelogWebView(html = "<html><header><H1>Preview</H1></header><body>content</body></html>")
        }
    }
}

/*
 * Shows the current snackbar from a TopSnackbarHostState with an expand and shrink animation, and
 * dismisses it after its duration. A local mirror state drives the animation, so the view is
 * cleared just before the data's continuation resumes.
 */
package com.galnodex.component.ui.element.snackbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun TopSnackbarHost(
    modifier: Modifier = Modifier,
    state: TopSnackbarHostState,
    snackbar: @Composable (snackbarData: TopSnackbarData) -> Unit
) {

    // Starts from whatever data the state holds at first composition, and the effect below keeps
    // it in sync after that.
    val dataState: MutableState<TopSnackbarData?> = remember {
        mutableStateOf(state.data)
    }

    // Shows the current snackbar, hides and dismisses it once its duration has passed
    LaunchedEffect(state.data) {
        val data = state.data
        dataState.value = data
        data?.let {
            // If state.data changes during this wait, the effect is cancelled and restarted, so
            // the older snackbar is neither hidden nor dismissed here. For SHORT the wait is 4,000
            // ms.
            delay(it.duration.toMills())
            dataState.value = null
            it.dismiss()
        }
    }

    AnimatedContent(
        targetState = dataState.value,
        transitionSpec = {
            expandVertically(animationSpec = tween(200))
                .togetherWith(shrinkVertically(animationSpec = tween(200)))
        },
        label = ""
    ) { snackbarData ->
        Box(modifier = modifier) {
            if (snackbarData != null) {
                snackbar(snackbarData)
            }
        }
    }
}

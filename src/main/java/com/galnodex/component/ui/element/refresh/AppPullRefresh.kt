/*
 * Wraps any content in a Material pull-to-refresh container and draws a themed indicator over it.
 * AppPullRefresh builds a PullRefreshState from the caller's isRefreshing flag and onRefresh
 * callback, attaches it to a Box through the pullRefresh modifier, and passes the same state to
 * AppPullRefreshIndicator. The indicator reads the state's progress to decide whether it is
 * visible, whether it casts a shadow and which arrow to draw. While refreshing, it shows a loading
 * spinner instead. The caller owns the flag, and onRefresh must later set it back to false, as the
 * preview does with a timer.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.galnodex.component.ui.element.refresh

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.pullRefreshIndicatorTransform
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.progress.AppLoadingMoreIndicator
import java.util.Timer
import java.util.TimerTask

/**
 * Компонент для работы с тянуть для обновления (UI)
 *
 * @param modifier Модификатор
 * @param isRefreshing Флаг обновления
 * @param onRefresh Действие при обновлении
 * @param content Содержимое
 * @param swipeEnabled Активация функции для свайпа
 */
@Composable
fun AppPullRefresh(
    modifier: Modifier,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
    swipeEnabled: Boolean = true
) {
    // The gesture calls onRefresh when released past the threshold; the indicator keeps showing
    // the spinner until the caller sets isRefreshing to false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing, onRefresh = onRefresh
    )

    // With swipeEnabled false, a pull no longer starts a refresh, but the indicator still appears
    // whenever isRefreshing is true.
    Box(
        modifier = modifier.pullRefresh(
            state = pullRefreshState, enabled = swipeEnabled
        ), contentAlignment = Alignment.TopCenter
    ) {
        // Content is drawn first so the indicator, added after it, is stacked on top at the top
        // centre.
        content()

        AppPullRefreshIndicator(
            refreshing = isRefreshing, state = pullRefreshState, modifier = Modifier
        )
    }
}

/**
 * Компонент для работы с тянуть для обновления (UI) индикатора
 *
 * @param refreshing Флаг обновления
 * @param state Состояние обновления
 * @param modifier Модификатор
 */
@Composable
fun AppPullRefreshIndicator(
    refreshing: Boolean, state: PullRefreshState, modifier: Modifier = Modifier
) {
    val theme = localAppTheme.current
    val shape = theme.shapes.large

    // Progress is the pull distance relative to the refresh threshold, so 0.6 keeps the down arrow
    // and 1.2 switches to the up arrow.
    val isDown by remember(state) {
        derivedStateOf { state.progress >= 1f }
    }
    // The key includes refreshing because it is a plain parameter, not a state the derived block
    // could observe.
    val showElevation by remember(refreshing, state) {
        derivedStateOf { refreshing || state.progress > 0f }
    }
    // pullRefreshIndicatorTransform moves the surface with the pull; scale = false keeps it at
    // full size instead of growing it.
    Surface(
        modifier = modifier
            .wrapContentWidth()
            .pullRefreshIndicatorTransform(state = state, scale = false)
            .shadow(
                elevation = if (showElevation) {
                    // The themed elevation applies only while the indicator shows, so a resting
                    // indicator casts no shadow.
                    localAppTheme.current.sizes.elevation.pullToRefresh
                } else 0.dp,
                shape = shape,
                clip = true,
                ambientColor = localAppTheme.current.colors.shadow.ambient,
                spotColor = localAppTheme.current.colors.shadow.spot
            ),
        shape = shape,
    ) {
        // Uses the same condition as showElevation; the 1 ms fade makes it appear at once, while
        // hiding shrinks and fades it.
        AnimatedVisibility(
            visible = refreshing || state.progress > 0f,
            modifier = Modifier,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 1, delayMillis = 0),
                initialAlpha = 0.0f
            ),
            exit = shrinkOut() + fadeOut(
                targetAlpha = 0.0f
            ),
        ) {
            AppPullRefreshIndicatorContent(
                refresh = refreshing, isDown = isDown
            )
        }
    }

}

/**
 * Inside of the pull indicator: a spinner while refreshing, otherwise an arrow that turns up once
 * the pull passes the threshold.
 */
@Composable
private fun AppPullRefreshIndicatorContent(refresh: Boolean, isDown: Boolean) {
    Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.Center) {
        // The refreshing flag wins over the pull position, so the arrow never shows during a
        // refresh.
        if (refresh) {
            AppLoadingMoreIndicator()
        } else {
            Icon(
                painter = painterResource(if (isDown) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down),
                contentDescription = null
            )
        }
    }
}

@Preview(showBackground = true, locale = "ru")
@Composable
private fun AppPullRefreshPreview() = PreviewTheme {
    // onRefresh sets the flag, and a TimerTask clears it 2000 ms later on the timer's thread, then
    // cancels the timer so its thread ends.
    var isRefresh by remember { mutableStateOf(false) }
    AppPullRefresh(isRefreshing = isRefresh, onRefresh = {
        isRefresh = true
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                isRefresh = false
                timer.cancel()
            }
        }, 2000)
    }, modifier = Modifier.fillMaxSize(), content = {
        LazyColumn {
            // 150 rows give a scrollable list to pull against.
            items(150) { Text(text = it.toString()) }
        }
    })
}

@Preview(showBackground = true, locale = "ru", name = "Indicator")
@Composable
private fun AppPullRefreshIndicatorPreview() = PreviewTheme {
    // Passing refreshing = true renders the spinner state without any gesture.
    AppPullRefreshIndicator(
        refreshing = true, state = rememberPullRefreshState(
            refreshing = true, onRefresh = {})
    )
}

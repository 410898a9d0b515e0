/*
 * Shows or hides a bottom bar with a 300 ms vertical expand and shrink animation, driven by the
 * toolbar's scroll description. Each composition derives visibility from the scroll direction and
 * stores it as the previous value, so a later pass with no direction can keep a hidden bar hidden.
 * A new scroll state object forces the bar visible again and reseeds that previous flag.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.ext.description
import com.galnodex.component.ui.element.VerticalScrollDirection
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

internal class AnimatedBottomBarSlot(
  val toolbarState: AppToolbarState,
  val bottomBar: @Composable () -> Unit
) {

  @Composable
  operator fun invoke() {
    val transitionDuration = remember { 300 }
    val isAnimationVisible = remember { mutableStateOf(true) }
    // Elvis binds tighter than ||, so this starts true when there is no scroll state or when
    // either end of the list is visible.
    val previousIsAnimationVisible = remember {
      mutableStateOf(
        value = toolbarState.scrollState?.description?.isFirstItemVisible ?: true
            || toolbarState.scrollState?.description?.isLastItemVisible ?: true
      )
    }

    isAnimationVisible.value = when (toolbarState.scrollState?.description?.scrollDirection) {
      // No scroll direction known: stay visible if it was visible or the list is fully shown
      null -> {
        val isFirst = toolbarState.scrollState?.description?.isFirstItemVisible ?: true
        val isLast = toolbarState.scrollState?.description?.isLastItemVisible ?: true
        // A hidden bar stays hidden while either end is off screen: previous false, first visible,
        // last not gives false, while a previous true always gives true.
        if (!previousIsAnimationVisible.value && (!isFirst || !isLast)) false else true
      }
      VerticalScrollDirection.UP -> {
        true
      }
      else -> false
    }

    previousIsAnimationVisible.value = isAnimationVisible.value

    // Runs again only when the scroll state instance changes, treating the new list as at rest if
    // an end is visible or it is empty.
    LaunchedEffect(toolbarState.scrollState) {
      isAnimationVisible.value = true
      val isFirst = toolbarState.scrollState?.description?.isFirstItemVisible ?: true
      val isLast = toolbarState.scrollState?.description?.isLastItemVisible ?: true
      val isEmpty = toolbarState.scrollState?.description?.isEmpty ?: true
      previousIsAnimationVisible.value =
        when {
          isFirst || isLast || isEmpty -> {
            true
          }
          else -> false
        }
    }

    AnimatedVisibility(
      visible = isAnimationVisible.value,
      enter = expandVertically(animationSpec = tween(durationMillis = transitionDuration)),
      exit = shrinkVertically(animationSpec = tween(durationMillis = transitionDuration))
    ) {
      bottomBar()
    }
  }
}

/*
 * Supplies the content transform for the search sheet: old and new content cross-fade over 300 ms
 * while the size changes in two stages, ordered by whether the target expanded flag is true.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

object SearchBottomSheetTransition : (AnimatedContentTransitionScope<MutableState<Boolean>>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<MutableState<Boolean>>): ContentTransform {
        return with(scope) { fadeIn(animationSpec = tween(300)) togetherWith
                fadeOut(animationSpec = tween(300)) using
                SizeTransform { initialSize, targetSize ->
                    if (scope.targetState.value) {
                        keyframes {
                            // When expanding, the width already matches the target at 150 ms while
                            // the height is still the initial one, so the width grows first and
                            // the height follows.
                            IntSize(targetSize.width, initialSize.height) at 150
                            durationMillis = 300
                        }
                    } else {
                        keyframes {
                            // Collapsing reverses the order: the height reaches its target by 150
                            // ms, then the width follows.
                            IntSize(initialSize.width, targetSize.height) at 150
                            durationMillis = 300
                        }
                    }
                }
    }
    }
}

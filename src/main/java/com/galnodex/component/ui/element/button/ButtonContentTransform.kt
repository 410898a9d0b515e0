/*
 * Supplies a transform for String-keyed AnimatedContent, giving every change a 50 ms enter and
 * exit pair.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.expandIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith

object ButtonContentTransform : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform {
        // Both size lambdas return the full size, so neither content visibly grows or shrinks
        // during those 50 ms.
        return expandIn(
            animationSpec = tween(50),
            initialSize = { it }
        ) togetherWith shrinkOut(
            animationSpec = tween(50),
            targetSize = { it }
        )
    }
}

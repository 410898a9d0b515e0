/*
 * Defines the AnimatedContent transition for a Boolean target. The content cross-fades over 300 ms
 * while the container resizes in two steps. It is an object that maps a transition scope to a
 * ContentTransform, so it can be passed wherever that lambda type is expected.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntSize

@Suppress("KotlinConstantConditions")
private object SearchContentTransform :
    (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        with(scope) {
            fadeIn(animationSpec = tween(300, 0)) togetherWith
                    fadeOut(animationSpec = tween(300)) using
                    SizeTransform { initialSize, targetSize ->
                        when (targetState) {
                            // Going to true, the width reaches its target by 150 ms while the
                            // height stays, and then the height follows by 300 ms. For example,
                            // 100x40 to 300x200 passes through 300x40 at 150 ms.
                            true -> {
                                keyframes {
                                    IntSize(targetSize.width, initialSize.height) at 150
                                    durationMillis = 300
                                }
                            }

                            // Going to false reverses the order: the height changes first and the
                            // width follows in the second half.
                            false -> {
                                keyframes {
                                    IntSize(initialSize.width, targetSize.height) at 150
                                    durationMillis = 300
                                }
                            }
                        }
                    }
        }
}

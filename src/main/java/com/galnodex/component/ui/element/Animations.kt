/*
 * Supplies bottom sheet animation specs and a composable that swaps its content with an
 * expand/shrink transition whenever an expanded flag changes. The flag is local state: it starts
 * from the parameter, is reset whenever the parameter changes, and is toggled by clicks when these
 * are enabled.
 */
package com.galnodex.component.ui.element

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * With zero duration the sheet moves to its target at once, with no visible motion.
 */
val fastBottomSheetAnimation = tween<Float>(durationMillis = 0)
val defaultBottomSheetAnimation = SwipeableDefaults.AnimationSpec

@Composable
fun ExpandableView(
    modifier: Modifier,
    isExpanded: Boolean,
    isExpandByClick: Boolean,
    content: @Composable AnimatedVisibilityScope.(showContent: Boolean) -> Unit
) {
    // remember keeps only the first isExpanded, so later changes arrive through the effect below.
    var expanded by remember { mutableStateOf(isExpanded) }

    // Keyed on isExpanded, so a new value from the caller overrides any click toggle.
    LaunchedEffect(isExpanded) {
        expanded = isExpanded
    }
    // Remembered so that clickable keeps the same source across recompositions.
    val source = remember { MutableInteractionSource() }

    // Clicks toggle the flag only when isExpandByClick is true, and show no ripple.
    AnimatedContent(
        targetState = expanded,
        transitionSpec = {
            if (targetState) {
                // Animation for expanding state
                expandIn(
                    initialSize = { fullSize -> fullSize }
                ) togetherWith shrinkOut(
                    targetSize = { fullSize -> fullSize }
                )
            } else {
                // Animation for collapsing state: sizes are negated
                expandIn(
                    initialSize = { fullSize -> fullSize * -1 }
                ) togetherWith shrinkOut(
                    targetSize = { fullSize -> fullSize * -1 }
                )
            }
        },
        modifier = modifier.clickable(
            interactionSource = source,
            enabled = isExpandByClick,
            indication = null
        ) { expanded = !expanded},
        content = content,
        label = "",
    )

}

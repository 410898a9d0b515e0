/*
 * Provides two composables for a bottom sheet's search area: a round back button, and a switcher
 * that cross-fades between a collapsed state and a search field. The caller owns the expanded flag
 * as a MutableState. The collapsed branch gets a callback that sets the flag to true, and the
 * expanded branch requests keyboard focus for the field once it appears.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R

@Composable
internal fun BottomSheetBackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The 26dp circle sits centred in the 40dp touch target, leaving 7dp on each side.
    val iconSize = 26.dp
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(40.dp)
    ){
        // The shadow comes before the clip in the chain, so the circle clip does not cut off the
        // shadow drawn around it.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = LocalAppTheme.current.sizes.elevation.button,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = LocalAppTheme.current.colors.shadow.ambient,
                    spotColor = LocalAppTheme.current.colors.shadow.spot
                )
                .clip(CircleShape)
                .size(iconSize).background(LocalAppTheme.current.colors.backgroundSecondary),
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.padding(4.dp),
                    tint = Color(0xFFFF9124)
                )
            }
        )
    }
}

@Composable
internal fun SearchBottomSheetContent(
    isExpanded: MutableState<Boolean>,
    searchValueState: MutableState<String?>?
) {
    // Remembered so the same requester survives recomposition and stays linked to the modifier it
    // is attached to below.
    val focusRequester = remember { FocusRequester() }
    // Keyed on the current flag value, so each change fades out the old branch while the new one
    // fades in.
    AnimatedContent(
        isExpanded.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.Center,
        label = ""
    ) { expandedState ->
        when (expandedState) {
            true -> {
                // Focus the search field as soon as it appears
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
                // Attaching the requester here gives requestFocus a target once this branch is
                // composed.
                BottomSheetSearchContent(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp).focusRequester(focusRequester),
                    searchValueState = searchValueState
                )
            }
            // This function only ever sets the flag to true. Keying the remembered lambda on the
            // state object keeps it stable across recompositions.
            false -> BottomSheetSearchButton(remember(isExpanded) { { isExpanded.value = true } })
        }
    }
}

/*
 * Creates the media pager state once and keeps it across recompositions, starting in USUAL on page
 * 0 by default. Because remember has no keys, later changes to either argument are ignored.
 */
@file:JvmName("MediaPagerScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Состояние базового экрана.
 *
 * @see MediaPagerScreenState
 */
@Composable
fun rememberMediaPagerScreenState(
	state: MediaPagerScreenState.ContentState = MediaPagerScreenState.ContentState.USUAL,
	initialSelectedPage: Int = 0,
): MediaPagerScreenState {
	return remember {
		MediaPagerScreenStateImpl(
			initialContentState = state,
			initialSelectedPage = initialSelectedPage,
		)
	}
}

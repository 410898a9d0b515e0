/*
 * Compose implementation of the pager state. Content state and selected page are held in snapshot
 * state and the files in a SnapshotStateList, so composables that read them recompose on change.
 * The public properties only read private backing values, which only the override methods write.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import java.io.File

/**
 * Состояние экрана медиа.
 */
@Stable
class MediaPagerScreenStateImpl(
	initialContentState: MediaPagerScreenState.ContentState,
	initialSelectedPage: Int,
) : MediaPagerScreenState() {
	private var contentStateValue by mutableStateOf(initialContentState)
	private fun setContentState(state: ContentState) {
		this.contentStateValue = state
	}

	override val contentState: ContentState
		get() = contentStateValue

	private var selectedPageValue by mutableIntStateOf(initialSelectedPage)
	private fun setSelectedPage(value: Int) {
		this.selectedPageValue = value
	}

	override val selectedPage: Int
		get() = selectedPageValue

	/**
	 * The list always starts empty, whatever the constructor arguments, and is filled only through
	 * updateMediaList.
	 */
	override val mediaList: SnapshotStateList<File> = emptyList<File>().toMutableStateList()

	override fun setLoadingContentState() {
		setContentState(ContentState.LOADING)
	}

	override fun setUsualContentState() {
		setContentState(ContentState.USUAL)
	}

	override fun resetSelectedPage() {
		setSelectedPage(0)
	}

	override fun updateMediaList(mediaList: List<File>) {
		// Clearing and refilling in place keeps the same list instance that readers hold, and an
		// empty argument leaves the list empty.
		this.mediaList.clear()
		this.mediaList.addAll(mediaList)
	}

}

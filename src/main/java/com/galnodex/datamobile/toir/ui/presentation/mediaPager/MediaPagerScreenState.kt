/*
 * Abstract state of the media pager screen: content state, selected page index and media file
 * list. Callers change these through the set, reset and update methods, since the properties are
 * read-only.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import com.galnodex.datamobile.toir.ui.base.BaseScreenState
import java.io.File

/**
 * Состояние экрана.
 *
 * Хранит в себе состояние экрана.
 */
abstract class MediaPagerScreenState : BaseScreenState() {

	/**
	 * Состояние контента.
	 */
	enum class ContentState {
		LOADING,
		USUAL
	}

	abstract fun setLoadingContentState()

	abstract fun setUsualContentState()

	abstract val contentState: ContentState

	abstract val selectedPage: Int

	abstract val mediaList: List<File>

	abstract fun resetSelectedPage()

	abstract fun updateMediaList(mediaList: List<File>)

}

/*
 * User actions on the media pager screen; DeleteMedia and ShowScreenMenu carry the pager position
 * they apply to.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class MediaPagerScreenAction : ScreenAction {

    data object Refresh : MediaPagerScreenAction()

    data object NavigateBack : MediaPagerScreenAction()

    data class DeleteMedia(val position: Int) : MediaPagerScreenAction()

    data class ShowScreenMenu(val position: Int) : MediaPagerScreenAction()
}

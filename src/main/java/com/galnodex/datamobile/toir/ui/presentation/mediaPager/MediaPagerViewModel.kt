/*
 * Defines what a media pager screen model must do. Callers ask for a refresh or a deletion by
 * position, and every outcome comes back as one of the Event values sent through the AppViewModel
 * base.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

abstract class MediaPagerViewModel : AppViewModel<MediaPagerViewModel.Event>() {

    sealed class Event : VMEvent {
        data object Loading: Event()
        data object NoPhotos : Event()
        data object MediaDeleted : Event()
        /**
         * Files arrive in list order, and the position given to deleteMedia refers to that order.
         */
        data class Loaded(val mediaList: List<File>) : Event()
        data class Failed(val failure: Failure) : Event()
    }

    abstract fun refresh()

    abstract fun deleteMedia(position: Int)
}

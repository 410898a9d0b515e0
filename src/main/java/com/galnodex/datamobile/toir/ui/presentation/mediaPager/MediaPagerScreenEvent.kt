package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * Событие экрана.
 *
 * События, на которые может несколько раз вести себя UI.
 */
sealed class MediaPagerScreenEvent {

    /**
     * Уведомления экрана.
     *
     * Нужны для информирования пользователя о тех или иных изменениях.
     * [Failure] - для отображения ошибок.
     */
    sealed class Notification {

        data class Failed(
            val failure: Failure,
        ) : Notification()
    }

    /**
     * События для BottomSheets.
     */
    sealed class BottomSheet {

        /**
         * position is the page index the menu is opened for. It matches the action of the same
         * name.
         */
        data class ShowScreenMenu(val position: Int) : BottomSheet()

    }
}

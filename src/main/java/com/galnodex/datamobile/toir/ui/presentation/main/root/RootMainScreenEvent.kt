/*
 * Lists the events RootMainScreen reacts to: bottom sheets to open, either a license warning or a
 * logout confirmation, and notifications about logout progress. Because each group is sealed, a
 * when over it can be checked for exhaustiveness.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.CloudEvent

/**
 * События RootMainScreen.
 * */
sealed class RootMainScreenEvent {

    /**
     *  События BottomSheet (модального листа) экрана.
     * */
    sealed class BottomSheet {
        /**
         * The cloud state is nullable, so this warning can be requested without one.
         */
        data class ShowLicenseWarning(val cloudState: CloudEvent?) : BottomSheet()

        /** Показать диалог подтверждения выхода. */
        data object ShowConfirmLogout : BottomSheet()
    }

    /**
     * Уведомления и обработчики.
     */
    sealed class Notification {
        /**
         * Обработчики выхода.
         * */
        sealed class Logout : Notification() {
            data object InProcess : Logout()
            data object Finished : Logout()
            data class Failed(val failure: Failure) : Logout()
        }
    }
}

package com.galnodex.datamobile.toir.ui.presentation.main.root

import androidx.lifecycle.Lifecycle

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * ViewModel экрана RootMainScreen.
 * События ViewModel характерны тем, что обрабатывается на уровне всего приложения.
 * Например, смена страницы на экран авторизации после выхода из профиля.
 * */
abstract class RootMainViewModel : AppViewModel<RootMainViewModel.Event>() {

    /**
     * Обрабатывает запрос на выход из аккаунта.
     * */
    abstract fun handleSignOutUserRequest()

    /**
     * Обрабатывает событие успешного авторизации пользователя (при выходе остается null).
     * */
    abstract fun handleSignedInUserEvent(user: User?)

    /**
     * Обрабатывает событие для проверки статуса текущей облачной подписи.
     * */
    abstract fun processCloudStateCheck(event: Lifecycle.Event)

    /**
     * События ViewModel.
     * */
    sealed class Event : VMEvent {

        /**
         * Событие обработки выхода/переключения пользователя.
         * */
        sealed class Logout : Event() {

            /**
             * Stages of signing out or switching user: InProcess while it runs, then exactly one
             * of Finished or Failed.
             */
            data object InProcess : Logout()
            data object Finished : Logout()
            /**
             * Carries the Failure so the outcome can be reported instead of silently ending the
             * logout.
             */
            data class Failed(val failure: Failure) : Logout()
        }

        /**
         * Открытие экрана аутентификации.
         * */
        data object OpenSignInScreen : Event()

        /**
         * Открытие основного экрана прилолжения.
         * */
        data object OpenMainScreen : Event()

        // Requests the license warning. The cloud state is nullable, so handlers must cope with no
        // known state.
        data class ShowLicenseWarning(
            val cloudState: CloudEvent?,
        ) : Event()
    }
}

/*
 * Defines the event contract for the splash screen. Loading events follow the initialization
 * stages, completion events pick the next screen, and InitFailed carries the Failure.
 * Implementations take stage updates through InitAppListener and start everything from initialize.
 */
package com.galnodex.datamobile.toir.ui.presentation.splash

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppListener
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * Абстрактная вью модель экрана заставки.
 *
 * Определяет контракт для вью модели, которая управляет процессом инициализации.
 */
abstract class SplashViewModel : AppViewModel<SplashViewModel.Event>(), InitAppListener {
    /**
     * Entry point that starts initialization. The loading, completion and failure events below are
     * the results it leads to.
     */
    abstract fun initialize()
    abstract fun onInitFinished()

    /**
     * Events are nested in sealed groups so a when over Event, or over one group such as Loading,
     * can be exhaustive.
     */
    sealed class Event : VMEvent {
        sealed class CheckLicense : Event() {
            data object InProcess : CheckLicense()
        }

        sealed class Loading : Event() {
            data object StartInit : Loading()
            data object SystemBackup : Loading()
            data object PhotoMigration : Loading()
            data object VerifyLocalRepository : Loading()
            data object LoadSuccess : Loading()
            data object Common : Loading()
        }

        sealed class Completion : Event() {
            data object StartWelcomePage : Completion()
            data object StartApp : Completion()
        }
    }

    sealed class EventException : Event() {
        /**
         * Holds the Failure returned when initialization fails, so observers can react to the
         * cause.
         */
        data class InitFailed(val failure: Failure) : Event()
    }
}

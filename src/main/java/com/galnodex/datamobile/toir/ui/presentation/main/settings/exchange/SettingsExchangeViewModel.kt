/*
 * Defines the contract for the exchange settings screen's view model: five abstract operations
 * that subclasses implement, and the sealed Event hierarchy used as the AppViewModel type
 * argument. Nested sealed classes group the outcome states of each operation, so a `when` over one
 * group can be exhaustive.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.net.Uri
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class SettingsExchangeViewModel : AppViewModel<SettingsExchangeViewModel.Event>() {

    sealed class Event : VMEvent {
        /**
         * Settings may be null, while the local exchange path is always a non-null string.
         */
        data class Loaded(
            val exchangeSettings: ExchangeSettingsEntity?,
            val exchangeLocalPath: String
        ) : Event()

        sealed class Save : Event() {
            data object InProcess : Save()
            data object Success : Save()
        }

        sealed class CheckConnection : Event() {
            data object InProcess : CheckConnection()
            data object Success : CheckConnection()
            /**
             * Unlike Save, connection checking has a dedicated failure variant carrying the
             * Failure.
             */
            data class Failed(val failure: Failure) : CheckConnection()
        }

        data object Loading : Event()
        data class Fail(val failure: Failure) : Event()
        data object RequireYandexDiskAuthorization : Event()

        sealed class YandexDiskAuth : Event() {
            data class Success(val token: String) : YandexDiskAuth()
            data class Failed(val failure: Failure) : YandexDiskAuth()
        }

        /**
         * Separates asking for exit confirmation through a bottom sheet from closing the screen
         * directly.
         */
        sealed class Exit : Event() {
            data object ShowExitBottomSheet : Exit()
            data object CloseScreen : Exit()
        }
    }

    abstract fun init()
    abstract fun saveExchangeSettings(exchangeSettings: ExchangeSettingsEntity)
    abstract fun checkExchangeSettings(exchangeSettings: ExchangeSettingsEntity)
    /**
     * Accepts null settings, unlike the save and check methods, which need a non-null entity.
     */
    abstract fun handleBack(exchangeSettings: ExchangeSettingsEntity?)
    /**
     * The Uri is parsed for a token; the YandexDiskAuth Success event carries that token as a
     * plain String.
     */
    abstract fun parseYandexDiskToken(uri: Uri)
}

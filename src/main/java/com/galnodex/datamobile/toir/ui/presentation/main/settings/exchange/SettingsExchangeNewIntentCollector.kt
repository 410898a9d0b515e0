/*
 * Collects activity events and, for each new intent that carries a data URI, asks the action
 * handler to parse a Yandex Disk token from that URI; every other event is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий присланных в новом намерении.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class SettingsExchangeNewIntentCollector(
    private val actionHandler: SettingsExchangeActionHandler,
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.NewIntent -> {
                // The data URI is null when the intent carries none, so the let below dispatches
                // no action in that case.
                val uri = value.intent.data

                uri?.let {
                    // Распознаем токен диска Yandex.
                    actionHandler.handle(SettingsExchangeScreenAction.ParseYandexDiskToken(it))
                }
            }

            else -> Unit
        }
    }
}

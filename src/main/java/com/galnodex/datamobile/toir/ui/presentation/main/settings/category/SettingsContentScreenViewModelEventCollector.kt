/*
 * Forwards each view model event to the view model event handler, together with two callbacks. One
 * callback sends actions to the action handler and the other sends notifications to the
 * notification handler. The event handler decides which callback, if any, to use.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.handler.SettingsCategoryViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий viewModel: передает каждое событие в обработчик вместе
 * с обработчиками действий и уведомлений.
 */
internal class SettingsContentScreenViewModelEventCollector(
    private val viewModelEventHandler: SettingsCategoryViewModelEventHandler,
    private val actionHandler: SettingsCategoryActionHandler,
    private val notificationEventHandler: SettingsCategoryScreenNotificationHandler
) :
    FlowCollector<SettingsCategoryViewModel.Event> {
    /**
     * The lambdas are created on each emit, so the handler always reaches the same action and
     * notification handlers given to this collector.
     */
    override suspend fun emit(event: SettingsCategoryViewModel.Event) {
        viewModelEventHandler.handle(
            event,
            {
                actionHandler.handle(it)
            },
            {
                notificationEventHandler.handle(it)
            },
        )
    }
}

/*
 * Binds one notification event to the notification handler, so that calling the object as a
 * suspend function passes the event to handle and returns its result.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairScreenNotificationHandler

/**
 * Передаёт уведомление экрана обработчику уведомлений
 */
internal class RepairScreenNotificationAction(
    private val notificationEventHandler: RepairScreenNotificationHandler,
    private val event: RepairScreenEvent.Notification
) {
    suspend operator fun invoke() = with(notificationEventHandler) {
        handle(event)
    }
}

/*
 * Passes a notification screen event unchanged to the notification handler; unlike the
 * bottom-sheet path, it passes no action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocScreenNotificationHandler

suspend fun handleNotificationEvent(
    notificationEventHandler: ChecklistDocScreenNotificationHandler,
    notification: ChecklistDocScreenEvent.Notification
) {
    notificationEventHandler.handle(notification)
}

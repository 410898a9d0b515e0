/*
 * Turns screen notification events into calls on a notification bus: a progress plate with a
 * localized title, an error, or a snackbar. The public handle method dispatches on the event's
 * subtype and hands each family to a private handler, which then picks a branch by the event's
 * phase. Most families follow one pattern: an in-process phase shows progress, and a finishing
 * phase hides it and, for some families, then shows a snackbar. The class keeps no state of its
 * own, so pairing show and hide depends on the order in which callers emit phases.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent.Notification
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent.Notification.CheckUnsyncedPhotos
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenEvent.Notification.UnloadPhotos

/**
 * Both dependencies are held for the object's whole life; every branch resolves its text through
 * resourcesProvider and reports it through notificationBus.
 */
class ChecklistDocumentsScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {
    /**
     * Each branch awaits its bus calls in sequence, so this suspends until the last call of the
     * chosen branch returns.
     */
    suspend fun handle(event: Notification) {
        // Notification subtypes not listed here reach the else branch and cause no bus call at
        // all.
        when (event) {
            is Notification.Fail -> {
                // Progress is hidden before the error is shown, so a failure arriving during any
                // in-process phase also clears that phase's plate.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is Notification.CheckUnsyncedPhotos -> {
                // The class's own bus and provider are passed in explicitly, so the call behaves
                // the same as one that reads the fields directly.
                handleCheckUnsyncedPhotosEvent(
                    event = event,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider
                )
            }

            is Notification.UnloadPhotos -> {
                handleUnloadPhotosEvent(
                    event = event,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider
                )
            }

            is Notification.UnloadDoc -> {
                handleUnloadDocNotificationEvent(event)
            }

            is Notification.GetCompletedDocsToUnload -> {
                handleGetCompletedDocsToUnloadNotificationEvent(event)
            }

            is Notification.UnloadCompletedDocs -> {
                handleUnloadCompletedDocsNotificationEvent(event)
            }

            is Notification.CompleteDoc -> {
                handleCompleteDocNotificationEvent(event)
            }

            is Notification.CheckLicense -> {
                handleCheckLicenseNotificationEvent(event)
            }

            else -> Unit
        }
    }

    /**
     * Обработка событий проверки фото к загрузке для плашки прогресс
     */
    private suspend fun handleCheckUnsyncedPhotosEvent(
        event: CheckUnsyncedPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        // Two phases map to one show and one hide, so each InProcess is expected to be followed by
        // a Finished to remove the plate.
        when (event) {
            CheckUnsyncedPhotos.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_toir_checklist_docs_check_unsynced_photos)
                )
                notificationBus.showProgress(params = params)
            }

            CheckUnsyncedPhotos.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Обработка событий выгрузки фото к загрузке для плашки прогресс
     */
    private suspend fun handleUnloadPhotosEvent(
        event: UnloadPhotos,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (event) {
            UnloadPhotos.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_toir_checklist_docs_unload_unsynced_photos)
                )
                notificationBus.showProgress(params = params)
            }

            UnloadPhotos.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Обрабатывает уведомления при завершении документа.
     */
    private suspend fun handleCompleteDocNotificationEvent(event: Notification.CompleteDoc) {
        // Finished hides progress first and then shows the completion message, so the message
        // follows the plate rather than joining it.
        when (event) {
            Notification.CompleteDoc.Finished -> {
                // Скрываем окно пргресса и показываем сообщение об успешном завершении документа
                notificationBus.hideProgress()
                val params = SnackbarParams.byWarning(
                    message = resourcesProvider.getString(R.string.notification_doc_complete_success)
                )
                notificationBus.showSnackbar(params)
            }

            // The title comes from a dialog string resource, while the other families take theirs
            // from state strings.
            Notification.CompleteDoc.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.dialog_doc_data_loading_message)
                )
                notificationBus.showProgress(params = params)
            }
        }
    }

    /**
     * Обрабатывает уведомления при получении списка документов для выгрузки.
     */
    private suspend fun handleGetCompletedDocsToUnloadNotificationEvent(
        event: Notification.GetCompletedDocsToUnload,
    ) {
        // Finished only hides the plate, while NoDocumentsForUnload hides it and adds a warning
        // snackbar, so an empty list is reported to the user and a non-empty one ends without a
        // message.
        when (event) {
            Notification.GetCompletedDocsToUnload.Finished -> {
                // Скрываем окно пргресса
                notificationBus.hideProgress()
            }

            // This title is the same state_checklist_docs_unload_all string used by
            // UnloadCompletedDocs.InProcess, so GetCompletedDocsToUnload.InProcess followed by
            // UnloadCompletedDocs.InProcess shows identical text in both phases.
            Notification.GetCompletedDocsToUnload.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_checklist_docs_unload_all)
                )
                notificationBus.showProgress(params = params)
            }

            Notification.GetCompletedDocsToUnload.NoDocumentsForUnload -> {
                // Скрываем окно прогресса и показываем сообщение об отсутствии документов для выгрузки
                notificationBus.hideProgress()
                val params = SnackbarParams.byWarning(
                    message = resourcesProvider.getString(R.string.notification_no_documents_for_unload)
                )
                notificationBus.showSnackbar(params)
            }
        }
    }

    /**
     * Обрабатывает уведомления при выгрузке документов.
     */
    private suspend fun handleUnloadCompletedDocsNotificationEvent(event: Notification.UnloadCompletedDocs) {
        // A run normally goes InProcess, then Failed or Finished; either ending hides the plate
        // before its snackbar.
        when (event) {
            Notification.UnloadCompletedDocs.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_checklist_docs_unload_all)
                )
                notificationBus.showProgress(params = params)
            }

            // A partial unload is shown with an error-styled snackbar, while a full one uses a
            // success style.
            Notification.UnloadCompletedDocs.Failed -> {
                notificationBus.hideProgress()
                val params = SnackbarParams.byError(
                    resourcesProvider.getString(R.string.notification_not_all_docs_unloaded)
                )
                notificationBus.showSnackbar(params)
            }

            Notification.UnloadCompletedDocs.Finished -> {
                notificationBus.hideProgress()
                val params = SnackbarParams.bySuccess(
                    message = resourcesProvider.getString(R.string.notification_all_docs_unloaded)
                )
                notificationBus.showSnackbar(params)
            }
        }
    }

    /**
     * Обрабатывает уведомления при выгрузке документа.
     */
    private suspend fun handleUnloadDocNotificationEvent(event: Notification.UnloadDoc) {
        // Both phases are matched with is, and neither branch reads anything from the event
        // itself.
        when (event) {
            is Notification.UnloadDoc.Finished -> {
                notificationBus.hideProgress()
                val params = SnackbarParams.bySuccess(
                    message = resourcesProvider.getString(R.string.notification_doc_unloaded)
                )
                notificationBus.showSnackbar(params)
            }

            is Notification.UnloadDoc.Started -> {
                // Started plays the role the other families give to InProcess: it shows the plate
                // that Finished later hides.
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_checklist_doc_unload)
                )
                notificationBus.showProgress(params = params)
            }
        }
    }

    /**
     * Обрабатывает уведомления при проверке лицензии.
     */
    private suspend fun handleCheckLicenseNotificationEvent(event: Notification.CheckLicense) {
        // Only InProcess and Finished touch the bus here.
        when (event) {
            Notification.CheckLicense.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_checklist_docs_check_license)
                )
                notificationBus.showProgress(params = params)
            }

            // Hiding happens only on Finished, and the Failed branch below makes no bus call,
            // unlike Notification.Fail in handle, which hides progress before it shows the error.
            Notification.CheckLicense.Finished -> {
                notificationBus.hideProgress()
            }

            is Notification.CheckLicense.Failed -> Unit
        }
    }
}

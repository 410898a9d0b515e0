/*
 * Holds the Compose state for the data-loading screen: which content mode is shown, the current
 * transfer status and its history, and a per-book count-and-error map. setBeforeLoadingState
 * starts a run by switching to LOADING and clearing the history and the book map. FTP and Yandex
 * Disk progress events then become localized messages through resourcesProvider, and each one
 * becomes the current status and is appended to the history. Exchange-file results are keyed by
 * BookElement, and setFinishedState returns the screen to USUAL. All exposed fields are snapshot
 * state, so composables reading them recompose when any setter writes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress.FtpProgress
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress.YandexDiskProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState.BookData
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState.BookElement
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState.ContentState
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState.LoadState

/**
 * Every public setter below writes through these snapshot-backed properties, and resourcesProvider
 * is the only source of displayed text.
 */
internal class LoadDataScreenStateImpl(
    initialContentState: ContentState, private val resourcesProvider: ResourcesProvider
) : LoadDataScreenState() {
    /**
     * Starts at the value passed in, moves to LOADING in setBeforeLoadingState and back to USUAL
     * in setFinishedState.
     */
    override var state: ContentState by mutableStateOf(initialContentState)
    /**
     * Set to true only in setBeforeLoadingState; nothing in this class sets it back to false, so
     * it stays true once any load has started.
     */
    override var wasLoaded: Boolean by mutableStateOf(false)
    /**
     * Changed only through updateExitAfterCancelLoading; this class only stores the flag and never
     * reads it.
     */
    override var exitAfterCancelLoading: Boolean by mutableStateOf(false)
    /**
     * Null until the first setBeforeLoadingState call, after which it always holds the latest
     * status.
     */
    override var currentLoadState: LoadState? by mutableStateOf(null)
    /**
     * Declared var but only mutated in place (add, clear), so observers keep the same list
     * instance across runs.
     */
    override var loadStateHistory: SnapshotStateList<LoadState> = mutableStateListOf()
    /**
     * Holds at most one entry per BookElement, because every write replaces the value under its
     * key.
     */
    override var bookProgressItems: SnapshotStateMap<BookElement, BookData> = mutableStateMapOf()

    override fun updateExitAfterCancelLoading(value: Boolean) {
        exitAfterCancelLoading = value
    }

    /**
     * The clears come before the new status, so the previous run's history and book results are
     * dropped. The initial "data loading" state is set as current but not added to
     * loadStateHistory, unlike statuses from setStatus.
     */
    override fun setBeforeLoadingState() {
        state = ContentState.LOADING
        bookProgressItems.clear()
        loadStateHistory.clear()

        currentLoadState = LoadState(
            resourcesProvider.getString(R.string.state_data_loading)
        )

        wasLoaded = true
    }

    /**
     * Only the content mode changes; the current status, history and book map are kept, so the
     * finished run's results stay visible.
     */
    override fun setFinishedState() {
        state = ContentState.USUAL
    }

    /**
     * FTP and Yandex Disk progress take the same path: format a message, then record it through
     * setStatus.
     */
    override fun setFtpProgress(progress: FtpProgress) {
        setStatus(progress.getMessage(resourcesProvider))
    }

    override fun setYaDiskProgress(progress: YandexDiskProgress) {
        setStatus(progress.getMessage(resourcesProvider))
    }


    /**
     * The same LoadState instance becomes the current state and the newest history entry, so
     * history grows by one per progress event.
     */
    private fun setStatus(message: String) {
        LoadState(message).also {
            currentLoadState = it
            loadStateHistory.add(it)
        }
    }


    /**
     * Public entry point that maps the exchange file type to its screen element before updating
     * the count.
     */
    override fun setBookProgress(type: ExchangeFileType, qty: Int) {
        setBookProgress(type.toElement(), qty)
    }

    /**
     * Replaces the loaded count and keeps any failure already stored, because copy changes only
     * its first field. For example, an entry of (5, F) updated with qty 8 becomes (8, F). A
     * missing entry is created with the default for its other fields.
     */
    private fun setBookProgress(element: BookElement, qty: Int) {
        bookProgressItems[element]?.let {
            bookProgressItems[element] = it.copy(qty)
        } ?: run {
            bookProgressItems[element] = BookData(qty)
        }
    }

    /**
     * Records a failure for one exchange file type without touching its loaded count.
     */
    override fun setBookProgressError(
        type: ExchangeFileType, failure: Failure
    ) {
        setBookProgressError(type.toElement(), failure)
    }

    /**
     * The public overload never passes qty, so an existing count is kept: an entry with qtyLoaded
     * 12 becomes (12, failure). A type with no entry yet gets (0, failure). A later error replaces
     * the earlier failure.
     */
    private fun setBookProgressError(
        element: BookElement, failure: Failure, qty: Int? = null
    ) {
        bookProgressItems[element]?.let {
            bookProgressItems[element] = it.copy(qty ?: it.qtyLoaded, failure)
        } ?: run {
            bookProgressItems[element] = BookData(qty ?: 0, failure)
        }
    }

    /**
     * One-to-one mapping by matching names. Because this when is an expression over an enum,
     * adding an ExchangeFileType constant without a branch here stops compilation.
     */
    private fun ExchangeFileType.toElement(): BookElement = when (this) {
        ExchangeFileType.NODE -> BookElement.NODE
        ExchangeFileType.NODE_ATTRIBUTE -> BookElement.NODE_ATTRIBUTE
        ExchangeFileType.NODE_ATTRIBUTE_VALUE -> BookElement.NODE_ATTRIBUTE_VALUE
        ExchangeFileType.NODE_BARCODE -> BookElement.NODE_BARCODE
        ExchangeFileType.NODE_RFID -> BookElement.NODE_RFID
        ExchangeFileType.UNIT -> BookElement.UNIT
        ExchangeFileType.UNIT_ATTRIBUTE -> BookElement.UNIT_ATTRIBUTE
        ExchangeFileType.UNIT_ATTRIBUTE_VALUE -> BookElement.UNIT_ATTRIBUTE_VALUE
        ExchangeFileType.UNIT_BARCODE -> BookElement.UNIT_BARCODE
        ExchangeFileType.UNIT_RFID -> BookElement.UNIT_RFID
        ExchangeFileType.UNIT_GROUP -> BookElement.UNIT_GROUP
        ExchangeFileType.USER -> BookElement.USER
        ExchangeFileType.USER_TO_USER_GROUP -> BookElement.USER_TO_USER_GROUP
        ExchangeFileType.CHECKLIST -> BookElement.CHECKLIST
        ExchangeFileType.CHECKLIST_STEP -> BookElement.CHECKLIST_STEP
        ExchangeFileType.CHECKLIST_DOC -> BookElement.CHECKLIST_DOC
        ExchangeFileType.MATERIAL -> BookElement.MATERIAL
        ExchangeFileType.MATERIAL_BARCODE -> BookElement.MATERIAL_BARCODE
        ExchangeFileType.REPAIR_TYPE -> BookElement.REPAIR_TYPE
        ExchangeFileType.DEFECT_TYPE -> BookElement.DEFECT_TYPE
        ExchangeFileType.CLASS_MEASURE -> BookElement.CLASS_MEASURE
        ExchangeFileType.MEASURE -> BookElement.MEASURE
        ExchangeFileType.SYSTEM -> BookElement.SYSTEM
        ExchangeFileType.USER_GROUP -> BookElement.USER_GROUP
        ExchangeFileType.REPAIR_LOG -> BookElement.REPAIR_LOG
        ExchangeFileType.REPAIR_DOC -> BookElement.REPAIR_DOC
        ExchangeFileType.OPERATE_LOG -> BookElement.OPERATE_LOG
        ExchangeFileType.REPAIR_MATERIAL_VALUE -> BookElement.REPAIR_MATERIAL_VALUE
        ExchangeFileType.REPAIR_TYPE_TO_CHECKLIST -> BookElement.REPAIR_TYPE_TO_CHECKLIST
        ExchangeFileType.DEFECT -> BookElement.DEFECT
        ExchangeFileType.CHECKLIST_LOG -> BookElement.CHECKLIST_LOG
        ExchangeFileType.CHECKLIST_TO_STEP -> BookElement.CHECKLIST_TO_STEP
    }

    /**
     * Each FtpProgress case picks its own string resource. File cases pass fileName as the format
     * argument, while connection and photo cases use fixed strings. The when must cover every
     * subtype.
     */
    private fun FtpProgress.getMessage(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            FtpProgress.Connecting -> resourcesProvider.getString(R.string.notification_ftp_connecting)

            FtpProgress.Connected -> resourcesProvider.getString(R.string.notification_ftp_connected)

            FtpProgress.FilesNotFound -> resourcesProvider.getString(R.string.notification_ftp_files_not_found)

            is FtpProgress.File.DownloadInProcess -> resourcesProvider.getString(
                R.string.notification_ftp_file_download_in_process_with_data,
                fileName
            )

            is FtpProgress.File.DownloadFailed -> resourcesProvider.getString(
                R.string.notification_ftp_file_download_failed_with_data,
                fileName
            )

            is FtpProgress.File.DownloadFinished -> resourcesProvider.getString(
                R.string.notification_ftp_file_download_finished_with_data,
                fileName
            )

            is FtpProgress.File.UploadInProcess -> resourcesProvider.getString(
                R.string.notification_ftp_file_upload_in_process_with_data,
                fileName
            )

            is FtpProgress.File.UploadFailed -> resourcesProvider.getString(
                R.string.notification_ftp_file_upload_failed_with_data,
                fileName
            )

            is FtpProgress.File.UploadFinished -> resourcesProvider.getString(
                R.string.notification_ftp_file_upload_finished_with_data,
                fileName
            )

            FtpProgress.Photos.UploadInProcess -> resourcesProvider.getString(R.string.notification_ftp_photos_upload_in_process)

            FtpProgress.Photos.UploadFailed -> resourcesProvider.getString(R.string.notification_ftp_photos_upload_failed)

            FtpProgress.Photos.UploadFinished -> resourcesProvider.getString(R.string.notification_ftp_photos_upload_finished)
        }
    }

    /**
     * Mirrors the FTP formatter with Yandex Disk resources. There is no files-not-found case here,
     * so that status can only come from the FTP branch.
     */
    private fun YandexDiskProgress.getMessage(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            YandexDiskProgress.Connecting -> resourcesProvider.getString(R.string.notification_yandex_disk_connecting)

            YandexDiskProgress.Connected -> resourcesProvider.getString(R.string.notification_yandex_disk_connected)

            is YandexDiskProgress.File.DownloadInProcess -> resourcesProvider.getString(
                R.string.notification_yandex_disk_file_download_in_process_with_data,
                fileName
            )

            is YandexDiskProgress.File.DownloadFailed -> resourcesProvider.getString(
                R.string.notification_yandex_disk_file_download_failed_with_data,
                fileName
            )

            is YandexDiskProgress.File.DownloadFinished -> resourcesProvider.getString(
                R.string.notification_yandex_disk_file_download_finished_with_data,
                fileName
            )

            is YandexDiskProgress.File.UploadInProcess -> resourcesProvider.getString(
                R.string.notification_yandex_disk_file_upload_in_process_with_data,
                fileName
            )

            is YandexDiskProgress.File.UploadFailed -> resourcesProvider.getString(
                R.string.notification_yandex_disk_file_upload_failed_with_data,
                fileName
            )

            is YandexDiskProgress.File.UploadFinished -> resourcesProvider.getString(
                R.string.notification_yandex_disk_file_upload_finished_with_data,
                fileName
            )

            YandexDiskProgress.Photos.UploadInProcess -> resourcesProvider.getString(R.string.notification_yandex_disk_photos_upload_in_process)

            YandexDiskProgress.Photos.UploadFailed -> resourcesProvider.getString(R.string.notification_yandex_disk_photos_upload_failed)

            YandexDiskProgress.Photos.UploadFinished -> resourcesProvider.getString(R.string.notification_yandex_disk_photos_upload_finished)
        }
    }
}

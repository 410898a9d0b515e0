/*
 * Drives the operation-log list screen. Each public action starts a coroutine with launchOnMain,
 * runs its use case inside withIo and reports progress and outcome only as events sent through
 * sendEvent; the Left side of every Either is turned into a failure event and mostly logged as
 * well. Loads share the current filter and a generation counter, so only the newest list result is
 * published. Opening, creating and unloading logs pass through checkLicense first, and a
 * successful unload or delete triggers a list reload.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteOperateLogByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.OperateLogsByStatusFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.OperateLogsWithoutChecklistDeleter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogsWithoutChecklistUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosGetter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListItemMenuItem
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Each use case is called through run and returns an Either, with the error in a and the value in
 * b; checklistLogId is used here only to build screenState.
 */
class OperateListViewModelImpl(
    private var checklistLogId: String?,
    private val operateLogsByStatusFinder: OperateLogsByStatusFinder,
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessForOperationUseCase,
    private val operateLogsWithoutChecklistUnloader: OperateLogsWithoutChecklistUnloader,
    private val operateLogUnloader: OperateLogUnloader,
    private val operateLogsWithoutChecklistDeleter: OperateLogsWithoutChecklistDeleter,
    private val deleteOperateLogByIdUseCase: DeleteOperateLogByIdUseCase,
    private val logger: Logger,
    private val unsyncedOperatePhotosGetter: UnsyncedOperatePhotosGetter,
    private val operatePhotosUnloader: OperatePhotosUnloader
) : OperateListViewModel() {

    /**
     * Every logger message in this class begins with this prefix.
     */
    override val componentName = "Список наработок =>"

    /**
     * One flow instance is handed to both the whole-batch unloader and the single-log unloader, so
     * progress from either kind of unload goes to the same stream.
     */
    private val progressListenerFlow = MutableSharedFlow<LoadingProgress>()
    /**
     * The screen state is created in LOADING before any data has been fetched.
     */
    override val screenState: OperateListScreenState =
        createOperateListScreenState(OperateListScreenState.ContentState.LOADING, checklistLogId)

    /**
     * Until changeFilter is called, loads request IN_WORK logs.
     */
    private var filterStatus: DocListFilterStatus = DocListFilterStatus.IN_WORK

    /**
     * Number of the last started list load; an older load's result is dropped.
     */
    private var loadGeneration: Int = 0

    /**
     * Both steps run one after the other in a single coroutine, so the unsynced-photo check starts
     * only after the first list load has returned or been dropped.
     */
    override fun init() {
        logger.writeActionIfEnabled("$componentName Инициализация экрана")
        launchOnMain {
            loadOperates()
            checkUnsyncedPhotos()
        }
    }

    /**
     * This starts its own coroutine and returns at once. Suspend callers below that use it
     * therefore do not wait for the reload to finish.
     */
    override fun refreshOperateLogs() {
        launchOnMain {
            loadOperates()
        }
    }

    /**
     * Example: a load with filter A takes generation 1, then a filter change starts a load with
     * generation 2. When the first result returns, 1 != 2, so it is dropped and only the second
     * load sends Finished or Failed.
     */
    private suspend fun loadOperates() {
        sendEvent(OperateListViewModel.Event.LoadOperates.InProcess)
        // The counter is read before the suspending call and compared after it, so any load
        // started in the meantime makes this result stale.
        val generation = ++loadGeneration
        val result = withIo { operateLogsByStatusFinder.run(filterStatus) }
        // A stale result returns without any event, so the InProcess sent above is closed only by
        // the newer load.
        if (generation != loadGeneration) return
        if (result is Either.Left) {
            logger.writeActionIfEnabled("$componentName Ошибка загрузки наработок по причине: ${result.a}")
            sendEvent(OperateListViewModel.Event.LoadOperates.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(OperateListViewModel.Event.LoadOperates.Finished(result.b))
        }
    }

    /**
     * Runs at init and after each successful unload. A failure sends Failed and never sends
     * Exists.
     */
    private suspend fun checkUnsyncedPhotos() {
        sendEvent(OperateListViewModel.Event.CheckUnsyncedPhotos.InProcess)
        val result = withIo { unsyncedOperatePhotosGetter.run() }
        if (result is Either.Left) {
            logger.writeActionIfEnabled("$componentName Ошибка получения несинхронизированных фото по причине: ${result.a}")
            sendEvent(OperateListViewModel.Event.CheckUnsyncedPhotos.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(OperateListViewModel.Event.CheckUnsyncedPhotos.Finished)
            // On success Finished is always sent, while Exists follows only when the list is
            // non-empty, so an empty result produces just Finished.
            if (result.b.isNotEmpty()) {
                sendEvent(OperateListViewModel.Event.CheckUnsyncedPhotos.Exists(result.b))
            }
        }
    }

    /**
     * Unlike log unloading, this path has no license check and does not reload the list
     * afterwards.
     */
    override fun unloadPhotos(photos: List<OperatePhoto>) {
        launchOnMain {
            sendEvent(OperateListViewModel.Event.UnloadPhotos.InProcess)
            val result = withIo { operatePhotosUnloader.run(photos) }
            if (result is Either.Left) {
                logger.writeActionIfEnabled("$componentName Ошибка выгрузки фотографий по причине: ${result.a}")
                sendEvent(OperateListViewModel.Event.UnloadPhotos.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(OperateListViewModel.Event.UnloadPhotos.Finished)
            }
        }
    }

    /**
     * The open event is sent only if the license check passes. On failure the UI receives only
     * CheckLicense.Failed.
     */
    override fun requestOpenOperateLog(operate: OperateLog) {
        logger.writeUserActionIfEnabled("$componentName Нажата наработка: ${operate.id}")
        launchOnMain {
            checkLicense {
                sendEvent(OperateListViewModel.Event.OpenOperate(operate))
            }
        }
    }

    /**
     * Creation is gated by the same license check as opening.
     */
    override fun requestCreateNewOperateLog() {
        logger.writeUserActionIfEnabled("$componentName Создание новой наработки")
        launchOnMain {
            checkLicense {
                sendEvent(OperateListViewModel.Event.CreateNewOperate)
            }
        }
    }

    override fun requestUnloadAllOperateLogs() {
        logger.writeUserActionIfEnabled("$componentName Выгрузка всех наработок")
        launchOnMain {
            checkLicense {
                unloadAllOperateLogs()
            }
        }
    }

    /**
     * Success reports Finished, starts a list reload without waiting for it and then awaits a new
     * unsynced-photo check. Failure sends the shared Fail event, with no reload.
     */
    private suspend fun unloadAllOperateLogs() {
        sendEvent(OperateListViewModel.Event.UnloadAll.Started)
        val result = withIo { operateLogsWithoutChecklistUnloader.run(progressListenerFlow) }
        if (result is Either.Left) {
            logger.writeActionIfEnabled("$componentName Ошибка выгрузки всех наработок по причине: ${result.a}")
            sendEvent(OperateListViewModel.Event.Fail(result.a))
        }
        if (result is Either.Right) {
            sendEvent(OperateListViewModel.Event.UnloadAll.Finished)
            // The reload runs in a separate coroutine, so the photo check below can finish before
            // the new list arrives.
            refreshOperateLogs()
            checkUnsyncedPhotos()
        }
    }

    /**
     * Deleting all logs skips the license check and, on success, only reloads the list with no
     * photo check.
     */
    override fun deleteAllOperateLogs() {
        logger.writeUserActionIfEnabled("$componentName Удаление всех наработок")
        launchOnMain {
            sendEvent(OperateListViewModel.Event.DeleteAll.Started)
            val result = withIo { operateLogsWithoutChecklistDeleter.run() }
            if (result is Either.Left) {
                logger.writeActionIfEnabled("$componentName Ошибка удаления всех наработок по причине: ${result.a}")
                sendEvent(OperateListViewModel.Event.Fail(result.a))
            }
            if (result is Either.Right) {
                sendEvent(OperateListViewModel.Event.DeleteAll.Finished)
                refreshOperateLogs()
            }
        }
    }

    override fun handleMenuItemSelect(operate: OperateLog, menuItem: OperateListItemMenuItem) {
        logger.writeUserActionIfEnabled("$componentName Нажат пункт swipe-меню \"$menuItem\" наработки: ${operate.id}")
        launchOnMain {
            processMenuItemAction(operate, menuItem)
        }
    }

    /**
     * The swipe menu either asks for delete confirmation or starts a single unload. Every other
     * menu item is ignored.
     */
    private suspend fun processMenuItemAction(
        operateLog: OperateLog,
        menuItem: OperateListItemMenuItem,
    ) {
        when (menuItem) {
            // No data is removed here. The confirmation event leads to deleteOperateLog, which
            // performs the delete.
            OperateListItemMenuItem.DELETE -> {
                sendEvent(OperateListViewModel.Event.OperateMenuItem.Delete.ConfirmDelete(operateLog))
            }

            OperateListItemMenuItem.UNLOAD -> {
                requestUnloadOperateLog(operateLog)
            }

            else -> {}
        }
    }

    /**
     * The unload runs only after the license check passes.
     */
    private suspend fun requestUnloadOperateLog(operateLog: OperateLog) {
        checkLicense { unloadOperateLog(operateLog) }
    }

    /**
     * Shares the progress flow with the batch unload and follows the same flow after success:
     * reload without waiting, then an awaited photo check.
     */
    private suspend fun unloadOperateLog(operateLog: OperateLog) {
        sendEvent(OperateListViewModel.Event.OperateMenuItem.Unload.Started)
        val result = withIo { operateLogUnloader.run(progressListenerFlow, operateLog) }
        if (result is Either.Left) {
            logger.writeActionIfEnabled("$componentName Не удалось выгрузить наработку ${operateLog.id} по причине: ${result.a}")
            sendEvent(OperateListViewModel.Event.Fail(result.a))
        }
        if (result is Either.Right) {
            sendEvent(OperateListViewModel.Event.OperateMenuItem.Unload.Finished)
            refreshOperateLogs()
            checkUnsyncedPhotos()
        }
    }

    /**
     * Deletes by the log's id only. On success the list is reloaded, but unsynced photos are not
     * checked again.
     */
    override fun deleteOperateLog(operateLog: OperateLog) {
        launchOnMain {
            sendEvent(OperateListViewModel.Event.OperateMenuItem.Delete.Started)
            val result = withIo { deleteOperateLogByIdUseCase.run(DeleteOperateLogByIdUseCase.Params(operateLog.id)) }
            if (result is Either.Left) {
                logger.writeActionIfEnabled("$componentName Не удалось удалить наработку ${operateLog.id} по причине: ${result.a}")
                sendEvent(OperateListViewModel.Event.Fail(result.a))
            }
            if (result is Either.Right) {
                sendEvent(OperateListViewModel.Event.OperateMenuItem.Delete.Finished)
                refreshOperateLogs()
            }
        }
    }

    // Runs onSuccess only after the license check has passed.
    private suspend fun checkLicense(onSuccess: suspend () -> Unit) {
        // When the check fails, onSuccess is skipped and the failure is sent as an event without a
        // logger entry.
        sendEvent(OperateListViewModel.Event.CheckLicense.InProcess)
        val result = withIo { checkAppLicenseAccessUseCase.run() }
        if (result is Either.Left) {
            sendEvent(OperateListViewModel.Event.CheckLicense.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(OperateListViewModel.Event.CheckLicense.Finished)
            onSuccess.invoke()
        }
    }

    override fun changeFilter(filter: DocListFilterStatus) {
        logger.writeUserActionIfEnabled("$componentName Фильтр изменён на: $filter")
        launchOnMain {
            // The filter is assigned before the reload starts, so the load reads the new value.
            // The load generation counter then drops the results of any older load still running.
            filterStatus = filter
            refreshOperateLogs()
            // This event is sent right after the reload is launched, so it can reach the UI before
            // the filtered list does.
            sendEvent(OperateListViewModel.Event.FilterChanged(filter))
        }
    }
}

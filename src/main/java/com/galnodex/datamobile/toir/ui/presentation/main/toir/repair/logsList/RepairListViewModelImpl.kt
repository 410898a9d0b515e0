/*
 * Runs the repair list screen. Each public action starts a coroutine with launchOnMain, runs a use
 * case inside withIo, and reports its stages (in process, finished, failed and similar) as events
 * through sendEvent instead of returning values. Two pieces of state are shared between calls: the
 * current status filter, which every list load reads, and a load counter that lets only the newest
 * list load publish its result. Opening, creating and unloading repairs pass through checkLicense
 * first, while deletion does not. Deletes and unloads then trigger refreshRepairs, and unloads
 * also re-check unsynchronized photos.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.core.functional.onLeft
import com.galnodex.datamobile.toir.core.functional.onRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairAllWithoutChecklistDocsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocListFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocsWithoutChecklistUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosGetter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListItemMenuItem
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * ViewModel списка ремонтов.
 */
class RepairListViewModelImpl(
    private val checklistLogId: String?,
    private val repairDocListFinder: RepairDocListFinder,
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessForOperationUseCase,
    private val repairDocsWithoutChecklistUnloader: RepairDocsWithoutChecklistUnloader,
    private val repairDocUnloader: RepairDocUnloader,
    private val repairAllWithoutChecklistDocsDeleter: RepairAllWithoutChecklistDocsDeleter,
    private val repairDocDeleter: RepairDocDeleter,
    private val logger: Logger,
    private val unsyncedRepairPhotosGetter: UnsyncedRepairPhotosGetter,
    private val repairPhotosUnloader: RepairPhotosUnloader
) : RepairListViewModel() {

    /**
     * Prefix placed at the start of every log message this view model writes, so its entries can
     * be told apart in the shared log.
     */
    override val componentName: String = "Список ремонтов =>"

    /**
     * Текущий применённый фильтр по статусу.
     */
    private var filter: DocListFilterStatus = DocListFilterStatus.IN_WORK

    /**
     * Поток событий прогресса операций.
     */
    private val progressListenerFlow: MutableSharedFlow<LoadingProgress> = MutableSharedFlow()

    /**
     * Номер последней запущенной загрузки списка.
     */
    private var loadGeneration: Int = 0

    /**
     * Состояние экрана списка ремонтов.
     */
    override val screenState: RepairListScreenState = createRepairListScreenState(
        RepairListScreenState.ContentState.LOADING,
        checklistLogId
    )

    /**
     * FilterChanged is sent first so the UI shows the starting IN_WORK filter. loadRepairs is
     * awaited in the same coroutine, so the unsynchronized-photo check starts only after the list
     * load has finished or been discarded.
     */
    override fun init() {
        logger.writeActionIfEnabled("$componentName Инициализация экрана")
        launchOnMain {
            sendEvent(RepairListViewModel.Event.FilterChanged(filter))
            loadRepairs()
            checkUnsyncedPhotos()
        }
    }

    /**
     * Starts its own coroutine, so callers already inside a coroutine (bulk unload, delete, filter
     * change) go on without waiting for the list to reload.
     */
    override fun refreshRepairs() {
        launchOnMain { loadRepairs() }
    }

    /**
     * Загружает список ремонтов и отправляет результат событием.
     */
    private suspend fun loadRepairs() {
        sendEvent(RepairListViewModel.Event.LoadRepairs.InProcess)
        // Each load takes a new number. For example, if load 1 is still in withIo when a filter
        // change starts load 2, the counter becomes 2, and load 1's result is dropped when it
        // returns.
        val generation = ++loadGeneration
        val result = withIo {
            repairDocListFinder.run(
                status = filter,
                checklistLogId = checklistLogId
            )
        }
        // Older loads quit silently here. Their InProcess event was already sent, but only the
        // newest load sends Finished or Failed.
        if (generation != loadGeneration) return
        result.onLeft {
            logger.writeActionIfEnabled("$componentName Ошибка загрузки ремонтов по причине: $it")
            sendEvent(RepairListViewModel.Event.LoadRepairs.Failed(it))
        }.onRight {
            sendEvent(RepairListViewModel.Event.LoadRepairs.Finished(it))
        }
    }

    private suspend fun checkUnsyncedPhotos() {
        sendEvent(RepairListViewModel.Event.CheckUnsyncedPhotos.InProcess)
        // Failure is logged and reported as Failed, and no Finished event follows.
        withIo { unsyncedRepairPhotosGetter.run() }.onLeft {
            logger.writeActionIfEnabled("$componentName Ошибка получения несинхронизированных фото по причине: $it")
            sendEvent(RepairListViewModel.Event.CheckUnsyncedPhotos.Failed(it))
        }.onRight {
            // Finished is sent on every success. Exists follows only when the list is non-empty,
            // and it carries a mutable copy of the returned photos.
            sendEvent(RepairListViewModel.Event.CheckUnsyncedPhotos.Finished)
            if (it.isNotEmpty()) {
                sendEvent(RepairListViewModel.Event.CheckUnsyncedPhotos.Exists(it.toMutableList()))
            }
        }
    }

    /**
     * Unloads exactly the list the caller passes in. This path has no license check and does not
     * refresh the list or photo state afterwards.
     */
    override fun unloadPhotos(photos: MutableList<RepairPhoto>) {
        launchOnMain {
            sendEvent(RepairListViewModel.Event.UnloadPhotos.InProcess)
            withIo {
                repairPhotosUnloader.run(photos)
            }.onLeft {
                logger.writeActionIfEnabled("$componentName Ошибка выгрузки фотографий по причине: $it")
                sendEvent(RepairListViewModel.Event.UnloadPhotos.Failed(it))
            }.onRight {
                sendEvent(RepairListViewModel.Event.UnloadPhotos.Finished)
            }
        }
    }

    /**
     * Открытие ремонта после проверки лицензии.
     */
    override fun requestOpenRepair(repair: RepairDoc) {
        logger.writeUserActionIfEnabled("$componentName Нажат ремонт: ${repair.id}")
        // OpenRepair is sent only if the license check succeeds. On failure the UI gets
        // CheckLicense.Failed instead.
        launchOnMain { checkLicense { sendEvent(RepairListViewModel.Event.OpenRepair(repair)) } }
    }

    /**
     * Создание нового ремонта после проверки лицензии.
     */
    override fun requestCreateNewRepair() {
        logger.writeUserActionIfEnabled("$componentName Создание нового ремонта")
        // CreateNewRepair carries no data. The screen decides what to open after the license
        // passes.
        launchOnMain { checkLicense { sendEvent(RepairListViewModel.Event.CreateNewRepair) } }
    }

    /**
     * Инициирует выгрузку всех ремонтов после проверки лицензии.
     */
    override fun requestUnloadAllRepairs() {
        logger.writeUserActionIfEnabled("$componentName Выгрузка всех ремонтов")
        // The bulk unload runs only if the license check succeeds.
        launchOnMain { checkLicense { unloadAllRepairs() } }
    }

    /**
     * Выгружает все ремонты и при успехе обновляет список и проверяет несинхронизированные фото.
     */
    private suspend fun unloadAllRepairs() {
        // Started is sent before any I/O. The shared progress flow is passed to the unloader so it
        // can report progress during the run.
        sendEvent(RepairListViewModel.Event.UnloadAll.Started)
        withIo {
            repairDocsWithoutChecklistUnloader.run(progressListenerFlow)
        }.onLeft { failure ->
            logger.writeActionIfEnabled("$componentName Ошибка выгрузки всех ремонтов по причине: $failure")
            // Failures use the generic Fail event rather than an UnloadAll-specific one.
            sendEvent(RepairListViewModel.Event.Fail(failure))
        }.onRight { result ->
            sendEvent(RepairListViewModel.Event.UnloadAll.Finished)
            // Finished is sent for any successful run. Success, the list reload and the photo
            // re-check happen only when the unloader returns true.
            if (result) {
                sendEvent(RepairListViewModel.Event.UnloadAll.Success)
                // The reload runs in a separate coroutine, while the photo check is awaited here,
                // so the two can overlap.
                refreshRepairs()
                checkUnsyncedPhotos()
            }
        }
    }

    /**
     * Запускает удаление всех ремонтов.
     */
    override fun deleteAllRepairs() {
        logger.writeUserActionIfEnabled("$componentName Удаление всех ремонтов")
        launchOnMain {
            // No license check is done before the bulk delete.
            sendEvent(RepairListViewModel.Event.DeleteAll.Started)
            withIo {
                repairAllWithoutChecklistDocsDeleter.run()
            }.onLeft {
                logger.writeActionIfEnabled("$componentName Ошибка удаления всех ремонтов по причине: $it")
                sendEvent(RepairListViewModel.Event.Fail(it))
            }.onRight {
                sendEvent(RepairListViewModel.Event.DeleteAll.Finished)
                // The list is reloaded only after a successful delete. On failure the list stays
                // as it was.
                refreshRepairs()
            }
        }
    }

    /**
     * Обработчик swipe-меню в карточке ремонта.
     */
    override fun handleMenuItemSelect(repairDoc: RepairDoc, menuItem: RepairListItemMenuItem) {
        logger.writeUserActionIfEnabled("$componentName Нажат пункт swipe-меню \"$menuItem\" ремонта: ${repairDoc.id}")
        // Menu handling runs in a coroutine because the unload branch suspends on the license
        // check and the upload.
        launchOnMain { processMenuItemAction(repairDoc, menuItem) }
    }

    /**
     * Перенаправляет действие из меню: выгрузка или запрос подтверждения удаления.
     */
    private suspend fun processMenuItemAction(
        repairDoc: RepairDoc,
        menuItem: RepairListItemMenuItem
    ) {
        // Only UNLOAD and DELETE act. Any other menu item is ignored by the else branch.
        when (menuItem) {
            RepairListItemMenuItem.UNLOAD -> requestUnloadRepair(repairDoc)
            // DELETE only asks the UI for confirmation. The actual deletion happens when the UI
            // later calls deleteRepair with the same document.
            RepairListItemMenuItem.DELETE -> sendEvent(
                RepairListViewModel.Event.RepairMenuItem.Delete.ConfirmDelete(
                    repairDoc
                )
            )

            else -> {}
        }
    }

    /**
     * Инициирует выгрузку одного ремонта с проверкой лицензии.
     */
    private suspend fun requestUnloadRepair(repairDoc: RepairDoc) {
        // Starts the single-repair unload only after the license check succeeds.
        checkLicense { unloadRepair(repairDoc) }
    }

    /**
     * Выполняет выгрузку одного ремонта и отправляет результат.
     */
    private suspend fun unloadRepair(repairDoc: RepairDoc) {
        sendEvent(RepairListViewModel.Event.RepairMenuItem.Unload.Started)
        withIo {
            repairDocUnloader.run(progressListenerFlow, repairDoc)
        }.onLeft {
            logger.writeActionIfEnabled("$componentName Не удалось выгрузить ремонт ${repairDoc.id} по причине: $it")
            sendEvent(RepairListViewModel.Event.Fail(it))
        }.onRight {
            // Unlike the bulk unload, a successful single unload always reloads the list and
            // re-checks photos, whatever value the unloader returns.
            sendEvent(RepairListViewModel.Event.RepairMenuItem.Unload.Finished)
            refreshRepairs()
            checkUnsyncedPhotos()
        }
    }

    /**
     * Удаляет один ремонт и перезагружает список.
     */
    override fun deleteRepair(repairDoc: RepairDoc) {
        launchOnMain {
            sendEvent(RepairListViewModel.Event.RepairMenuItem.Delete.Started)
            withIo {
                // The document is deleted by its id alone.
                repairDocDeleter.run(repairDoc.id)
            }.onLeft {
                logger.writeActionIfEnabled("$componentName Не удалось удалить ремонт ${repairDoc.id} по причине: $it")
                sendEvent(RepairListViewModel.Event.Fail(it))
            }.onRight {
                sendEvent(RepairListViewModel.Event.RepairMenuItem.Delete.Finished)
                // A successful delete reloads the list but does not re-check unsynchronized
                // photos.
                refreshRepairs()
            }
        }
    }

    /**
     * Меняет текущий фильтр по статусу и перезапускает загрузку списка.
     */
    override fun changeFilter(filter: DocListFilterStatus) {
        logger.writeUserActionIfEnabled("$componentName Фильтр изменён на: $filter")
        launchOnMain {
            // The filter is assigned before refreshRepairs, so the new load reads the new status.
            // That load also raises the counter, which discards any load still running under the
            // old filter.
            this@RepairListViewModelImpl.filter = filter
            refreshRepairs()
            // FilterChanged is sent after the reload has been launched, not after it finishes.
            sendEvent(
                RepairListViewModel.Event.FilterChanged(filter)
            )
        }
    }

    /**
     * Проверяет лицензию и при успехе выполняет [onSuccess].
     */
    private suspend fun checkLicense(onSuccess: suspend () -> Unit) {
        // On failure onSuccess is skipped and nothing is logged. Only CheckLicense.Failed reaches
        // the UI.
        sendEvent(RepairListViewModel.Event.CheckLicense.InProcess)
        withIo {
            checkAppLicenseAccessUseCase.run()
        }.onLeft { failure ->
            sendEvent(RepairListViewModel.Event.CheckLicense.Failed(failure))
        }.onRight {
            sendEvent(RepairListViewModel.Event.CheckLicense.Finished)
            // The guarded action runs after Finished, in the same coroutine, so its events always
            // follow the license events.
            onSuccess()
        }
    }
}

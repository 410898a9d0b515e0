/*
 * Drives the defect list screen. Each public entry point launches a coroutine that runs a use case
 * inside withIo and reports each stage (in process or started, finished, failed) through sendEvent
 * instead of returning values. Each result is folded: the left side becomes a failure event,
 * usually logged, and the right side a success event, often followed by a list reload and a check
 * for unsynced photos. Opening, creating and unloading defects pass through checkLicense first,
 * but deletion does not. The mutable filter and the load counter are the shared state: changing
 * the filter reloads the list, and a newer load causes an older load's result to be dropped.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsByStatusFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectsWithoutChecklistDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteDefectByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogsWithoutChecklistUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosGetter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListItemMenuItem
import kotlinx.coroutines.flow.MutableSharedFlow

class DefectListViewModelImpl(
    private var checklistLogId: String?,
    private val defectLogsByStatusFinder: DefectLogsByStatusFinder,
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessForOperationUseCase,
    private val defectLogsWithoutChecklistUnloader: DefectLogsWithoutChecklistUnloader,
    private val defectLogUnloader: DefectLogUnloader,
    private val defectsWithoutChecklistDeleter: DefectsWithoutChecklistDeleter,
    private val deleteDefectByIdUseCase: DeleteDefectByIdUseCase,
    private val logger: Logger,
    private val unsyncedDefectPhotosGetter: UnsyncedDefectPhotosGetter,
    private val defectPhotosUnloader: DefectPhotosUnloader,
) : DefectListViewModel() {

    /**
     * Status passed to the finder on every load; it starts at IN_WORK and only changeFilter
     * replaces it.
     */
    private var filter: DocListFilterStatus = DocListFilterStatus.IN_WORK

    /**
     * Number of the last started list load; an older load's result is dropped.
     */
    private var loadGeneration: Int = 0
    /**
     * Both defect unloaders receive this flow to report progress. With default MutableSharedFlow
     * settings there is no replay, so progress emitted while nobody collects is not kept.
     */
    private val progressListenerFlow = MutableSharedFlow<LoadingProgress>()

    /**
     * Prefix for every log message written in this class.
     */
    override val componentName = "Список дефектов =>"

    /**
     * The screen starts in the LOADING content state, before the first load has reported anything.
     */
    override val screenState = createDefectListScreenState(
        contentState = DefectListScreenState.ContentState.LOADING,
        checklistLogId = checklistLogId
    )

    /**
     * Both steps run in one coroutine, so the unsynced photo check starts only after the first
     * load returns, even when that load was dropped as stale.
     */
    override fun init() {
        logger.writeActionIfEnabled(
            message = "$componentName Инициализация экрана"
        )
        launchOnMain {
            loadDefects()
            checkUnsyncedPhotos()
        }
    }

    /**
     * Launches a separate coroutine, so a suspending caller does not wait for the reload. As a
     * result, unloadAllDefects and unloadDefect run the reload alongside their photo check.
     */
    override fun refreshDefects() {
        launchOnMain {
            loadDefects()
        }
    }

    /**
     * The finder selects by the filter status only.
     */
    private suspend fun loadDefects() {
        // InProcess is sent before the counter moves, so every call reports its start even if its
        // result is later dropped.
        sendEvent(DefectListViewModel.Event.LoadDefects.InProcess)
        // Example: a refresh takes generation 1, then a filter change takes generation 2 while 1
        // is still on IO. When 1 returns, 1 != 2, so only generation 2 sends Finished or Failed.
        val generation = ++loadGeneration
        // The filter is read at the moment of this call, so a load started before changeFilter
        // assigns a new status still uses the old one.
        val result = withIo { defectLogsByStatusFinder.run(filter) }
        // A dropped load sends neither Finished nor Failed, leaving the newer load to close the
        // InProcess state.
        if (generation != loadGeneration) return
        result.fold(
            onLeft = { failure ->
                logger.writeActionIfEnabled(message = "$componentName Ошибка загрузки дефектов по причине: $failure")
                sendEvent(DefectListViewModel.Event.LoadDefects.Failed(failure))
            },
            onRight = { defects ->
                sendEvent(
                    DefectListViewModel.Event.LoadDefects.Finished(
                        defects = defects
                    )
                )
            }
        )
    }

    /**
     * Every successful check sends Finished, then sends Exists only when at least one photo came
     * back. An empty list ends at Finished.
     */
    private suspend fun checkUnsyncedPhotos() {
        sendEvent(DefectListViewModel.Event.CheckUnsyncedPhotos.InProcess)
        withIo {
            unsyncedDefectPhotosGetter.run()
        }.fold(
            onLeft = { failure ->
                logger.writeActionIfEnabled(message = "$componentName Ошибка получения несинхронизированных фото по причине: $failure")
                sendEvent(DefectListViewModel.Event.CheckUnsyncedPhotos.Failed(failure = failure))
            },
            onRight = { photos ->
                sendEvent(DefectListViewModel.Event.CheckUnsyncedPhotos.Finished)
                if (photos.isNotEmpty()) {
                    sendEvent(DefectListViewModel.Event.CheckUnsyncedPhotos.Exists(photos = photos))
                }
            }
        )
    }

    /**
     * Unloads exactly the photos passed in, with no license check. Unlike the defect unloads, it
     * neither reloads the list nor checks for unsynced photos afterwards.
     */
    override fun unloadPhotos(photos: List<DefectPhoto>) {
        launchOnMain {
            sendEvent(DefectListViewModel.Event.UnloadPhotos.InProcess)
            withIo {
                defectPhotosUnloader.run(photos)
            }.fold(
                onLeft = { failure ->
                    logger.writeActionIfEnabled(message = "$componentName Ошибка выгрузки фотографий по причине: $failure")
                    sendEvent(DefectListViewModel.Event.UnloadPhotos.Failed(failure = failure))
                },
                onRight = {
                    sendEvent(DefectListViewModel.Event.UnloadPhotos.Finished)
                }
            )
        }
    }

    /**
     * The user action is logged before the license check, so it is recorded even if the check
     * fails. In that case only CheckLicense.Failed is sent and the defect is not opened.
     */
    override fun requestOpenDefect(defect: DefectLog) {
        logger.writeUserActionIfEnabled(message = "$componentName Нажат дефект: ${defect.id}")
        launchOnMain {
            checkLicense(
                onSuccess = {
                    sendEvent(DefectListViewModel.Event.OpenDefect(defect))
                }
            )
        }
    }

    override fun requestCreateNewDefect() {
        logger.writeUserActionIfEnabled(message = "$componentName Создание нового дефекта")
        launchOnMain {
            checkLicense(
                onSuccess = {
                    sendEvent(DefectListViewModel.Event.CreateNewDefect)
                }
            )
        }
    }

    /**
     * The whole unload is skipped if checkLicense fails.
     */
    override fun requestUnloadAllDefects() {
        logger.writeUserActionIfEnabled(message = "$componentName Выгрузка всех дефектов")
        launchOnMain {
            checkLicense(
                onSuccess = {
                    unloadAllDefects()
                }
            )
        }
    }

    /**
     * On success, the reload is launched on its own while the unsynced photo check runs in this
     * coroutine, so both follow the completed unload. A failure goes out as the general Fail
     * event, not an UnloadAll-specific one.
     */
    private suspend fun unloadAllDefects() {
        sendEvent(DefectListViewModel.Event.UnloadAll.Started)
        withIo {
            defectLogsWithoutChecklistUnloader.run(progressListenerFlow)
        }.fold(
            onLeft = { failure ->
                logger.writeActionIfEnabled(message = "$componentName Ошибка выгрузки всех дефектов по причине: $failure")
                sendEvent(
                    DefectListViewModel.Event.Fail(failure = failure)
                )
            },
            onRight = {
                sendEvent(
                    DefectListViewModel.Event.UnloadAll.Finished
                )
                refreshDefects()
                checkUnsyncedPhotos()
            }
        )
    }

    /**
     * Unlike the unload actions, deleting all defects is not gated by checkLicense and does not
     * check for unsynced photos afterwards.
     */
    override fun deleteAllDefects() {
        logger.writeUserActionIfEnabled(message = "$componentName Удаление всех дефектов")
        launchOnMain {
            sendEvent(DefectListViewModel.Event.DeleteAll.Started)
            withIo {
                defectsWithoutChecklistDeleter.run()
            }.fold(
                onLeft = { failure ->
                    logger.writeActionIfEnabled(message = "$componentName Ошибка удаления всех дефектов по причине: $failure")
                    sendEvent(
                        DefectListViewModel.Event.Fail(failure = failure)
                    )
                },
                onRight = {
                    sendEvent(
                        DefectListViewModel.Event.DeleteAll.Finished
                    )
                    refreshDefects()
                }
            )
        }
    }

    override fun handleMenuItemSelect(defect: DefectLog, menuItem: DefectListItemMenuItem) {
        logger.writeUserActionIfEnabled(message = "$componentName Нажат пункт swipe-меню \"$menuItem\" дефекта: ${defect.id}")
        launchOnMain {
            processMenuItemAction(defect, menuItem)
        }
    }

    private suspend fun processMenuItemAction(
        defect: DefectLog,
        menuItem: DefectListItemMenuItem,
    ) {
        // DELETE only asks for confirmation; the record is removed only if deleteDefect is later
        // called with that defect. UNLOAD goes through the license check. Any other item sends
        // nothing.
        when (menuItem) {
            DefectListItemMenuItem.DELETE -> {
                sendEvent(
                    DefectListViewModel.Event.DefectMenuItem.Delete.ConfirmDelete(
                        defect = defect
                    )
                )
            }

            DefectListItemMenuItem.UNLOAD -> {
                requestUnloadDefect(defect)
            }

            else -> {}
        }
    }

    /**
     * Applies the same license gate as the public actions to unloads started from the swipe menu.
     */
    private suspend fun requestUnloadDefect(defect: DefectLog) {
        checkLicense(
            onSuccess = {
                unloadDefect(defectLog = defect)
            }
        )
    }

    /**
     * Passes both the shared progress flow and the single defect to the unloader. On success it
     * reloads the list and re-checks for unsynced photos, as unloadAllDefects does.
     */
    private suspend fun unloadDefect(defectLog: DefectLog) {
        sendEvent(DefectListViewModel.Event.DefectMenuItem.Unload.Started)
        withIo {
            defectLogUnloader.run(progressListenerFlow, defectLog)
        }.fold(
            onLeft = { failure ->
                logger.writeActionIfEnabled(message = "$componentName Не удалось выгрузить дефект ${defectLog.id} по причине: $failure")
                sendEvent(
                    DefectListViewModel.Event.Fail(failure = failure)
                )
            },
            onRight = {
                sendEvent(
                    DefectListViewModel.Event.DefectMenuItem.Unload.Finished
                )
                refreshDefects()
                checkUnsyncedPhotos()
            }
        )
    }

    /**
     * Deletes by defect.id alone, with no confirmation or license check here; the confirmation
     * step is the ConfirmDelete event sent from the menu.
     */
    override fun deleteDefect(defect: DefectLog) {
        launchOnMain {
            sendEvent(
                DefectListViewModel.Event.DefectMenuItem.Delete.Started
            )
            withIo {
                deleteDefectByIdUseCase.run(DeleteDefectByIdUseCase.Params(defect.id))
            }.fold(
                onLeft = { failure ->
                    logger.writeActionIfEnabled(message = "$componentName Не удалось удалить дефект ${defect.id} по причине: $failure")
                    sendEvent(
                        DefectListViewModel.Event.Fail(failure = failure)
                    )
                },
                onRight = {
                    sendEvent(
                        DefectListViewModel.Event.DefectMenuItem.Delete.Finished
                    )
                    refreshDefects()
                }
            )
        }
    }

    /**
     * The filter is assigned before refreshDefects so the new load reads it. The new load also
     * raises loadGeneration, so any load still running under the old filter has its result
     * dropped.
     */
    override fun changeFilter(filter: DocListFilterStatus) {
        logger.writeUserActionIfEnabled(message = "$componentName Фильтр изменён на: $filter")
        launchOnMain {
            // The qualifier is needed because the parameter has the same name as the field.
            this@DefectListViewModelImpl.filter = filter
            refreshDefects()
            sendEvent(DefectListViewModel.Event.FilterChanged(filter = filter))
        }
    }

    /**
     * onSuccess runs in the same coroutine after Finished is sent, so the gated action's events
     * always follow CheckLicense.Finished. A failure sends only CheckLicense.Failed and skips
     * onSuccess.
     */
    private suspend fun checkLicense(onSuccess: suspend () -> Unit) {
        sendEvent(DefectListViewModel.Event.CheckLicense.InProcess)
        withIo {
            checkAppLicenseAccessUseCase.run()
        }.fold(
            onLeft = { failure ->
                sendEvent(DefectListViewModel.Event.CheckLicense.Failed(failure = failure))
            },
            onRight = {
                sendEvent(DefectListViewModel.Event.CheckLicense.Finished)
                onSuccess()
            }
        )
    }

}

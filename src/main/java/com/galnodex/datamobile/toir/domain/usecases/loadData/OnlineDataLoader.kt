/*
 * Runs one online sync. It finds the last signed-in user's id and the device id, asks the
 * accounting service which data types have new data, and then clears and loads each type in a
 * fixed order. These steps build one RemoteLoadParams value that every per-type handler reads,
 * including the caller's progress flow, which receives InProcess and Failed events. In each
 * handler the type's deleter comes before its remote loader, and each is gated by a flag in the
 * server response. A failure while building the params, or while clearing users, ends the run with
 * Left; any other clear or load failure is only emitted as progress. The final LoadDataResult
 * depends only on how many users were loaded.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NewDataAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.UserGroupsDeleter
import com.galnodex.datamobile.toir.domain.usecases.UserGroupsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.UsersDeleter
import com.galnodex.datamobile.toir.domain.usecases.UsersRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.ClassMeasuresDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.ClassMeasuresRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.MeasuresDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.MeasuresRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeAttributesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeAttributesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.NodesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.NodesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialValuesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialValuesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitAttributesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitAttributesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitGroupsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitGroupsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistStepsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistStepsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsRemoteLoader

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds one deleter and one remote loader for each exchanged data type, plus the three sources for
 * user id, device id and the server's new-data answer. Every property is a constructor val and the
 * user count is a local in handleUsersData, so the class keeps no state between calls to run; each
 * call works only with the params it builds.
 */
class OnlineDataLoader constructor(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val checklistStepsDeleter: ChecklistStepsDeleter,
    private val checklistStepsRemoteLoader: ChecklistStepsRemoteLoader,
    private val checklistsDeleter: ChecklistsDeleter,
    private val checklistsRemoteLoader: ChecklistsRemoteLoader,
    private val classMeasuresDeleter: ClassMeasuresDeleter,
    private val classMeasuresRemoteLoader: ClassMeasuresRemoteLoader,
    private val defectTypesDeleter: DefectTypesDeleter,
    private val defectTypesRemoteLoader: DefectTypesRemoteLoader,
    private val materialsDeleter: MaterialsDeleter,
    private val materialsRemoteLoader: MaterialsRemoteLoader,
    private val measuresDeleter: MeasuresDeleter,
    private val measuresRemoteLoader: MeasuresRemoteLoader,
    private val nodeAttributesDeleter: NodeAttributesDeleter,
    private val nodeAttributesRemoteLoader: NodeAttributesRemoteLoader,
    private val nodesDeleter: NodesDeleter,
    private val nodesRemoteLoader: NodesRemoteLoader,
    private val repairMaterialValuesDeleter: RepairMaterialValuesDeleter,
    private val repairMaterialValuesRemoteLoader: RepairMaterialValuesRemoteLoader,
    private val repairTypesDeleter: RepairTypesDeleter,
    private val repairTypesRemoteLoader: RepairTypesRemoteLoader,
    private val unitAttributesDeleter: UnitAttributesDeleter,
    private val unitAttributesRemoteLoader: UnitAttributesRemoteLoader,
    private val unitGroupsDeleter: UnitGroupsDeleter,
    private val unitGroupsRemoteLoader: UnitGroupsRemoteLoader,
    private val unitsDeleter: UnitsDeleter,
    private val unitsRemoteLoader: UnitsRemoteLoader,
    private val userGroupsDeleter: UserGroupsDeleter,
    private val userGroupsRemoteLoader: UserGroupsRemoteLoader,
    private val usersDeleter: UsersDeleter,
    private val usersRemoteLoader: UsersRemoteLoader,
    private val defectLogsDeleter: DefectLogsDeleter,
    private val defectLogsRemoteLoader: DefectLogsRemoteLoader,
    private val repairDocsDeleter: RepairDocsDeleter,
    private val repairDocsRemoteLoader: RepairDocsRemoteLoader,
    private val checklistDocsDeleter: ChecklistDocsDeleter,
    private val checklistDocsRemoteLoader: ChecklistDocsRemoteLoader,
) : SimpleUseCase {
    // Builds the load params first and runs the per-type work only if that succeeds. A setup
    // Failure is passed through unchanged before any deleter or loader runs and before any
    // progress event is emitted. The flow belongs to the caller: MutableSharedFlow delivers events
    // only to collectors active at emit time, unless it has a replay cache, and emit can suspend
    // while collectors lag behind a full buffer.
    suspend fun run(progressListenerFlow: MutableSharedFlow<LoadingProgress>): Either<Failure, LoadDataResult> {
        return when (val params = getRemoteLoadParams(progressListenerFlow)) {
            is Either.Left -> Either.Left(params.a)
            is Either.Right -> loadData(params.b)
        }
    }

    /**
     * Gets params for load from remote source
     */
    private suspend fun getRemoteLoadParams(
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, RemoteLoadParams> {
        // The user id is resolved first. On failure the method returns at once, so the device id
        // is never read and the server is never asked.
        val userId = when (val userIdResult = getUserId()) {
            is Either.Left -> return Either.Left(userIdResult.a)
            is Either.Right -> userIdResult.b
        }
        // A device id failure also stops the run before the network request, with that Failure as
        // the result.
        val deviceId = when (val deviceIdResult = getDeviceId()) {
            is Either.Left -> return Either.Left(deviceIdResult.a)
            is Either.Right -> deviceIdResult.b
        }
        // Only the server request can still fail at this point. On success its answer is bundled
        // with the flow and both ids, so every handler reads the same inputs.
        return getNewData(userId, deviceId)
            .map { newDataResponse ->
                RemoteLoadParams(progressListenerFlow, userId, deviceId, newDataResponse)
            }
    }


    /**
     * Returns last signed user id
     */
    private fun getUserId(): Either<Failure, String> {
        // Keeps only the id of the found user. A Failure from the finder passes through as Left.
        return lastSignedUserFinder.run().map { it.id }
    }

    /**
     * Returns device id
     */
    private suspend fun getDeviceId(): Either<Failure, String> {
        // getIdOrFail already returns an Either, so its Failure is passed on as it is.
        return deviceIdManager.getIdOrFail()
    }

    /**
     * Request if server new data for load
     */
    private suspend fun getNewData(
        userId: String,
        deviceId: String
    ): Either<Failure, NewDataAccountingResponseDto> {
        // There are two levels of failure. A Left from the service call is copied across. A Right
        // still goes through its value's get(), which yields its own Either, so a request that
        // reached the server can still end the run with a Failure.
        return when (val response = accountingRemoteService.getNewData(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.get()
        }
    }


    /**
     * Load data
     */
    private suspend fun loadData(remoteLoadParams: RemoteLoadParams): Either<Failure, LoadDataResult> {
        // A failed clear is reported as a Failed event for its type, and each type is processed
        // whether or not the types before it were cleared or loaded. Order only decides the
        // sequence of progress events and of deletes and loads.
        reportClearFailure(remoteLoadParams, ExchangeFileType.CHECKLIST_STEP, handleChecklistStepsData(remoteLoadParams))
        // No event announces a clear. A type's deleter runs silently, and only a failed clear
        // shows up, as the Failed event sent by reportClearFailure.
        reportClearFailure(remoteLoadParams, ExchangeFileType.CHECKLIST, handleChecklistsData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.CLASS_MEASURE, handleClassMeasuresData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.DEFECT_TYPE, handleDefectTypesData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.MATERIAL, handleMaterialsData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.MEASURE, handleMeasuresData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.NODE_ATTRIBUTE, handleNodeAttributesData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.NODE, handleNodesData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.REPAIR_MATERIAL_VALUE, handleRepairMaterialValuesData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.REPAIR_TYPE, handleRepairTypesData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.UNIT_ATTRIBUTE, handleUnitAttributesData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.UNIT_GROUP, handleUnitGroupsData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.UNIT, handleUnitsData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.USER_GROUP, handleUserGroupsData(remoteLoadParams))
        // Defect documents are reported under ExchangeFileType.DEFECT even though the handler uses
        // the defect-log deleter and loader.
        reportClearFailure(remoteLoadParams, ExchangeFileType.DEFECT, handleDefectDocsData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.REPAIR_DOC, handleRepairDocsData(remoteLoadParams))
        reportClearFailure(remoteLoadParams, ExchangeFileType.CHECKLIST_DOC, handleChecklistDocsData(remoteLoadParams))
        // Users come last and are not passed to reportClearFailure. A failed users clear is not
        // emitted; it is returned as Left, which is the only way this method fails. The users
        // count alone decides the LoadDataResult.
        return handleUsersData(remoteLoadParams)
    }

    // Emits a Failed event for a Left and ignores a Right. handleLoad always returns Right, so any
    // Left seen here comes from that type's deleter, and a load failure is never reported twice.
    private suspend fun reportClearFailure(
        remoteLoadParams: RemoteLoadParams,
        fileType: ExchangeFileType,
        result: Either<Failure, UseCase.None>
    ) {
        if (result is Either.Left) {
            // On a failed clear the handler returned before calling handleLoad, so no InProcess
            // event was sent for this type and this Failed is its only event.
            remoteLoadParams.progressListenerFlow.emit(LoadingProgress.OnlineProgress.Failed(fileType, result.a))
        }
    }

    // Clear-then-load for checklist steps. The deleter runs under isNeedClearChecklistSteps, and
    // its Failure is returned without loading, so a failed clear skips this type's load. When the
    // clear succeeds or is not needed, the load runs under isNeedLoadChecklistSteps through
    // handleLoad, which turns any loader outcome into Right.
    private suspend fun handleChecklistStepsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearChecklistSteps) {
            checklistStepsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadChecklistSteps) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.CHECKLIST_STEP
                ) {
                    // The loader receives the shared ids, the clear flag as its third argument and
                    // the same progress flow, so it can emit its own progress alongside the events
                    // from handleLoad.
                    checklistStepsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearChecklistSteps,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Checklists follow the same shape, gated by isNeedClearChecklists and isNeedLoadChecklists.
    // Their progress events carry ExchangeFileType.CHECKLIST.
    private suspend fun handleChecklistsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearChecklists) {
            checklistsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadChecklists) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.CHECKLIST
                ) {
                    checklistsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearChecklists,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Class measures use isNeedClearClassMeasures and isNeedLoadClassMeasures. A failed clear
    // skips the load and is later reported as CLASS_MEASURE.
    private suspend fun handleClassMeasuresData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearClassMeasures) {
            classMeasuresDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadClassMeasures) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.CLASS_MEASURE
                ) {
                    classMeasuresRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearClassMeasures,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Defect types are gated by isNeedClearDefectTypes and isNeedLoadDefectTypes and reported
    // under DEFECT_TYPE, which is separate from the DEFECT used for defect documents.
    private suspend fun handleDefectTypesData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearDefectTypes) {
            defectTypesDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadDefectTypes) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.DEFECT_TYPE
                ) {
                    defectTypesRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearDefectTypes,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Materials use isNeedClearMaterials and isNeedLoadMaterials and report under MATERIAL. The
    // clear flag is forwarded to the loader as in the other handlers.
    private suspend fun handleMaterialsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearMaterials) {
            materialsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadMaterials) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.MATERIAL
                ) {
                    materialsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearMaterials,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Measures are gated by isNeedClearMeasures and isNeedLoadMeasures. Their progress carries
    // MEASURE, apart from CLASS_MEASURE.
    private suspend fun handleMeasuresData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearMeasures) {
            measuresDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadMeasures) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.MEASURE
                ) {
                    measuresRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearMeasures,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Node attributes run before nodes in loadData, with isNeedClearNodeAttributes and
    // isNeedLoadNodeAttributes as gates.
    private suspend fun handleNodeAttributesData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearNodeAttributes) {
            nodeAttributesDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadNodeAttributes) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.NODE_ATTRIBUTE
                ) {
                    nodeAttributesRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearNodeAttributes,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Nodes use isNeedClearNodes and isNeedLoadNodes and report progress under NODE.
    private suspend fun handleNodesData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearNodes) {
            nodesDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadNodes) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.NODE
                ) {
                    nodesRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearNodes,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // This type is gated by isNeedClearRepairMaterials and isNeedLoadRepairMaterials, but its
    // deleter, loader and progress type are named for repair material values. A change to one flag
    // name must keep that pairing.
    private suspend fun handleRepairMaterialValuesData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearRepairMaterials) {
            repairMaterialValuesDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadRepairMaterials) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.REPAIR_MATERIAL_VALUE
                ) {
                    repairMaterialValuesRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearRepairMaterials,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Repair types use isNeedClearRepairTypes and isNeedLoadRepairTypes and report under
    // REPAIR_TYPE.
    private suspend fun handleRepairTypesData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearRepairTypes) {
            repairTypesDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadRepairTypes) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.REPAIR_TYPE
                ) {
                    repairTypesRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearRepairTypes,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Unit attributes are gated by isNeedClearUnitAttributes and isNeedLoadUnitAttributes and run
    // before unit groups and units.
    private suspend fun handleUnitAttributesData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearUnitAttributes) {
            unitAttributesDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadUnitAttributes) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.UNIT_ATTRIBUTE
                ) {
                    unitAttributesRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearUnitAttributes,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Unit groups use isNeedClearUnitGroups and isNeedLoadUnitGroups and report progress under
    // UNIT_GROUP.
    private suspend fun handleUnitGroupsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearUnitGroups) {
            unitGroupsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadUnitGroups) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.UNIT_GROUP
                ) {
                    unitGroupsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearUnitGroups,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Units use isNeedClearUnits and isNeedLoadUnits and report under UNIT.
    private suspend fun handleUnitsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearUnits) {
            unitsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadUnits) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.UNIT
                ) {
                    unitsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearUnits,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // User groups are gated by isNeedClearUserGroups and isNeedLoadUserGroups and are handled
    // before the document types and users.
    private suspend fun handleUserGroupsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearUserGroups) {
            userGroupsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadUserGroups) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.USER_GROUP
                ) {
                    userGroupsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearUserGroups,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Has the same clear-then-load shape as the other handlers, but its result is the whole run's
    // result. A Left from the users deleter becomes the run's Failure; otherwise the captured
    // count decides LoadDataResult.
    private suspend fun handleUsersData(remoteLoadParams: RemoteLoadParams): Either<Failure, LoadDataResult> {
        // Written only from the loader's map lambda. It stays 0 when the load flag is off or the
        // loader fails, because handleLoad swallows the Left.
        var qtyLoaded = 0

        // Typed with UseCase.None because handleLoad throws away the Int count, which is why the
        // count has to be captured through qtyLoaded.
        val loaded: Either<Failure, UseCase.None> =
            when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearUsers) {
                usersDeleter.run()
            }) {
                is Either.Left -> Either.Left(cleared.a)
                is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadUsers) {
                    handleLoad(
                        remoteLoadParams.progressListenerFlow,
                        ExchangeFileType.USER
                    ) {
                        // map runs only on a Right, so qtyLoaded is set at most once and only with
                        // a successful count. The same count is returned so that handleLoad can
                        // emit it in the closing event.
                        usersRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearUsers,
                        remoteLoadParams.progressListenerFlow
                    )
                            .map { qty ->
                                qtyLoaded = qty
                                qty
                            }
                    }
                }
            }
        // Example: loader returns 12, so USER progress shows 12 and the result is
        // LoadDataResult(true). If the loader fails, a Failed event is emitted and the result is
        // LoadDataResult(false).
        return loaded.map { LoadDataResult(qtyLoaded > 0) }
    }

    // Defect documents use the defect-log deleter and loader, gated by isNeedClearDefectDocs and
    // isNeedLoadDefectDocs, with progress under ExchangeFileType.DEFECT.
    private suspend fun handleDefectDocsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearDefectDocs) {
            defectLogsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadDefectDocs) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.DEFECT
                ) {
                    defectLogsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearDefectDocs,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Repair documents use isNeedClearRepairDocs and isNeedLoadRepairDocs and report under
    // REPAIR_DOC.
    private suspend fun handleRepairDocsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearRepairDocs) {
            repairDocsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadRepairDocs) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.REPAIR_DOC
                ) {
                    repairDocsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearRepairDocs,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    // Checklist documents are the last type before users, gated by isNeedClearChecklistDocs and
    // isNeedLoadChecklistDocs, with progress under CHECKLIST_DOC.
    private suspend fun handleChecklistDocsData(remoteLoadParams: RemoteLoadParams): Either<Failure, UseCase.None> =
        when (val cleared = ifEitherOrNone(remoteLoadParams.newDataResponse.isNeedClearChecklistDocs) {
            checklistDocsDeleter.run()
        }) {
            is Either.Left -> Either.Left(cleared.a)
            is Either.Right -> ifEitherOrNoneSuspend(remoteLoadParams.newDataResponse.isNeedLoadChecklistDocs) {
                handleLoad(
                    remoteLoadParams.progressListenerFlow,
                    ExchangeFileType.CHECKLIST_DOC
                ) {
                    checklistDocsRemoteLoader.run(
                        remoteLoadParams.userId,
                        remoteLoadParams.deviceId,
                        remoteLoadParams.newDataResponse.isNeedClearChecklistDocs,
                        remoteLoadParams.progressListenerFlow
                    )
                }
            }
        }

    /**
     * Reports the progress of one load; a failed load is only reported, the result is always success
     */
    private suspend fun handleLoad(
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
        fileType: ExchangeFileType,
        block: suspend () -> Either<Failure, Int>
    ): Either<Failure, UseCase.None> {
        // The opening event, with count 0 and false, goes out before the loader runs, so listeners
        // see the type start even if the loader then takes long or fails.
        progressListenerFlow.emit(
            LoadingProgress.OnlineProgress.InProcess(
                fileType,
                0,
                false
            )
        )
        // One remote load for this type. Its Int becomes the count in the closing event; for
        // example, Right(40) yields InProcess(type, 0, false) followed by InProcess(type, 40,
        // true).
        val result = block()
        // A Left is only emitted as Failed; the Failure itself goes no further.
        if (result is Either.Left) {
            progressListenerFlow.emit(
                LoadingProgress.OnlineProgress.Failed(
                    fileType,
                    result.a
                )
            )
        }
        // Either has only Left and Right, as the exhaustive whens in run show, so exactly one of
        // these checks holds and each load ends with one closing event.
        if (result is Either.Right) {
            progressListenerFlow.emit(
                LoadingProgress.OnlineProgress.InProcess(
                    fileType,
                    result.b,
                    true
                )
            )
        }

        // Always Right, which is why per-type load failures never stop the run or reach
        // reportClearFailure.
        return UseCase.None.toRight()

    }

    // Bundles everything the handlers share during one run. The response's isNeedClear and
    // isNeedLoad flags choose which types are cleared and loaded. As a data class it gets equals
    // and copy, but copy keeps the same flow instance, the one the caller collects.
    data class RemoteLoadParams(
        val progressListenerFlow: MutableSharedFlow<LoadingProgress>,
        val userId: String,
        val deviceId: String,
        val newDataResponse: NewDataAccountingResponseDto
    )

}

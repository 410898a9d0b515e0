/*
 * Returns the defect log for an operation: it reuses the stored log when the operation id is
 * already in the defect log repository, and otherwise builds and inserts a new one. run first asks
 * hasLog; true loads the log through GetDefectByOperationIdUseCase, false goes to getNewLog, which
 * resolves the unit and, when a node id is given, the node, through their own use cases. Every
 * step returns Either, and the first Left met is passed straight back, so a failed lookup stops
 * the flow before anything is inserted.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class PrepareDefectDataUseCase(
    private val defectLogDbRepository: DefectLogDbRepository,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getNodeByIdUseCase: GetNodeByIdUseCase,
    private val getDefectByOperationIdUseCase: GetDefectByOperationIdUseCase,
    private val sessionProvider: SessionProvider
) : UseCase<DefectLog, PrepareDefectDataUseCase.Params>() {


    /**
     * All three ids may be null; unitId is needed only when a new log must be built, and
     * operationId only to find an existing one.
     */
    class Params(
        val unitId: String?,
        val nodeId: String?,
        val operationId: String?
    )


    override suspend fun run(params: Params): Either<Failure, DefectLog> {
        return when (val hasLogResult = hasLog(params.operationId)) {
            is Either.Left -> Either.Left(hasLogResult.a)
            is Either.Right -> if (hasLogResult.b) {
                // The !! holds because hasLog returns true only after hasItemById ran on a
                // non-null operationId; a null id yields false.
                getExistingLog(params.operationId!!)
            } else {
                // A new log is stored before being returned
                when (val newLogResult = getNewLog(params)) {
                    is Either.Left -> Either.Left(newLogResult.a)
                    is Either.Right -> {
                        val newDefectLog = newLogResult.b
                        // map swaps the insert's success value for the domain log, so the caller
                        // gets the DefectLog itself; if the insert fails its Left is returned
                        // instead of the log.
                        defectLogDbRepository.insert(newDefectLog.toDbEntity()).map { newDefectLog }
                    }
                }
            }
        }
    }

    private fun hasLog(operationId: String?): Either<Failure, Boolean> {
        // A null operationId short-circuits to Right(false) without touching the repository, so a
        // caller with no id always gets a freshly built log.
        return operationId?.let { defectLogDbRepository.hasItemById(it) } ?: false.toRight()
    }


    private suspend fun getExistingLog(operationId: String): Either<Failure, DefectLog> {
        return getDefectByOperationIdUseCase.run(GetDefectByOperationIdUseCase.Params(operationId))
    }

    private suspend fun getNewLog(params: Params): Either<Failure, DefectLog> {
        // A missing unitId fails with UnitNotFound before any lookup runs, since every new log is
        // tied to a unit.
        val unitId = params.unitId ?: return Failure.Feature.UnitNotFound.toLeft()
        val nodeId = params.nodeId

        // Without a node id the log is built from the unit alone and the node lookup never runs;
        // in both branches the log id comes from generateOperationId, not from params.operationId.
        if (nodeId == null) {
            return when (val unitResult = getUnit(unitId)) {
                is Either.Left -> Either.Left(unitResult.a)
                is Either.Right -> {
                    val unit = unitResult.b
                    // userId and user both come from the signed-in session and stay null when no
                    // user is signed in; typeId, description and comment start empty and
                    // exchangeStatus starts as IN_WORK.
                    DefectLog(
                        id = generateOperationId(),
                        userId = sessionProvider.getSignedUser()?.user?.id,
                        user = sessionProvider.getSignedUser()?.user,
                        unitId = unit.id,
                        unit = unit,
                        nodeId = null,
                        typeId = null,
                        description = null,
                        comment = null,
                        exchangeStatus = ExchangeStatus.IN_WORK,
                        createdAt = timestampInSeconds()
                    ).toRight()
                }
            }
        }

        // With a node id, the unit is resolved first, so a unit failure is returned without the
        // node lookup running.
        return when (val unitResult = getUnit(unitId)) {
            is Either.Left -> Either.Left(unitResult.a)
            is Either.Right -> {
                val unit = unitResult.b
                when (val nodeResult = getNode(nodeId)) {
                    is Either.Left -> Either.Left(nodeResult.a)
                    is Either.Right -> {
                        val node = nodeResult.b
                        DefectLog(
                            id = generateOperationId(),
                            userId = sessionProvider.getSignedUser()?.user?.id,
                            user = sessionProvider.getSignedUser()?.user,
                            unitId = unit.id,
                            unit = unit,
                            nodeId = node.id,
                            node = node,
                            typeId = null,
                            description = null,
                            comment = null,
                            exchangeStatus = ExchangeStatus.IN_WORK,
                            createdAt = timestampInSeconds()
                        ).toRight()
                    }
                }
            }
        }
    }

    /**
     * Wraps the id in the unit use case's Params and returns its Either unchanged; getNode below
     * does the same for nodes.
     */
    private suspend fun getUnit(unitId: String): Either<Failure, Unit> {
        return getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId))
    }

    private suspend fun getNode(nodeId: String): Either<Failure, Node> {
        return getNodeByIdUseCase.run(GetNodeByIdUseCase.Params(nodeId))
    }
}

/*
 * Builds or fetches the OperateLog for a maintenance operation. A stored log is reused when an
 * operation id is given and the repository reports it exists. Otherwise a fresh log is assembled
 * from the resolved unit and, optionally, node, then inserted before being returned. run chains
 * each step as an Either, so any Left from the existence check, a lookup or the insert ends the
 * chain and is returned unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

/**
 * Подготовка данных для операции обслуживания.
 */
class PrepareOperateDataUseCase(
    private val sessionProvider: SessionProvider,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getNodeByIdUseCase: GetNodeByIdUseCase,
    private val getOperateLogByOperationIdUseCase: GetOperateLogByOperationIdUseCase
) : UseCase<OperateLog, PrepareOperateDataUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, OperateLog> {
        // The existence check decides which branch runs, and a repository error there is returned
        // without trying either branch.
        return hasLog(params.operationId).flatMap { hasLog ->
            if (hasLog) {
                // The non-null assertion holds because hasLog yields true only through the
                // repository branch, which runs only when operationId is non-null.
                getExistingLog(params.operationId!!)
            } else {
                // If the insert fails, its Left is returned and the freshly built log is
                // discarded.
                getNewLog(params).flatMap { newOperateLog ->
                    operateLogDbRepository.insert(newOperateLog.toDbEntity()).map {
                        // The insert's own Right value is dropped, so the caller receives the
                        // domain model rather than the database entity.
                        newOperateLog
                    }
                }
            }
        }
    }

    /**
     * A null id maps to Right(false) without touching the repository; for example Params(unitId =
     * "u", nodeId = null, operationId = null) goes straight to building a new log.
     */
    private fun hasLog(operationId: String?): Either<Failure, Boolean> {
        return operationId?.let {
            operateLogDbRepository.hasItemById(operationId)
        } ?: false.toRight()
    }

    private suspend fun getExistingLog(operationId: String): Either<Failure, OperateLog> {
        return getOperateLogByOperationIdUseCase.run(
            GetOperateLogByOperationIdUseCase.Params(
                operationId
            )
        )
    }

    private suspend fun getNewLog(params: Params): Either<Failure, OperateLog> {
        // A missing unit id fails with UnitNotFound before any lookup, even when nodeId is set.
        if (params.unitId == null)
            return Failure.Feature.UnitNotFound.toLeft()

        // The unit is resolved first, so a failed unit lookup stops the chain and the node is
        // never fetched.
        return getUnit(params.unitId).flatMap { unit ->
            if (params.nodeId == null) {
                // The executor fields are null when there is no signed user. A new log always
                // starts with status IN_WORK, value 0, no measure, and createdAt in seconds.
                OperateLog(
                    id = generateOperationId(),
                    userId = sessionProvider.getSignedUser()?.user?.id,
                    user = sessionProvider.getSignedUser()?.user,
                    unitId = unit.id,
                    unit = unit,
                    nodeId = null,
                    measureId = null,
                    operateValue = 0f,
                    comment = null,
                    exchangeStatus = ExchangeStatus.IN_WORK,
                    createdAt = timestampInSeconds(),
                ).toRight()
            } else {
                // A failed node lookup propagates as Left, and on success the log carries both the
                // node id and the node object, while the branch above leaves the node argument
                // out.
                getNode(params.nodeId).flatMap { node ->
                    OperateLog(
                        id = generateOperationId(),
                        userId = sessionProvider.getSignedUser()?.user?.id,
                        user = sessionProvider.getSignedUser()?.user,
                        unitId = unit.id,
                        unit = unit,
                        nodeId = node.id,
                        node = node,
                        measureId = null,
                        operateValue = 0f,
                        comment = null,
                        exchangeStatus = ExchangeStatus.IN_WORK,
                        createdAt = timestampInSeconds(),
                    ).toRight()
                }
            }
        }
    }

    private suspend fun getUnit(unitId: String): Either<Failure, Unit> {
        return getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId))
    }

    private suspend fun getNode(nodeId: String): Either<Failure, Node> {
        return getNodeByIdUseCase.run(GetNodeByIdUseCase.Params(nodeId))
    }

    /**
     * operationId selects reuse of a stored log, unitId is required to build a new one, and nodeId
     * is optional.
     */
    class Params(
        val unitId: String?,
        val nodeId: String?,
        val operationId: String?
    )
}

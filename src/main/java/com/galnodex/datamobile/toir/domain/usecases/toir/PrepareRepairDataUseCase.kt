/*
 * Prepares a repair document together with the repair types for its unit's group, either by
 * loading the document stored under the given operation id or by building a new one. run first
 * asks the repository whether that id exists and then picks a branch. Each lookup returns an
 * Either, and the first Left ends the chain and is passed back unchanged. A new document gets its
 * number from the latest row id, its user from the signed session and its location from the given
 * Location. It is saved through the save-and-log use case only when repair types were found, while
 * an existing document is returned without being saved again.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import android.location.Location

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toLatLonString

class PrepareRepairDataUseCase(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairDocFinder: RepairDocFinder,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getNodeByIdUseCase: GetNodeByIdUseCase,
    private val getRepairTypesByUnitGroupIdUseCase: GetRepairTypesByUnitGroupIdUseCase,
    private val saveRepairDocAndLogUseCase: SaveRepairDocAndLogUseCase,
    private val sessionProvider: SessionProvider,
) : UseCase<PrepareRepairDataUseCase.Result, PrepareRepairDataUseCase.Params>() {

    /**
     * Every field may be null: a null operationId always leads to a new document, and a null
     * unitId makes building that document fail with UnitNotFound.
     */
    class Params(
        val unitId: String?, val nodeId: String?, val operationId: String?, val location: Location?
    )

    data class Result(
        val repairDoc: RepairDoc, val repairTypes: List<RepairType>
    )

    /**
     * A failed existence check is returned as is, so neither loading nor creating is attempted
     * when the repository query fails.
     */
    override suspend fun run(params: Params): Either<Failure, Result> {
        return when (val hasDoc = hasDoc(params)) {
            is Either.Left -> Either.Left(hasDoc.a)
            is Either.Right -> {
                if (hasDoc.b) {
                    getExistingDocAndRepairTypes(params)
                } else {
                    getNewDocAndRepairTypes(params)
                }
            }
        }
    }

    private suspend fun getExistingDocAndRepairTypes(params: Params): Either<Failure, Result> {
        // hasDoc already returns false for a null id, so this fallback is not reached from run,
        // but it lets the call below use operationId as non-null.
        params.operationId ?: return getNewDocAndRepairTypes(params)
        // hasDoc can report true and the finder can still return ItemNotFound; that case falls
        // through to creating a new document, and any other failure is returned.
        return when (val found = repairDocFinder.run(params.operationId)) {
            is Either.Left -> {
                val failure = found.a
                // A missing document is not an error: a new one is prepared instead
                if (failure is Failure.LocalDb.ItemNotFound) getNewDocAndRepairTypes(params)
                else toLeft(failure)
            }

            is Either.Right -> {
                // Repair types come from the stored document's own unit group; if that document
                // has no unit, a null group id is passed on and the outcome depends on the types
                // use case.
                getRepairTypesByUnitGroupIdUseCase.run(
                    GetRepairTypesByUnitGroupIdUseCase.Params(
                        found.b.unit?.groupId
                    )
                ).map { repairTypes ->
                    Result(
                        found.b, repairTypes
                    )
                }
            }
        }
    }

    private fun hasDoc(params: Params): Either<Failure, Boolean> {
        // A null answer from the repository counts as false, and a null operationId gives false
        // without querying the database.
        return params.operationId?.let { repairDocDbRepository.hasItemById(it).map { has -> has == true } } ?: toRight(false)
    }

    private suspend fun getNewDocAndRepairTypes(params: Params): Either<Failure, Result> {
        return when (val newDoc = getNewDoc(params)) {
            is Either.Left -> Either.Left(newDoc.a)
            is Either.Right -> {
                val repairDoc = newDoc.b
                // The group id comes from the unit just loaded for the new document, not from the
                // params.
                when (val types = getRepairTypesByUnitGroupIdUseCase.run(GetRepairTypesByUnitGroupIdUseCase.Params(repairDoc.unit?.groupId))) {
                    is Either.Left -> Either.Left(types.a)
                    is Either.Right -> {
                        val repairTypes = types.b
                        // The new document is only saved when repair types are available
                        if (repairTypes.isEmpty()) toRight(Result(repairDoc, repairTypes))
                        else saveRepairDocAndLogUseCase.run(SaveRepairDocAndLogUseCase.Params(repairDoc))
                            .map { Result(repairDoc, repairTypes) }
                    }
                }
            }
        }
    }

    private suspend fun getNewDoc(params: Params): Either<Failure, RepairDoc> {
        // The unit is fetched before the number is generated, so a missing unit costs no row-id
        // query. Only a null unitId yields UnitNotFound here, while a failed lookup of a non-null
        // id returns that use case's own failure.
        return params.unitId?.let { unitId ->
            when (val unitResult = getUnit(unitId)) {
                is Either.Left -> Either.Left(unitResult.a)
                is Either.Right -> {
                    val unit = unitResult.b
                    when (val docNumberResult = generateDocNumber()) {
                        is Either.Left -> Either.Left(docNumberResult.a)
                        is Either.Right -> {
                            val docNumber = docNumberResult.b
                            // The node id only changes whether a node is fetched and attached, and
                            // both branches otherwise fill the same fields.
                            when (params.nodeId) {
                                null -> {
                                    // The document id and repairLogId come from two separate
                                    // generateOperationId calls. The document starts as VIEWED
                                    // with exchange status IN_WORK and no repair type, comment or
                                    // start and finish times, and the signed user is read from the
                                    // session once for the id and once for the object.
                                    toRight(
                                        RepairDoc(
                                            id = generateOperationId(),
                                            hasTask = false,
                                            number = docNumber,
                                            date = timestampInSeconds(),
                                            dateFinish = null,
                                            repairLogId = generateOperationId(),
                                            unitId = unit.id,
                                            unit = unit,
                                            nodeId = null,
                                            userId = sessionProvider.getSignedUser()?.user?.id,
                                            user = sessionProvider.getSignedUser()?.user,
                                            docStatus = RepairDocStatus.VIEWED,
                                            repairTypeId = null,
                                            defectLogId = null,
                                            comment = null,
                                            startedAt = null,
                                            finishedAt = null,
                                            exchangeStatus = ExchangeStatus.IN_WORK,
                                            location = params.location.toLatLonString(),
                                            updatedAt = timestampInSeconds(),
                                            createdAt = timestampInSeconds()
                                        )
                                    )
                                }

                                else -> {
                                    // A failed node lookup discards the unit and number already
                                    // obtained and returns the node failure, so no partial
                                    // document is built.
                                    when (val nodeResult = getNode(params.nodeId)) {
                                        is Either.Left -> Either.Left(nodeResult.a)
                                        is Either.Right -> {
                                            // Here both nodeId and node are set from the fetched
                                            // node, while the branch above sets nodeId to null and
                                            // passes no node value.
                                            val node = nodeResult.b
                                            toRight(
                                                RepairDoc(
                                                    id = generateOperationId(),
                                                    hasTask = false,
                                                    number = docNumber,
                                                    date = timestampInSeconds(),
                                                    dateFinish = null,
                                                    repairLogId = generateOperationId(),
                                                    unitId = unit.id,
                                                    unit = unit,
                                                    nodeId = node.id,
                                                    node = node,
                                                    docStatus = RepairDocStatus.VIEWED,
                                                    repairTypeId = null,
                                                    defectLogId = null,
                                                    comment = null,
                                                    startedAt = null,
                                                    finishedAt = null,
                                                    exchangeStatus = ExchangeStatus.IN_WORK,
                                                    userId = sessionProvider.getSignedUser()?.user?.id,
                                                    user = sessionProvider.getSignedUser()?.user,
                                                    location = params.location.toLatLonString(),
                                                    updatedAt = timestampInSeconds(),
                                                    createdAt = timestampInSeconds(),
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: toLeft(Failure.Feature.UnitNotFound)
    }

    private suspend fun getUnit(unitId: String): Either<Failure, Unit> {
        return getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId))
    }

    private suspend fun getNode(nodeId: String): Either<Failure, Node> {
        return getNodeByIdUseCase.run(GetNodeByIdUseCase.Params(nodeId))
    }

    private fun generateDocNumber(): Either<Failure, String> {
        // The document number is the latest row id plus one, turned into text: a latest row id of
        // 41 gives the number "42". A repository failure is returned as Left and stops document
        // creation.
        return repairDocDbRepository.getLatestRowId().map { (it + 1).toString() }
    }
}

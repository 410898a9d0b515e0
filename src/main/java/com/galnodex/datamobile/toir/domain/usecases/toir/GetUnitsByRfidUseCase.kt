/*
 * Finds the units tied to an RFID read by looking up the EPC of the first ticket only, then
 * loading the units referenced by the matching RFID entries. findUnitRfids does the EPC lookup,
 * and run turns an empty result into an RfidsNotFound failure. findUnitsByRfids and findUnits then
 * map the entries to unit ids and fetch the units.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitsByRfidUseCase(
    private val unitRfidDbRepository: UnitRfidDbRepository,
    private val unitDbRepository: UnitDbRepository
) : UseCase<List<Unit>, GetUnitsByRfidUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<Unit>> {
        return findUnitRfids(params.rfidData)
            .flatMap { unitRfids ->
                if (unitRfids.isNotEmpty()) findUnitsByRfids(unitRfids)
                else Failure.Feature.RfidsNotFound(params.rfidData.tickets.firstOrNull()?.epcId ?: "").toLeft()
            }
    }

    private fun findUnitRfids(rfidData: RfidData): Either<Failure, List<UnitRfidDbEntity>> {
        // No tickets gives an empty list rather than a failure; run then reports RfidsNotFound for
        // it.
        if (rfidData.tickets.isEmpty()) return emptyList<UnitRfidDbEntity>().toRight()

        // Later tickets are ignored. A null EPC on the first ticket skips the lookup and fails
        // with an empty EPC in the message.
        return rfidData.tickets.first().epcId?.let { epc ->
            unitRfidDbRepository.getAllByValue(epc)
        } ?: Failure.Feature.RfidsNotFound(rfidData.tickets.firstOrNull()?.epcId ?: "").toLeft()
    }

    private fun findUnitsByRfids(unitRfids: List<UnitRfidDbEntity>): Either<Failure, List<Unit>> {
        return findUnits(unitRfids.map { it.unitId })
    }

    private fun findUnits(unitIds: List<String>): Either<Failure, List<Unit>> {
        return unitDbRepository.getAllByIds(unitIds)
            .flatMap { unitsDbEntities -> unitsDbEntities.map { it.fromDbEntity() }.toRight() }
    }

    class Params(
        val rfidData: RfidData
    )
}

/*
 * Binds an RFID value to a unit by inserting a new record. It first rejects an empty value, then
 * asks the uniqueness use case whether the value may be used. Every rejection comes back to the
 * caller as a Left failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitNodeRfidUniqueUseCase
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

/** Usecase для создания записи unitRfid (присваиваем метку оборудованию) */
class BindRfidToUnitUseCase(
    private val isUnitNodeRfidUniqueUseCase: IsUnitNodeRfidUniqueUseCase,
    private val unitRfidDbRepository: UnitRfidDbRepository
) : UseCase<UseCase.None, BindRfidToUnitUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {

        // An empty value is rejected before any uniqueness query, so the check and the insert run
        // only for non-empty strings.
        if (params.value.isEmpty()) {
            return Failure.Feature.SaveRfid.EmptyRfid.toLeft()
        }

        // Only the value is passed to the uniqueness check, so unitId plays no part in it.
        val isUnique = isUnitNodeRfidUniqueUseCase.run(
            IsUnitNodeRfidUniqueUseCase.Params(
                params.value,
            )
        )
        when (isUnique) {
            is Either.Left -> {
                // A failure of the check itself is passed on unchanged.
                return Either.Left(isUnique.a)
            }

            is Either.Right -> {
                if (isUnique.b) {
                    // The record is built with status FINISHED and the current time in seconds,
                    // then converted to a database entity for insert.
                    unitRfidDbRepository.insert(
                        UnitRfid(
                            unitId = params.unitId,
                            value = params.value,
                            exchangeStatus = ExchangeStatus.FINISHED,
                            updatedAt = timestampInSeconds()
                        ).toDbEntity()
                    )
                    return None.toRight()
                } else {
                    // The check returned false, so nothing is written.
                    return Failure.Feature.SaveRfid.NotUniqueInUnitNode.toLeft()
                }
            }
        }
    }

    class Params(
        val unitId: String,
        val value: String
    )
}

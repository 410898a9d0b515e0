/*
 * Declares storage operations for unit RFID records: write, update, look up by unit or value, and
 * list the records needing unload. Results come back as an Either of Failure or value.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity

interface UnitRfidDbRepository {
    fun insert(entity: UnitRfidDbEntity): Either<Failure, Long>

    fun update(entity: UnitRfidDbEntity): Either<Failure, Int>

    fun updateExchangeStatus(entity: UnitRfidDbEntity): Either<Failure, UseCase.None>

    fun updateOrInsert(entity: UnitRfidDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<UnitRfidDbEntity>>

    fun getAllNeedUnload(): Either<Failure, List<UnitRfidDbEntity>>

    fun getAllByUnitId(unitId: String): Either<Failure, List<UnitRfidDbEntity>>

    fun getAllByValue(value: String): Either<Failure, List<UnitRfidDbEntity>>

    fun deleteAll(): Either<Failure, UseCase.None>

    /**
     * A record is chosen by the pair of unitId and value, not by an entity.
     */
    fun delete(unitId: String, value: String): Either<Failure, UseCase.None>

    /**
     * Gives only whether a record with this value exists, as a Boolean inside the Either.
     */
    fun hasRfid(value: String): Either<Failure, Boolean>
}

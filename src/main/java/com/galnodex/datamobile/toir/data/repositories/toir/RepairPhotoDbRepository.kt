/*
 * Declares the database operations on repair photo records, each returning an Either that holds
 * either a Failure or the result.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairPhotoDbEntity

interface RepairPhotoDbRepository {
    fun insert(entity: RepairPhotoDbEntity): Either<Failure, Long>
    fun update(entity: RepairPhotoDbEntity): Either<Failure, Int>
    fun getList(): Either<Failure, List<RepairPhotoDbEntity>>
    /**
     * Takes a repair document id and returns the photos of that document that the DAO treats as
     * not yet synced.
     */
    fun getListOfUnsyncedByDocId(repairDocId: String): Either<Failure, List<RepairPhotoDbEntity>>
    fun delete(entity: RepairPhotoDbEntity): Either<Failure, UseCase.None>
    fun deleteByDocAndFilename(
        repairDocId: String,
        filename: String,
    ): Either<Failure, UseCase.None>
}

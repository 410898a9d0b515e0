/*
 * Declares storage operations for defect photo records; every method reports its outcome as an
 * Either, with a Failure on the left and the result or UseCase.None on the right.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectPhotoDbEntity

interface DefectPhotoDbRepository {
    fun getList(): Either<Failure, List<DefectPhotoDbEntity>>
    fun getListOfUnsyncedByLogId(
        defectLogId: String
    ): Either<Failure, List<DefectPhotoDbEntity>>
    fun insert(entity: DefectPhotoDbEntity): Either<Failure, Long>
    fun update(entity: DefectPhotoDbEntity): Either<Failure, Int>
    fun delete(entity: DefectPhotoDbEntity): Either<Failure, UseCase.None>
    /**
     * Deletes by defect log id plus file name instead of by entity, so the caller needs only those
     * two keys.
     */
    fun deleteByLogAndFilename(
        defectLogId: String,
        filename: String
    ): Either<Failure, UseCase.None>
}

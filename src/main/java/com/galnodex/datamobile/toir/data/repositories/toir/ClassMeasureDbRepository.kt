/*
 * Declares the storage contract for class-to-measure link records. Each operation returns an
 * Either that carries either a Failure or its result, and writes that produce no useful value
 * carry UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity

interface ClassMeasureDbRepository {
    fun insert(entity: ClassMeasureDbEntity): Either<Failure, Long>

    fun updateOrInsert(entity: ClassMeasureDbEntity): Either<Failure, UseCase.None>

    fun delete(entity: ClassMeasureDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<ClassMeasureDbEntity>>

    /**
     * Narrows the list to the links of one classId, unlike getAll.
     */
    fun getAllByClassId(classId: String): Either<Failure, List<ClassMeasureDbEntity>>

    fun deleteAll(): Either<Failure, UseCase.None>
}

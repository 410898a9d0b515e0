/*
 * Declares the defect type storage contract implemented by DefectTypeDbRepositoryImpl, where every
 * operation returns Either with Failure on the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity

/**
 * Репозиторий для работы с локальным хранилищем типов дефектов
 */
interface DefectTypeDbRepository {
    fun insert(entity: DefectTypeDbEntity): Either<Failure, Long>
    fun update(entity: DefectTypeDbEntity): Either<Failure, Int>
    /**
     * Unlike insert and update, this reports no id or count, only UseCase.None on success.
     */
    fun updateOrInsert(entity: DefectTypeDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: DefectTypeDbEntity): Either<Failure, UseCase.None>
    fun getAll(): Either<Failure, List<DefectTypeDbEntity>>
    fun deleteAll(): Either<Failure, UseCase.None>
}

/*
 * Implements the class-measure repository by forwarding each call to the class-measure DAO of the
 * active database. The work is passed through handleRequest from BaseDbRepository, which returns
 * it as an Either. activeDatabase() is looked up inside every lambda, so each call acts on
 * whichever database is active at that moment, not one fixed at construction. Writes whose DAO
 * result is not needed end by yielding UseCase.None as the success value.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class ClassMeasureDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), ClassMeasureDbRepository {
    override fun insert(entity: ClassMeasureDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().classMeasureDao().insert(entity)
        }
    }

    override fun updateOrInsert(entity: ClassMeasureDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().classMeasureDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(entity: ClassMeasureDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only classId and measureId pick the row to remove, so any other fields of the passed
            // entity are ignored.
            dmToirDatabase.activeDatabase().classMeasureDao()
                .delete(entity.classId, entity.measureId)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<ClassMeasureDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().classMeasureDao().getAll()
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().classMeasureDao().deleteAll()
            UseCase.None
        }
    }

    override fun getAllByClassId(classId: String): Either<Failure, List<ClassMeasureDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().classMeasureDao().getAllByClassId(classId)
        }
    }
}

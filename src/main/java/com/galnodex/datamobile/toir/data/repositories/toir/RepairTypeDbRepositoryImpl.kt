/*
 * Exposes the stored repair types as Either results for callers outside the data layer. Each
 * method gets the repair-type DAO through dmToirDatabase.activeDatabase() when it is called and
 * runs one DAO call. It then passes the outcome to handleRequest, inherited from BaseDbRepository,
 * which builds the Either. No DAO or database is kept between calls, so each request goes to
 * whichever database is active at that moment.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class RepairTypeDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), RepairTypeDbRepository {

    override fun insert(entity: RepairTypeDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().insert(entity)
    }

    /**
     * Only id, name and unitGroupId reach the DAO, so no other field of the entity is written by
     * this call. The Int comes straight from the DAO.
     */
    override fun update(entity: RepairTypeDbEntity): Either<Failure, Int> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().update(
            id = entity.id, name = entity.name, unitGroupId = entity.unitGroupId
        )
    }

    /**
     * The DAO's own result is dropped in favour of UseCase.None, so callers learn only success or
     * Failure.
     */
    override fun updateOrInsert(entity: RepairTypeDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().updateOrInsert(entity)
        UseCase.None
    }

    /**
     * Rows are removed by entity.id alone, and the rest of the entity is ignored.
     */
    override fun delete(entity: RepairTypeDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().delete(entity.id)
        UseCase.None
    }

    override fun getList(): Either<Failure, List<RepairTypeDbEntityWithData>> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().getAll()
    }

    override fun getListByUnitGroup(unitGroupId: String): Either<Failure, List<RepairTypeDbEntityWithData>> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().getAllByUnitGroup(unitGroupId)
    }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeDao().deleteAll()
        UseCase.None
    }
}

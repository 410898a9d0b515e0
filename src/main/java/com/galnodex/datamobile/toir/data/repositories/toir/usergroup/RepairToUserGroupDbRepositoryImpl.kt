/*
 * Stores repair-to-user-group links in the active database, forwarding single-row calls to the DAO
 * inside handleRequest. Both bulk methods build one entity per user group id, each sharing the
 * given repair id. updateOrInsertUserGroupsByRepairId first deletes every link of that repair and
 * then inserts rows one at a time. insertUserGroupsByRepairId leaves existing rows untouched and
 * hands the whole list to insertAll.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.usergroup

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

@Suppress("UNCHECKED_CAST")
class RepairToUserGroupDbRepositoryImpl(
    val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), RepairToUserGroupDbRepository {
    override fun getAll(): Either<Failure, List<RepairToUserGroupDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().repairToUserGroupDao().getAll() }
    }

    override fun insert(entity: RepairToUserGroupDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().repairToUserGroupDao().insert(entity) }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairToUserGroupDao().deleteAll()
            UseCase.None
        }
    }

    /**
     * The row is matched by the pair of repair id and user group id taken from the entity, not by
     * any other field.
     */
    override fun delete(entity: RepairToUserGroupDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairToUserGroupDao().delete(entity.repairId, entity.userGroupId)
            UseCase.None
        }
    }

    override fun updateOrInsert(entity: RepairToUserGroupDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairToUserGroupDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    /**
     * Replaces the repair's whole link set. With old links to groups A and B and userGroupIds [B,
     * C], the repair ends up linked to B and C only. An empty list leaves it with no links at all.
     */
    override fun updateOrInsertUserGroupsByRepairId(repairId: String, userGroupIds: List<String>): Either<Failure, UseCase.None> {
        return handleRequest {
            // Удаляем старые связи для данного наряда
            dmToirDatabase.activeDatabase().repairToUserGroupDao().deleteAllByRepairId(repairId)

            // Вставляем новые связи
            userGroupIds.forEach { userGroupId ->
                val entity = RepairToUserGroupDbEntity().apply {
                    this.repairId = repairId
                    this.userGroupId = userGroupId
                }
                // These inserts must follow the delete above, since running the delete afterwards
                // would wipe the links just written. Each insert fetches the active database
                // again.
                dmToirDatabase.activeDatabase().repairToUserGroupDao().insert(entity)
            }
            UseCase.None
        }
    }

    override fun insertUserGroupsByRepairId(
        repairId: String,
        userGroupIds: List<String>,
    ): Either<Failure, UseCase.None> {
        return handleRequest {
            val list = userGroupIds.map { userGroupId ->
                RepairToUserGroupDbEntity().apply {
                    this.repairId = repairId
                    this.userGroupId = userGroupId
                }
            }
            // All rows go to the DAO in a single insertAll call. Nothing is deleted for this
            // repair first, so links it already has stay in place.
            dmToirDatabase.activeDatabase().repairToUserGroupDao().insertAll(list)
            UseCase.None
        }
    }
}

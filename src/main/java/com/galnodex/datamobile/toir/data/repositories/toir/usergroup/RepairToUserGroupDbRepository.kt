/*
 * Declares storage for links between repairs and user groups. The single-row operations take a
 * ready entity. The two bulk methods take one repair id and a list of user group ids. In the
 * implementation, the update variant replaces all of a repair's existing links, while the insert
 * variant only adds rows.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.usergroup

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity

interface RepairToUserGroupDbRepository {
    fun getAll(): Either<Failure, List<RepairToUserGroupDbEntity>>

    fun insert(entity: RepairToUserGroupDbEntity): Either<Failure, Long>

    fun deleteAll(): Either<Failure, UseCase.None>

    fun delete(entity: RepairToUserGroupDbEntity): Either<Failure, UseCase.None>

    fun updateOrInsert(entity: RepairToUserGroupDbEntity): Either<Failure, UseCase.None>

    /**
     * Обновить связи с группами пользователей для наряда по ID наряда
     */
    fun updateOrInsertUserGroupsByRepairId(repairId: String, userGroupIds: List<String>): Either<Failure, UseCase.None>

    /**
     * Вставить связи с группами пользователей для наряда.
     */
    fun insertUserGroupsByRepairId(repairId: String, userGroupIds: List<String>): Either<Failure, UseCase.None>
}

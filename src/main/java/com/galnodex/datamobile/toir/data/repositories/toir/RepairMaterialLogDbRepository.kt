/*
 * Declares storage for the materials recorded against repair logs. Reads and deletes are scoped by
 * repair log id, alongside whole-table operations, and every result is wrapped in Either with
 * Failure on the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntityWithData

interface RepairMaterialLogDbRepository {
    fun insert(entity: RepairMaterialLogDbEntity): Either<Failure, Long>
    fun update(entity: RepairMaterialLogDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: RepairMaterialLogDbEntity): Either<Failure, None>
    fun getAll(): Either<Failure, List<RepairMaterialLogDbEntityWithData>>
    /**
     * Lists every material row for the one repair log given by logId.
     */
    fun getAllByRepairLogId(logId: String): Either<Failure, List<RepairMaterialLogDbEntityWithData>>
    /**
     * Looks up by the pair of repair log id and material id; an absent pair comes back as the
     * Failure ItemNotFound.
     */
    fun getItemByRepairLogAndMaterial(logId: String, materialId: String): Either<Failure, RepairMaterialLogDbEntityWithData>
    fun delete(entity: RepairMaterialLogDbEntity): Either<Failure, None>
    /**
     * Removes all material rows of one repair log in a single call, while delete removes only the
     * row matching the given entity.
     */
    fun deleteByRepairLogId(logId: String): Either<Failure, None>
    fun deleteAll(): Either<Failure, None>
}

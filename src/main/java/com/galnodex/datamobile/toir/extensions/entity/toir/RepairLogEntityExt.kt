/*
 * Converts repair log records between the domain RepairLog model and its database entities in both
 * directions. Saving goes through toDbEntity, which copies every scalar column onto a new entity.
 * Loading uses one of two fromDbEntity overloads: the plain entity gives only ids, while the
 * WithData form also fills the related user, unit, node, repair type and defect log.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairLog
import com.galnodex.datamobile.toir.extensions.entity.fromDbEntity

/**
 * The timestamp parameters default to the model's own values, so a caller can pass, for example, a
 * fresh updatedAt while keeping the original createdAt.
 */
fun RepairLog.toDbEntity(
    createdAt: Long? = this@toDbEntity.createdAt,
    updatedAt: Long? = this@toDbEntity.updatedAt
): RepairLogDbEntity {
    return RepairLogDbEntity().also {
        it.rowId = rowId
        it.id = id
        it.repairId = repairId
        it.userId = userId
        it.unitId = unitId
        it.nodeId = nodeId
        it.comment = comment
        it.repairTypeId = repairTypeId
        it.defectLogId = defectLogId
        it.exchangeStatus = exchangeStatus
        it.location = location
        // Inside this block these two names resolve to the parameters, which shadow the receiver's
        // properties of the same name.
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }
}

fun RepairLogDbEntity.fromDbEntity(): RepairLog {
    return RepairLog(
        rowId = rowId,
        id = id,
        repairId = repairId,
        userId = userId,
        unitId = unitId,
        nodeId = nodeId,
        repairTypeId = repairTypeId,
        defectLogId = defectLogId,
        comment = comment,
        exchangeStatus = exchangeStatus,
        location = location,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}


/**
 * Each related object is converted by its own fromDbEntity, and a null relation stays null in the
 * model.
 */
fun RepairLogDbEntityWithData.fromDbEntity(): RepairLog {
    return RepairLog(
        rowId = rowId,
        id = id,
        repairId = repairId,
        userId = userId,
        user = user?.fromDbEntity(),
        unitId = unitId,
        unit = unit?.fromDbEntity(),
        nodeId = nodeId,
        node = node?.fromDbEntity(),
        repairTypeId = repairTypeId,
        repairType = repairType?.fromDbEntity(),
        defectLogId = defectLogId,
        defectLog = defectLog?.fromDbEntity(),
        comment = comment,
        exchangeStatus = exchangeStatus,
        location = location,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/*
 * Builds a RepairTaskDbEntity from either an exchange entity or an accounting response. The task
 * id always comes from the repairId argument, and only the id, repair type, unit, node and comment
 * are filled.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskExchangeEntity
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTaskAccountingResponseDto

fun RepairTaskExchangeEntity.toDbEntity(repairId: String): RepairTaskDbEntity {
    return RepairTaskDbEntity().also {
        it.id = repairId
        it.repairTypeId = exchangeRepairTypeId
        it.unitId = exchangeUnitId
        it.nodeId = exchangeNodeId
        it.comment = exchangeComment
    }
}

/**
 * A missing repair type or unit gives an empty id, while a missing node leaves nodeId null.
 */
fun RepairTaskAccountingResponseDto.toDbEntity(repairId: String): RepairTaskDbEntity {
    return RepairTaskDbEntity().also {
        it.id = repairId
        it.repairTypeId = repairType?.id.orEmpty()
        it.unitId = unit?.id.orEmpty()
        it.nodeId = node?.id
        it.comment = comment
    }
}

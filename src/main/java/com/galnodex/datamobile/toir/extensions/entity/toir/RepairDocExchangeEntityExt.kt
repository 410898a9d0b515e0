/*
 * Turns an exchange entity into a document row with a status chosen by the caller. Location, rowId
 * and timestamps stay at whatever RepairDocDbEntity() sets.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity
import com.galnodex.datamobile.toir.domain.entities.RepairDocExchangeEntity
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

fun RepairDocExchangeEntity.toDbEntity(
    status: RepairDocStatus
) = RepairDocDbEntity().apply {
    id = this@toDbEntity.exchangeId
    number = this@toDbEntity.exchangeNumber
    date = this@toDbEntity.exchangeDate
    dateFinish = this@toDbEntity.exchangeDateFinish
    this.status = status
}

/*
 * Converts service log records between the stored database entity and the ServiceLog model. Both
 * directions copy the same seven fields one to one, so a record passed through both mappers keeps
 * every value.
 */
package com.galnodex.datamobile.toir.extensions.entity

import com.galnodex.datamobile.toir.data.db.entities.ServiceLogDbEntity
import com.galnodex.datamobile.toir.data.models.ServiceLog

fun ServiceLogDbEntity.fromDbEntity(): ServiceLog {
    return ServiceLog(
        rowId = rowId,
        type = type,
        message = message,
        data = data,
        logSystemInfo = logSystemInfo,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

fun ServiceLog.toDbEntity(): ServiceLogDbEntity {
    val dbEntity = ServiceLogDbEntity()

    dbEntity.rowId = rowId
    dbEntity.type = type
    dbEntity.message = message
    dbEntity.data = data
    dbEntity.logSystemInfo = logSystemInfo
    dbEntity.createdAt = createdAt
    dbEntity.updatedAt = updatedAt

    return dbEntity
}

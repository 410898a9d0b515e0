/*
 * Converts operate photos between the domain model, the database entity and the upload request.
 * toDbEntity and fromDbEntity copy the same seven fields in each direction.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.OperatePhotoDbEntity
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperatePhotoAccountingRequestDto

internal fun OperatePhoto.toDbEntity() = OperatePhotoDbEntity().also {
    it.id = id
    it.operateLogId = operateLogId
    it.filename = filename
    it.path = path
    it.syncedAt = syncedAt
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

internal fun OperatePhotoDbEntity.fromDbEntity() = OperatePhoto(
    id = id,
    operateLogId = operateLogId,
    filename = filename,
    path = path,
    syncedAt = syncedAt,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * The request carries only the owning log id, the file name and the caller's data string. The
 * path, syncedAt and timestamps are not sent.
 */
internal fun OperatePhoto.toDto(data: String) = OperatePhotoAccountingRequestDto(
    operateId = operateLogId,
    imageName = filename,
    data = data
)

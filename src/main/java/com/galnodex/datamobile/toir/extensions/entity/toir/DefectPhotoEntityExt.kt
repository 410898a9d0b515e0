package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.DefectPhotoDbEntity
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectPhotoAccountingRequestDto

fun DefectPhoto.toDbEntity(): DefectPhotoDbEntity = DefectPhotoDbEntity().also {
    it.id = id
    it.defectLogId = defectLogId
    it.filename = filename
    it.path = path
    it.syncedAt = syncedAt
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

fun DefectPhotoDbEntity.fromDbEntity(): DefectPhoto = DefectPhoto(
    id = id,
    defectLogId = defectLogId,
    filename = filename,
    path = path,
    syncedAt = syncedAt,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * defectId carries the owning defect log id. The photo's own id, path and timestamps are not
 * sent. data is supplied by the caller.
 */
fun DefectPhoto.toDto(data: String): DefectPhotoAccountingRequestDto = DefectPhotoAccountingRequestDto(
    defectId = defectLogId,
    imageName = filename,
    data = data
)

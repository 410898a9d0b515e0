/*
 * Copies repair photo records field by field between the domain model and the database entity, and
 * builds the accounting upload request for a single photo.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairPhotoDbEntity
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairPhotoAccountingRequestDto

fun RepairPhoto.toDbEntity(): RepairPhotoDbEntity {
    return RepairPhotoDbEntity().also {
        it.id = id
        it.repairDocId = repairDocId
        it.filename = filename
        it.path = path
        it.syncedAt = syncedAt
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }
}

fun RepairPhotoDbEntity.fromDbEntity(): RepairPhoto {
    return RepairPhoto(
        id = id,
        repairDocId = repairDocId,
        filename = filename,
        path = path,
        syncedAt = syncedAt,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * The request content comes from the caller as data. The photo's repairDocId is sent as repairId
 * and its filename as imageName, while path and the timestamps are not sent.
 */
fun RepairPhoto.toDto(data: String): RepairPhotoAccountingRequestDto {
    return RepairPhotoAccountingRequestDto(
        repairId = repairDocId,
        imageName = filename,
        data = data
    )
}

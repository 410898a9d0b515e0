/*
 * Maps checklist photo records between database rows and the ChecklistPhoto model, copying every
 * field both ways, and builds the upload request for one photo.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistPhotoDbEntity
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistPhotoAccountingRequestDto

/**
 * Unlike the other mappers, no rowId is copied in either direction.
 */
fun ChecklistPhotoDbEntity.fromDbEntity(): ChecklistPhoto {
    return ChecklistPhoto(
        id = id,
        checklistDocId = checklistDocId,
        checklistLogId = checklistLogId,
        filename = filename,
        path = path,
        syncedAt = syncedAt,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

fun ChecklistPhoto.toDbEntity(): ChecklistPhotoDbEntity {
    val dbEntity = ChecklistPhotoDbEntity()

    dbEntity.id = id
    dbEntity.checklistDocId = checklistDocId
    dbEntity.checklistLogId = checklistLogId
    dbEntity.filename = filename
    dbEntity.path = path
    dbEntity.syncedAt = syncedAt
    dbEntity.createdAt = createdAt
    dbEntity.updatedAt = updatedAt

    return dbEntity
}

/**
 * The caller supplies the photo content as data, and the stored filename is sent as imageName. The
 * path, syncedAt and timestamps are not sent.
 */
fun ChecklistPhoto.toDto(data: String): ChecklistPhotoAccountingRequestDto {
    return ChecklistPhotoAccountingRequestDto(
        checklistDocId = checklistDocId,
        checklistLogId = checklistLogId,
        imageName = filename,
        data = data,
    )
}

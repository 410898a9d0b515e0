/*
 * Converts defect logs among the domain model, the database entity, its joined with-data variant,
 * the accounting response DTO and the accounting request DTO. Downloaded DTOs become entities
 * tagged with an exchange status, and entities become models. Models or joined entities become
 * request DTOs for upload. Locations are stored via toLatLonString and turned back into location
 * DTOs via toLocationDto.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectLogAccountingResponseDto
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.toLatLonString
import com.galnodex.datamobile.toir.extensions.toLocationDto
import com.galnodex.datamobile.toir.extensions.entity.fromDbEntity

/**
 * The defaulted id, createdAt and updatedAt let a caller override them when saving, for example to
 * assign a new id. All other fields are copied from the model.
 */
fun DefectLog.toDbEntity(
    id: String = this.id,
    createdAt: Long? = this.createdAt,
    updatedAt: Long? = this.updatedAt
): DefectLogDbEntity = DefectLogDbEntity().also {
    it.rowId = rowId
    it.id = id
    it.userId = userId
    it.typeId = typeId
    it.unitId = unitId
    it.nodeId = nodeId
    it.description = description
    it.comment = comment
    it.exchangeStatus = exchangeStatus
    it.location = location
    it.checklistLogId = checklistLogId
    it.createdAt = createdAt
    it.updatedAt = updatedAt
}

/**
 * The plain entity has no joined relations, so checklistLog is set to null and user, type, unit
 * and node keep the model's defaults.
 */
fun DefectLogDbEntity.fromDbEntity(): DefectLog = DefectLog(
    rowId = rowId,
    id = id,
    userId = userId,
    typeId = typeId,
    unitId = unitId,
    nodeId = nodeId,
    description = description,
    comment = comment,
    exchangeStatus = exchangeStatus,
    checklistLog = null,
    location = location,
    checklistLogId = checklistLogId,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Each joined relation is converted only when present, and the model's type comes from the
 * defectType relation.
 */
fun DefectLogDbEntityWithData.fromDbEntity(): DefectLog = DefectLog(
    rowId = rowId,
    id = id,
    userId = userId,
    user = user?.fromDbEntity(),
    typeId = typeId,
    type = defectType?.fromDbEntity(),
    unitId = unitId,
    unit = unit?.fromDbEntity(),
    nodeId = nodeId,
    node = node?.fromDbEntity(),
    description = description,
    comment = comment,
    exchangeStatus = exchangeStatus,
    checklistLog = checklistLog?.fromDbEntity(),
    location = location,
    checklistLogId = checklistLogId,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * A null DTO id or unit becomes an empty string, while the type and node ids stay nullable.
 */
fun DefectLogAccountingResponseDto.toDbEntity(
    exchangeStatus: ExchangeStatus = ExchangeStatus.DOWNLOADED
): DefectLogDbEntity =
    DefectLogDbEntity().also {
        it.id = id ?: ""
        it.typeId = type?.id
        it.unitId = unit?.id ?: ""
        it.nodeId = node?.id
        it.description = description
        it.comment = comment
        it.userId = userId
        it.location = location.toLatLonString()
        it.exchangeStatus = exchangeStatus
    }

/**
 * The caller supplies the images. rowId, updatedAt, exchangeStatus and checklistLogId are not
 * sent.
 */
fun DefectLog.toDto(images: List<ImageAccountingRequestDto>?): DefectLogAccountingRequestDto =
    DefectLogAccountingRequestDto(
        id = id,
        typeId = typeId,
        unitId = unitId,
        nodeId = nodeId,
        description = description,
        comment = comment,
        location = location.toLocationDto(),
        images = images,
        userId = userId,
        createdAt = createdAt
    )

/**
 * Builds the same request straight from the joined entity, so no model conversion is needed first.
 */
fun DefectLogDbEntityWithData.toDto(images: List<ImageAccountingRequestDto>?): DefectLogAccountingRequestDto =
    DefectLogAccountingRequestDto(
        id = id,
        typeId = typeId,
        unitId = unitId,
        nodeId = nodeId,
        description = description,
        comment = comment,
        location = location.toLocationDto(),
        images = images,
        userId = userId,
        createdAt = createdAt
    )

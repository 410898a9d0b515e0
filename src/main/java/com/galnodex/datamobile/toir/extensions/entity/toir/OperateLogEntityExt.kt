/*
 * Converts operate logs between the domain model, the database entity and the accounting upload
 * request. toDbEntity copies the model onto a fresh entity. The two fromDbEntity overloads read it
 * back, and the WithData one also converts any loaded user, unit, node, measure and checklist log.
 * The two toDto overloads build the upload request, with the images supplied by the caller.
 */
package com.galnodex.datamobile.toir.extensions.entity.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.extensions.toLocationDto
import com.galnodex.datamobile.toir.extensions.entity.fromDbEntity

/**
 * The timestamps default to the model's own values, so a caller can override one, for example a
 * new updatedAt on save, while copying everything else. Passing null stores null.
 */
internal fun OperateLog.toDbEntity(createdAt: Long? = this.createdAt, updatedAt: Long? = this.updatedAt) =
    OperateLogDbEntity().also {
        it.rowId = rowId
        it.id = id
        it.userId = userId
        it.unitId = unitId
        it.nodeId = nodeId
        it.measureId = measureId
        it.operateValue = operateValue
        it.comment = comment
        it.exchangeStatus = exchangeStatus
        it.location = location
        it.checklistLogId = checklistLogId
        // These two assignments use the parameters, which shadow the model's properties, so an
        // overridden timestamp takes effect here.
        it.createdAt = createdAt
        it.updatedAt = updatedAt
    }

internal fun OperateLogDbEntity.fromDbEntity() = OperateLog(
    rowId = rowId,
    id = id,
    userId = userId,
    unitId = unitId,
    nodeId = nodeId,
    measureId = measureId,
    operateValue = operateValue,
    comment = comment,
    exchangeStatus = exchangeStatus,
    location = location,
    checklistLogId = checklistLogId,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Each related object is converted only when present. A missing relation becomes null in the
 * model, while its id field is still copied.
 */
internal fun OperateLogDbEntityWithData.fromDbEntity() = OperateLog(
    rowId = rowId,
    id = id,
    userId = userId,
    user = user?.fromDbEntity(),
    unitId = unitId,
    unit = unit?.fromDbEntity(),
    nodeId = nodeId,
    node = node?.fromDbEntity(),
    measureId = measureId,
    measure = measure?.fromDbEntity(),
    operateValue = operateValue,
    comment = comment,
    exchangeStatus = exchangeStatus,
    location = location,
    checklistLogId = checklistLogId,
    checklistLog = checklistLog?.fromDbEntity(),
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * The request leaves out rowId, exchangeStatus, checklistLogId and updatedAt, and sends
 * operateValue as value. The images list is passed through unchanged and may be null.
 */
fun OperateLog.toDto(images: List<ImageAccountingRequestDto>?) = OperateLogAccountingRequestDto(
    id = id,
    unitId = unitId,
    nodeId = nodeId,
    measureId = measureId,
    value = operateValue,
    comment = comment,
    location = location.toLocationDto(),
    images = images,
    userId = userId,
    createdAt = createdAt
)

/**
 * This overload sends the same field set as the model's toDto, so the two must change together.
 */
internal fun OperateLogDbEntityWithData.toDto(images: List<ImageAccountingRequestDto>?) =
    OperateLogAccountingRequestDto(
        id = id,
        unitId = unitId,
        nodeId = nodeId,
        measureId = measureId,
        value = operateValue,
        comment = comment,
        location = location.toLocationDto(),
        images = images,
        userId = userId,
        createdAt = createdAt
    )

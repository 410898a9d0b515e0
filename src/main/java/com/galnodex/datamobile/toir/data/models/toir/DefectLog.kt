/*
 * Holds one logged defect as a Parcelable record, pairing the ids of its user, type, unit, node
 * and checklist log with optional loaded objects and an exchange status.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import kotlinx.parcelize.Parcelize

/**
 * Only id, unitId and exchangeStatus must hold values. Every related object defaults to null, so a
 * DefectLog can be built from ids alone.
 */
@Parcelize
data class DefectLog(
    val rowId: Long? = null,
    val id: String,
    val userId: String?,
    val user: User? = null,
    val typeId: String?,
    val type: DefectType? = null,
    val unitId: String,
    val unit: Unit? = null,
    val nodeId: String?,
    val node: Node? = null,
    val description: String?,
    val comment: String?,
    val exchangeStatus: ExchangeStatus,
    val checklistLog: ChecklistLog? = null,
    val location: String? = null,
    val checklistLogId: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
) : Parcelable

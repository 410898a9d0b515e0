package com.galnodex.datamobile.toir.data.models.toir.checklist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a relation between a checklist and a [ChecklistStep].
 * Contains the position of the step in the checklist.
 */
@Parcelize
data class ChecklistToStep(
    val rowId: Long? = null,

    val checklistId: String,

    val checklistStepId: String,

    val step: ChecklistStep? = null,

    // Step number in checklist
    val position: Int,

    val createdAt: Long? = null,

    val updatedAt: Long? = null
): Parcelable

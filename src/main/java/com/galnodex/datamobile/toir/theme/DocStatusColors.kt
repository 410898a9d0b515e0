/*
 * Holds the colors for document statuses, and two get overloads let callers index with either a
 * checklist or a repair status. Constants with the same name in both enums resolve to the same
 * color field.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.ui.graphics.Color
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

data class DocStatusColors(
    val new: Color,
    val inWork: Color,
    val updated: Color,
    val postponed: Color,
    val viewed: Color,
    val unloaded: Color,
    val completed: Color
) {
    /**
     * With no else branch, this when must list every ChecklistDocStatus constant, so adding one to
     * the enum forces a choice of color here.
     */
    operator fun get(status: ChecklistDocStatus): Color {
        return when (status) {
            ChecklistDocStatus.NEW -> new
            ChecklistDocStatus.IN_WORK -> inWork
            ChecklistDocStatus.VIEWED -> viewed
            ChecklistDocStatus.UNLOADED -> unloaded
            ChecklistDocStatus.COMPLETED -> completed
        }
    }
    /**
     * Mirrors the checklist overload, so a repair and a checklist document that are both IN_WORK
     * show the same inWork color.
     */
    operator fun get(status: RepairDocStatus): Color {
        return when (status) {
            RepairDocStatus.NEW -> new
            RepairDocStatus.IN_WORK -> inWork
            RepairDocStatus.VIEWED -> viewed
            RepairDocStatus.UNLOADED -> unloaded
            RepairDocStatus.COMPLETED -> completed
        }
    }
}

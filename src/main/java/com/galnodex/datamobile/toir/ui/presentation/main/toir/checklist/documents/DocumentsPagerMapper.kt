/*
 * Converts one joined checklist document row into the ChecklistDoc model via fromDbEntity; the
 * class holds no state, so one instance can be reused.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Mapping paging data.
 */
internal class DocumentsPagerMapper() {
    suspend fun map(checklist: ChecklistDocDbEntityWithChecklist): ChecklistDoc {
        return checklist.fromDbEntity()
    }
}

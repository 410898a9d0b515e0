package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithData

/**
 * Both joined sides are nullable, so code reading them must handle a link whose doc is absent.
 */
class RepairDocToChecklistDocDbEntityWithData : RepairDocToChecklistDocDbEntity() {
    var repairDoc: RepairDocDbEntityWithData? = null
    var checklistDoc: ChecklistDocDbEntityWithData? = null
}

package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntityWithData

/**
 * Both linked objects default to null, even when their ids are set.
 */
class RepairTypeToChecklistDbEntityWithData : RepairTypeToChecklistDbEntity() {

    var repairType: RepairTypeDbEntityWithData? = null
    var checklist: ChecklistDbEntityWithData? = null
}

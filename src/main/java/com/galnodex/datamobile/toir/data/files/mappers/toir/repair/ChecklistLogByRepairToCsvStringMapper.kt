package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog

/** Маппер подстановки параметров формы и создания строки в формате CSV из [ChecklistLog] для док. Ремонта (для сохранения в файл) */
class ChecklistLogByRepairToCsvStringMapper : EntityToCsvStringMapper<ChecklistLog>() {

    override fun map(from: ChecklistLog): String {
        // The leading CHECKLIST column tells this row apart from the DEFECT and MATERIAL rows
        // built by the sibling mappers.
        return "CHECKLIST;" + RepairChecklistLogToCsvStringMapper().map(from)
    }
}

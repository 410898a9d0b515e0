package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа чек-листа "Журнал обходов"
 */
internal object ChecklistDocRepairAccountingRequestConst {

    /** See [ChecklistLogRepairEntity.checklistLogId] */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** See [ChecklistLogRepairEntity.repairLog] */
    const val REPAIR = "repair"
}

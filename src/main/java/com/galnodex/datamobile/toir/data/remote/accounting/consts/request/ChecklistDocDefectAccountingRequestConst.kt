package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа чек-листа "Журнал обходов"
 */
internal object ChecklistDocDefectAccountingRequestConst {

    /** Id документа чек-листа */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** Данные дефекта */
    const val DEFECT = "defect"
}

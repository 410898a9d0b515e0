package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа чек-листа "Журнал обходов"
 */
internal object ChecklistDocOperateAccountingRequestConst {

    /** See [ChecklistLogOperateEntity.checklistLogId] */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** See [ChecklistLogOperateEntity.operateLog] */
    const val OPERATE_TIME = "operate_time"
}

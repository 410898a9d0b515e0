package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа чек-листа "Журнал связи обходов и изображений"
 */
internal object ChecklistDocImageAccountingRequestConst {
    /** See [ChecklistLogImageEntity.checklistLogId] */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** See [ChecklistLogImageEntity.name] */
    const val NAME = "name"

    /** See [ChecklistLogImageEntity.createdAt] */
    const val CREATED_AT = "created_at"
}

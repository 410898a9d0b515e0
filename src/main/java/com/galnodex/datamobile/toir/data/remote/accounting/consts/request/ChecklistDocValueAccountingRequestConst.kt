package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа чек-листа "Журнал значений чек-листов"
 */
internal object ChecklistDocValueAccountingRequestConst {
    /** See [ChecklistLogValueEntity.checklistLogId] */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** See [ChecklistLogValueEntity.stepId] */
    const val STEP_ID = "step_id"

    /** See [ChecklistLogValueEntity.userId] */
    const val USER_ID = "user_id"

    /** See [ChecklistLogValueEntity.value] */
    const val VALUE = "value"

    /**  See ChecklistLogValueEntity.location (GEO position) */
    const val LOCATION = "location"

    /**  See ChecklistLogValueEntity.createdAt */
    const val CREATED_AT = "created_at"
}

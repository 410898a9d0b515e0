package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Request body property keys of DAU model (see DAU doc)
 */
internal object ChecklistDocAccountingRequestConst {
    /** See [ChecklistLogEntity.id] */
    const val ID = "id"

    /** See [ChecklistLogEntity.userId] */
    const val USER_ID = "user_id"

    /** See [ChecklistLogEntity.checklistId] */
    const val CHECKLIST_ID = "checklist_id"

    /** See [ChecklistLogEntity.createdAt] */
    const val CREATED_AT = "created_at"

    /** List of [ChecklistDocValue] */
    const val VALUES = "values"

    /** List of [OperateLogEntity] */
    const val OPERATE_TIMES = "operate_times"

    /** List of [RepairLogEntity] */
    const val REPAIRS = "repairs"

    /** List of [DefectLogEntity] */
    const val DEFECTS = "defects"

    /** ArrayList of [ChecklistDocImage] */
    const val IMAGES = "images"
}

package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа ремонта "Журнал ремонтов"
 */
internal object RepairDocAccountingRequestConst {

    /** See [RepairLogEntity.id] */
    const val ID = "id"

    /** See [RepairLogEntity.userId] */
    const val USER_ID = "user_id"

    /** See [RepairLogEntity.nodeId] */
    const val NODE_ID = "node_id"

    /** See [RepairLogEntity.unitId] */
    const val UNIT_ID = "unit_id"

    /** See [RepairLogEntity.startedAt] */
    const val STARTED_AT = "started_at"

    /** See [RepairLogEntity.finishedAt] */
    const val FINISHED_AT = "finished_at"

    /** See [RepairLogEntity.repairTypeId] */
    const val REPAIR_TYPE_ID = "repair_type_id"

    /** See [RepairLogEntity.createdAt] */
    const val CREATED_AT = "created_at"

    /** See [RepairLogEntity.comment] */
    const val COMMENT = "comment"

    /** See [ChecklistDocDto] */
    const val CHECKLIST_DOC_ID = "checklist_doc_id"

    /** See [ChecklistLog] */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** See [ChecklistDoc] */
    const val CHECKLISTS = "checklists"

    /** See [ChecklistLog] */
    const val DEFECT = "defect"

    /** See [RepairLogEntity.location] */
    const val LOCATION = "location"

    /** See [List<RepairLogImageEntity>] */
    const val IMAGES = "images"

    /** See [List<RepairMaterialDoc>] */
    const val MATERIALS = "materials"
}

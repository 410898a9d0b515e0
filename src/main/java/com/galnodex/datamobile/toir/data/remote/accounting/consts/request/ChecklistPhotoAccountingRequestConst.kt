package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа чек-листа "Журнал связи чек-листов и изображений"
 */
internal object ChecklistPhotoAccountingRequestConst {
    /** See [ChecklistLog.id] */
    const val CHECKLIST_LOG_ID = "checklist_log_id"

    /** See [ChecklistLogDto.checklistId] */
    const val CHECKLIST_DOC_ID = "checklist_doc_id"

    /** See [ChecklistLogImage.name] */
    const val IMAGE_NAME = "image_name"

    /** See [ChecklistLogImage.data] */
    const val DATA = "data"
}

package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа дефектов "Журнал обходов"
 */
internal object DefectLogAccountingRequestConst {
    /** See [DefectLog.id] */
    const val ID = "id"

    /** See [DefectLog.userId] */
    const val USER_ID = "user_id"

    /** See [DefectLog.unitId] */
    const val UNIT_ID = "unit_id"

    /** See [DefectLog.nodeId] */
    const val NODE_ID = "node_id"

    /** See [DefectLog.typeId] */
    const val TYPE_ID = "type_id"

    /** See [DefectLog.description] */
    const val DESCRIPTION = "description"

    /** See [DefectLog.createdAt] */
    const val CREATED_AT = "created_at"

    /** See [DefectLog.comment] */
    const val COMMENT = "comment"

    /** See [DefectLog.location] */
    const val LOCATION = "location"

    /** List of [DefectLogImage] */
    const val IMAGES = "images"
}

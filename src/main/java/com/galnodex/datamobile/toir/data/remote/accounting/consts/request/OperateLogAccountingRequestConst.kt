package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа операций "Журнал обходов"
 */
internal object OperateLogAccountingRequestConst {
    /**
     * Sent as "id". OperatePhotoAccountingRequestConst refers to OperateLog.id under
     * "operate_time_id", so a photo upload is tied to its operation through this value.
     */
    const val ID = "id"
    /** See [OperateLog.userId] */
    const val USER_ID = "user_id"

    /** See [OperateLog.unitId] */
    const val UNIT_ID = "unit_id"

    /** See [OperateLog.nodeId] */
    const val NODE_ID = "node_id"

    /** See [OperateLog.measureId] */
    const val MEASURE_ID = "measure_id"

    /** See [OperateLog.value] */
    const val VALUE = "value"

    /** See [OperateLog.createdAt] */
    const val CREATED_AT = "created_at"

    /** See [OperateLog.comment] */
    const val COMMENT = "comment"

    /** See [OperateLog.location] */
    const val LOCATION = "location"

    /** List of [OperateLogImageEntity] */
    const val IMAGES = "images"
}

package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа операций "Журнал изображений"
 */
internal object OperatePhotoAccountingRequestConst {
    /** See [OperateLog.id] */
    const val OPERATE_TIME_ID = "operate_time_id"

    /** See [OperateLogImageEntity.name] */
    const val IMAGE_NAME = "image_name"

    /** See [OperateLogImageEntity.data] */
    const val DATA = "data"
}

package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа репаров "Журнал изображений"
 */
internal object RepairPhotoAccountingRequestConst {
    /** See [RepairLogEntity.id] */
    const val REPAIR_ID = "repair_id"

    /** See [RepairLogImageEntity.name] */
    const val IMAGE_NAME = "image_name"

    /** See [RepairLogImageEntity.data] */
    const val DATA = "data"
}

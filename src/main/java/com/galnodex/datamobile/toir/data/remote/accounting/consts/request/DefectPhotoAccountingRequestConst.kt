package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа дефектов "Журнал изображений"
 */
internal object DefectPhotoAccountingRequestConst {
    /** See [DefectLog.id] */
    const val DEFECT_ID = "defect_id"

    /** See [DefectLogImage.name] */
    const val IMAGE_NAME = "image_name"

    /** See [DefectLogImage.data] */
    const val DATA = "data"
}

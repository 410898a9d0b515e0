package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива изображения
 */
internal object ImageAccountingRequestConst {
    /** See [ImageEntity.name] */
    const val NAME = "name"

    /** See [ImageEntity.createdAt] */
    const val CREATED_AT = "created_at"
}

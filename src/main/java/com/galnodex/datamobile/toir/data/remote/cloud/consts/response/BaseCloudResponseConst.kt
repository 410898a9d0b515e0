package com.galnodex.datamobile.toir.data.remote.cloud.consts.response

/**
 * [BaseCloudResponseConst]
 * - Консты для базового ответа
 */
object BaseCloudResponseConst {
    /**
     * Equals HTTP status 200, OK.
     */
    const val STATUS_OK = 200
}

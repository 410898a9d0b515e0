/*
 * Holds the JSON key names for the error and code fields of cloud error responses.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.consts.response

object CloudErrorResponseNameConst {
    const val ERROR = "error"
    const val CODE = "code"
}

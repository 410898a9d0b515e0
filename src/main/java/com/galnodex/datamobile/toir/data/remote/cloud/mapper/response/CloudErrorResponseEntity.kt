/*
 * Carries an error text and a numeric code, either of which may be absent.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.mapper.response

data class CloudErrorResponseEntity(val error: String?, val code: Int?)

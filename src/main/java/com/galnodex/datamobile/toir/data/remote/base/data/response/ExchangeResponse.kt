/*
 * Carries an exchange response as an unread stream plus optional headers and extra response data;
 * every field is mutable.
 */
package com.galnodex.datamobile.toir.data.remote.base.data.response

import java.io.InputStream

import okhttp3.Headers

open class ExchangeResponse<D>(
    var inputStream: InputStream?,
    var additionalData: ExchangeResponseData? = null,
    var headers: Headers? = null
)

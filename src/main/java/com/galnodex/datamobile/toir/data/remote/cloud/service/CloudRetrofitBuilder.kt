/*
 * Declares one operation that turns a token authenticator and a base URL into a ready CloudApi
 * client.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.service

import com.galnodex.datamobile.toir.data.remote.cloud.api.CloudApi
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudTokenAuthenticator

interface CloudRetrofitBuilder {
    fun build(tokenAuthenticator: CloudTokenAuthenticator, baseUrl: String): CloudApi
}

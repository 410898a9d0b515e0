package com.galnodex.datamobile.toir.data.remote.base.model.response

/**
 * [ExchangeResponseEntity]
 * - Marker interface for entities that will be returned as a response.
 */
interface ExchangeResponseEntity

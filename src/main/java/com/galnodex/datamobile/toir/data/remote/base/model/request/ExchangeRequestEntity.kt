package com.galnodex.datamobile.toir.data.remote.base.model.request

/**
 * [ExchangeRequestEntity]
 * - Marker interface for entities used in exchange requests.
 */
interface ExchangeRequestEntity

package com.galnodex.datamobile.toir.data.remote.base

/**
 * [ExchangeApi]
 * - Marker interface used to identify exchange APIs.
 */
interface ExchangeApi

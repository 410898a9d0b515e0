package com.galnodex.datamobile.toir.data.remote.accounting.dto.request

import com.galnodex.datamobile.toir.data.remote.base.model.request.ExchangeRequestEntity

/**
 * Marker interface to group accounting request DTOs.
 */
interface AccountingExchangeRequestDto : ExchangeRequestEntity

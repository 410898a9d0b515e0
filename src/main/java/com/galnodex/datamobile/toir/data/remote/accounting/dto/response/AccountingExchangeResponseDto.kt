package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

import com.galnodex.datamobile.toir.data.remote.base.model.response.ExchangeResponseEntity

/**
 * Общая сущность для ответов учётной системы
 */
interface AccountingExchangeResponseDto : ExchangeResponseEntity

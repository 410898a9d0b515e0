package com.galnodex.datamobile.toir.data.remote.accounting.data.response

import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction

/**
 * Исключение, выбрасываемое при обработке удаленных запросов
 */
open class RemoteException(
	val function: AccountingExchangeFunction,
	override var message: String? = null,
	var description: String? = null,
	var responseCode: Int? = null
) : Exception(message)

/*
 * Exception that carries the exchange function, message, description and response code. The
 * companion codes 900 and 901 are named for bottom-sheet and snackbar display.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.data.response

import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction

open class HandledRemoteException internal constructor(
	val function: AccountingExchangeFunction,
	override var message: String?,
	var description: String? = null,
	var responseCode: Int?
) : Exception(message) {

	companion object {
		const val EXCEPTION_FOR_BOTTOM_SHEET = 900
		const val EXCEPTION_FOR_SNACKBAR = 901
	}
}

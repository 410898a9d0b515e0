package com.galnodex.datamobile.toir.data.remote.accounting.data.response

/**
 * Error body the accounting service sends with a failed call: title (read into message) and
 * description.
 */
class AccountingErrorResponse {
    var message: String? = null
    var description: String? = null
}

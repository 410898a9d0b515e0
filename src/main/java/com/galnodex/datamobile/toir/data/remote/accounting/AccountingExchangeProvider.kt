/*
 * Declares read access to an accounting remote service and a setup call that accepts settings for
 * it.
 */
package com.galnodex.datamobile.toir.data.remote.accounting

import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings

interface AccountingExchangeProvider {
    val service: AccountingRemoteService
    fun setup(settings: AccountingServiceSettings)
}

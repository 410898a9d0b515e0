/*
 * Declares the gateway that holds an accounting remote service and forwards settings to it.
 */
package com.galnodex.datamobile.toir.data.remote.accounting

import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings

interface AccountingExchangeServiceGateway {
    val service: AccountingRemoteService
    fun setup(remoteServiceSettings: AccountingServiceSettings)
}

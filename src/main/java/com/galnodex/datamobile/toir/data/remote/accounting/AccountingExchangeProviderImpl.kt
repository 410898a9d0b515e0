/*
 * Implements the provider by handing both members to a gateway, and holds no state besides that
 * gateway.
 */
package com.galnodex.datamobile.toir.data.remote.accounting

import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings

open class AccountingExchangeProviderImpl(private val remoteExchangeServiceGateway: AccountingExchangeServiceGateway) :
    AccountingExchangeProvider {

    /**
     * Read from the gateway on each access and never cached here.
     */
    override val service: AccountingRemoteService
        get() = remoteExchangeServiceGateway.service

    override fun setup(settings: AccountingServiceSettings) {
        remoteExchangeServiceGateway.setup(settings)
    }
}

/*
 * Holds one accounting remote service picked at construction and passes settings to that same
 * instance, so service and setup always refer to one object.
 */
package com.galnodex.datamobile.toir.data.remote.accounting

import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.remote.accounting.service.DebugAccountingExchangeService

/**
 * Gateway option
 */

class AccountingExchangeServiceGatewayImpl(
    buildInfo: BuildInfoProvider,
    accountingExchangeService: AccountingExchangeService,
    debugAccountingExchangeService: DebugAccountingExchangeService
) : AccountingExchangeServiceGateway {
    /**
     * The debug service is picked only when both checks return true; a debug build with the flag
     * off still gets the regular service. The check runs once.
     */
    private var _service: AccountingRemoteService =
        if (buildInfo.isDebug() && buildInfo.getUseDebugAccountingService()) debugAccountingExchangeService else accountingExchangeService

    override val service: AccountingRemoteService
        get() = _service

    override fun setup(remoteServiceSettings: AccountingServiceSettings) {
        // Settings reach the held instance through its build call.
        _service.build(remoteServiceSettings)
    }

}

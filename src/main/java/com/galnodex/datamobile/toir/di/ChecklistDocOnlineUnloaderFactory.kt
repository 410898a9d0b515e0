package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocOnlineUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistDocOnlineUnloader].
 */
internal val ChecklistDocOnlineUnloaderFactory: (Scope, ParametersHolder) -> ChecklistDocOnlineUnloader =
    { scope, _ ->
        ChecklistDocOnlineUnloader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            lastSignedUserFinder = scope.get(),
            deviceIdManager = scope.get(),
            checklistDocDtoForOnlineUnloadPreparator = scope.get(),
            checklistDocStatusByDocIdUpdater = scope.get()
        )
    }

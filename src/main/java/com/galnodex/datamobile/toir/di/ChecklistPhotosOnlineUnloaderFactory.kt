package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosOnlineUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistPhotosOnlineUnloader].
 */
internal val ChecklistPhotosOnlineUnloaderFactory: (Scope, ParametersHolder) -> ChecklistPhotosOnlineUnloader =
    { scope, _ ->
        ChecklistPhotosOnlineUnloader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            lastSignedUserFinder = scope.get(),
            deviceIdManager = scope.get(),
            fileRepository = scope.get(),
            checklistPhotoDbRepository = scope.get()
        )
    }

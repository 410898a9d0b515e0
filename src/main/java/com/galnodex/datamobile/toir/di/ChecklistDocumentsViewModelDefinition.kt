/*
 * Builds the checklist documents screen's view model for Koin. A lambda that takes a scope and a
 * parameter holder resolves eight dependencies from the scope and passes them to
 * ChecklistDocumentsViewModelImpl. Callers see the result only as the ChecklistDocumentsViewModel
 * interface. Each call of the lambda constructs a new instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocsByFilterListUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosGetter
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is bound to an underscore, so any parameters a caller supplies are ignored.
 * Every scope.get runs before the constructor, so if one type has no definition, resolution fails
 * and no view model is built. The order of the get calls is free, but the arguments are positional
 * and must follow the constructor's parameter order.
 */
internal val ChecklistDocumentsViewModelDefinition: (Scope, ParametersHolder) -> ChecklistDocumentsViewModel = { scope, _ ->
    val checklistDocDbRepository = scope.get<ChecklistDocDbRepository>()
    val checkAppLicenseAccessForOperationUseCase = scope.get<CheckAppLicenseAccessForOperationUseCase>()
    val getChecklistDocsByFilterListUseCase = scope.get<GetChecklistDocsByFilterListUseCase>()
    val checklistDocUnloader = scope.get<ChecklistDocUnloader>()
    val checklistDocStatusByDocIdUpdater = scope.get<ChecklistDocStatusByDocIdUpdater>()
    val logger = scope.get<Logger>()
    val unsyncedChecklistPhotosGetter = scope.get<UnsyncedChecklistPhotosGetter>()
    val checklistPhotosUnloader = scope.get<ChecklistPhotosUnloader>()
    ChecklistDocumentsViewModelImpl(
        checklistDocDbRepository,
        checkAppLicenseAccessForOperationUseCase,
        getChecklistDocsByFilterListUseCase,
        checklistDocUnloader,
        checklistDocStatusByDocIdUpdater,
        logger,
        unsyncedChecklistPhotosGetter,
        checklistPhotosUnloader
    )
}

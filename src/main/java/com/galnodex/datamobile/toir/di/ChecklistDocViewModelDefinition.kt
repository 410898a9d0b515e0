/*
 * Builds the checklist-document view model for Koin. The caller's four positional parameters come
 * first: a String, a Boolean, then two Strings. Twenty dependencies resolved from the scope follow
 * them. Each call constructs a new ChecklistDocViewModelImpl. Every argument is passed by
 * position, so this argument list has to follow that constructor's parameter order exactly.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.DefectLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocLogsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.OperateLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.RepairDocIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.UpdateChecklistLogUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2<Scope, ParametersHolder, T> is the function type behind Koin's
 * Scope.(ParametersHolder) -> T definition, so this object can be registered where a definition
 * lambda would otherwise be written.
 */
internal object ChecklistDocViewModelDefinition : Function2<Scope, ParametersHolder,
    ChecklistDocViewModel> {
  /**
   * elementAt reads by index, so the caller's parametersOf must supply four values in this order.
   * Koin throws if an index is missing. Each scope.get fails at this call if no definition for
   * that type is visible from the scope, and the view model is not built.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChecklistDocViewModel =
      ChecklistDocViewModelImpl(parameters.elementAt<String>(0, String::class),
      parameters.elementAt<Boolean>(1, Boolean::class),
      parameters.elementAt<String>(2, String::class), parameters.elementAt<String>(3, String::class),
      scope.get<GetChecklistDocDataUseCase>(),
      scope.get<GetUnitByIdUseCase>(), scope.get<GetNodeByIdUseCase>(), scope.get<GetChecklistDocLogsUseCase>(),
      scope.get<InsertChecklistLogUseCase>(), scope.get<UpdateChecklistLogUseCase>(),
      scope.get<ChecklistDocStatusByDocIdUpdater>(), scope.get<PhotoCreator>(), scope.get<ChecklistPhotoDbSaver>(),
      scope.get<GetImagesUseCase>(), scope.get<GetPreviewsUseCase>(),
      scope.get<DownloadImagesByIdFromFtpUseCase>(), scope.get<DownloadImagesByIdFromYandexDiskUseCase>(),
      scope.get<FileRepository>(), scope.get<SessionProvider>(), scope.get<SettingsManager>(),
      scope.get<Logger>(), scope.get<RepairDocIdsInChecklistFinder>(), scope.get<DefectLogIdsInChecklistFinder>(),
      scope.get<OperateLogIdsInChecklistFinder>())
}

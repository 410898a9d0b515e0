/*
 * Creates the unit card view model for Koin from one caller-supplied String and eight scope
 * dependencies. These load the unit, read images and previews, download images by id from FTP or
 * Yandex Disk, create photos, and reach the file repository and settings.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitCardViewModelDefinition : Function2<Scope, ParametersHolder, UnitCardViewModel> {
  /**
   * The String is taken from index 0 of the caller's parameters. The eight scope dependencies
   * follow in the positional order of the UnitCardViewModelImpl constructor and are fetched again
   * on every call.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): UnitCardViewModel =
      UnitCardViewModelImpl(parameters.elementAt<String>(0, String::class),
      scope.get<GetUnitByIdUseCase>(), scope.get<GetImagesUseCase>(), scope.get<GetPreviewsUseCase>(),
      scope.get<DownloadImagesByIdFromFtpUseCase>(), scope.get<DownloadImagesByIdFromYandexDiskUseCase>(),
      scope.get<PhotoCreator>(), scope.get<FileRepository>(), scope.get<SettingsManager>())
}

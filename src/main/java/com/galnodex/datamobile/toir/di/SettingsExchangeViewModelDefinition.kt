/*
 * Creates the exchange settings view model for Koin from eight scope dependencies. They are FTP
 * and Yandex Disk connection checks, extraction of a Yandex Disk token from a URI, an online
 * connection checker, file storage, settings, the accounting exchange provider and the license
 * provider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.CheckFtpConnectionUseCase
import com.galnodex.datamobile.toir.domain.usecases.CheckYandexDiskConnectionUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetYandexDiskTokenFromUriUseCase
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsExchangeViewModelDefinition : Function2<Scope, ParametersHolder,
    SettingsExchangeViewModel> {
  /**
   * No caller parameters are read. Every dependency is fetched from the scope on each invocation
   * and passed by position, so the order must follow the SettingsExchangeViewModelImpl
   * constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsExchangeViewModel =
      SettingsExchangeViewModelImpl(scope.get<CheckFtpConnectionUseCase>(),
      scope.get<CheckYandexDiskConnectionUseCase>(), scope.get<GetYandexDiskTokenFromUriUseCase>(),
      scope.get<OnlineConnectionChecker>(), scope.get<FileStorage>(), scope.get<SettingsManager>(),
      scope.get<AccountingExchangeProvider>(), scope.get<LicenseProvider>())
}

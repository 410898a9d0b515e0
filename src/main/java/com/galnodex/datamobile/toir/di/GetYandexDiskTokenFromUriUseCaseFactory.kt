/*
 * Koin factory for the use case that takes a Yandex Disk token from a link.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.GetYandexDiskTokenFromUriUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика получения токена Я.Диска из ссылки.
 */
internal object GetYandexDiskTokenFromUriUseCaseFactory :
    Function2<Scope, ParametersHolder, GetYandexDiskTokenFromUriUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetYandexDiskTokenFromUriUseCase {
        // The use case has no constructor dependencies, so neither the scope nor the parameters
        // are used, and every invoke constructs a new instance.
        return GetYandexDiskTokenFromUriUseCase()
    }
}

/*
 * Gives Koin a CheckYandexDiskConnectionUseCase, resolving both constructor arguments from the
 * calling scope and ignoring the passed parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.CheckYandexDiskConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика компонента проверки соединения с Я.Диском.
 */
internal object CheckYandexDiskConnectionUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckYandexDiskConnectionUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckYandexDiskConnectionUseCase {
        // Each get() infers the type it resolves from the constructor parameter at that position.
        return CheckYandexDiskConnectionUseCase(scope.get(), scope.get())
    }
}

/*
 * Koin factory that builds the online connection checker, taking all eleven of its constructor
 * dependencies from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика компонента проверки онлайн-подключения.
 */
internal object OnlineConnectionCheckerFactory :
    Function2<Scope, ParametersHolder, OnlineConnectionChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineConnectionChecker {
        // These arguments are positional, so the type each get() resolves follows the
        // constructor's parameter order, and adding or reordering a parameter changes what is
        // fetched.
        return OnlineConnectionChecker(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

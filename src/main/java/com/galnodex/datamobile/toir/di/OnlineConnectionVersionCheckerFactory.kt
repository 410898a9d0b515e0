/*
 * Koin factory for the component that checks the version during an online connection.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionVersionChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика компонента проверки версии при онлайн-подключении.
 */
internal object OnlineConnectionVersionCheckerFactory :
    Function2<Scope, ParametersHolder, OnlineConnectionVersionChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineConnectionVersionChecker {
        // The checker takes no constructor arguments, so the scope and parameters go unused, and
        // each invoke returns a fresh instance.
        return OnlineConnectionVersionChecker()
    }
}

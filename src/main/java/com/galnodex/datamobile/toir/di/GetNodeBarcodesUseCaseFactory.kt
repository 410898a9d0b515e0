/*
 * Koin factory that builds the use case listing a node's barcodes, taking its single dependency
 * from the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeBarcodesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для получения списка штрихкодов узла.
 */
internal object GetNodeBarcodesUseCaseFactory :
    Function2<Scope, ParametersHolder, GetNodeBarcodesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodeBarcodesUseCase {
        return GetNodeBarcodesUseCase(scope.get())
    }
}

/*
 * Koin factory lambda that builds a new BarcodeFormatter on each call, reading nothing from the
 * scope or the parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BarcodeFormatterFactory : (Scope, ParametersHolder) -> BarcodeFormatter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BarcodeFormatter {
        // Форматирование шк не требует зависимостей
        return BarcodeFormatter()
    }
}

/*
 * Creates a MaterialsDeleter for Koin from the material barcode repository and the material
 * repository, resolved by type from the invoking scope and passed in that order.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaterialsDeleterFactory : Function2<Scope, ParametersHolder, MaterialsDeleter> {

	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MaterialsDeleter {
		return MaterialsDeleter(
				scope.get<MaterialBarcodeDbRepository>(), scope.get<MaterialDbRepository>()
		)
	}
}

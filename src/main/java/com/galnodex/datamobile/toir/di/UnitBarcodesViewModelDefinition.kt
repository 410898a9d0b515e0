/*
 * Creates the unit barcodes view model for Koin from one caller-supplied String and the use cases
 * that list and delete unit barcodes.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteUnitBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitBarcodesUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitBarcodesViewModelDefinition : Function2<Scope, ParametersHolder,
    UnitBarcodesViewModel> {
  /**
   * Index 0 must hold a String. If the caller passes no parameters, elementAt throws before the
   * view model is constructed.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): UnitBarcodesViewModel =
      UnitBarcodesViewModelImpl(parameters.elementAt<String>(0, String::class), scope.get<GetUnitBarcodesUseCase>(),
      scope.get<DeleteUnitBarcodeUseCase>())
}

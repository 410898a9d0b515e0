/*
 * Creates the unit RFID view model for Koin from one caller-supplied String and the use cases that
 * list, delete and bind RFIDs for a unit.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.BindRfidToUnitUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.DeleteUnitRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidsUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids.UnitRfidsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids.UnitRfidsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitRfidsViewModelDefinition : Function2<Scope, ParametersHolder, UnitRfidsViewModel>
    {
  /**
   * Only index 0 is read, so any extra parameters are ignored. With no parameters at all,
   * elementAt throws and no view model is created.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): UnitRfidsViewModel =
      UnitRfidsViewModelImpl(parameters.elementAt<String>(0, String::class), scope.get<GetUnitRfidsUseCase>(),
      scope.get<DeleteUnitRfidUseCase>(), scope.get<BindRfidToUnitUseCase>())
}

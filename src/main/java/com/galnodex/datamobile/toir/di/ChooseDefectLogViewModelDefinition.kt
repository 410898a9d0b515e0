/*
 * Creates the defect-log chooser view model for Koin. It takes two caller-supplied Strings plus a
 * barcode lookup use case, the defect log database repository and a barcode formatter, all
 * resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByBarcodeUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChooseDefectLogViewModelDefinition : Function2<Scope, ParametersHolder,
    ChooseDefectLogViewModel> {
  /**
   * Both Strings are read by position. The caller's first two parametersOf values must be Strings,
   * given in this order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChooseDefectLogViewModel =
      ChooseDefectLogViewModelImpl(parameters.elementAt<String>(0, String::class),
      parameters.elementAt<String>(1, String::class),
      scope.get<GetDefectByBarcodeUseCase>(), scope.get<DefectLogDbRepository>(), scope.get<BarcodeFormatter>())
}

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.domain.usecases.toir.CheckNodesByUnitIdExistsUseCase

/** Функция проверки наличия конструкций единицы оборудования */
internal suspend fun SelectUnitViewModelImpl.checkNodesByUnitId(unitId: String) =
    checkNodesByUnitIdExistsUseCase.run(CheckNodesByUnitIdExistsUseCase.Params(unitId))

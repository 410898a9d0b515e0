package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByRfidUseCase

/** Функция загрузки единиц оборудования по меткам RFID. */
internal suspend fun SelectUnitViewModelImpl.loadUnitsByRfid(rfidData: RfidData) =
    getUnitsByRfidUseCase.run(GetUnitsByRfidUseCase.Params(rfidData))

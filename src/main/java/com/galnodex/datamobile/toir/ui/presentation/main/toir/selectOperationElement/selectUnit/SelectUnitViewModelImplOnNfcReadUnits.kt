package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByNfcUseCase

/** Функция загрузки единиц оборудования по меткам NFC. */
internal suspend fun SelectUnitViewModelImpl.loadUnitsByNfc(nfcData: NfcData) =
    getUnitsByNfcUseCase.run(GetUnitsByNfcUseCase.Params(nfcData))

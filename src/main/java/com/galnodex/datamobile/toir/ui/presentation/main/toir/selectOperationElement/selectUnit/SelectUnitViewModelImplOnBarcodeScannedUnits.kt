package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByBarcodeUseCase

/** Функция загрузки единиц оборудования по штрихкоду */
internal suspend fun SelectUnitViewModelImpl.loadUnitsByBarcode(barcodeData: BarcodeData) =
    getUnitsByBarcodeUseCase.run(GetUnitsByBarcodeUseCase.Params(barcodeData))

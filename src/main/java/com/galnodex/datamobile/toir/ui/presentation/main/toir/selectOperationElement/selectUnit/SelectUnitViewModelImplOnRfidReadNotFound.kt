package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

/** Функция отправляет событие не найдено по RFID */
internal suspend fun SelectUnitViewModelImpl.sendNotFoundByRfid(rfid: String) =
    sendEvent(SelectUnitViewModel.Event.SearchUnits.NotFoundByRfid(rfid))

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.domain.entities.NfcData

/** Функция отправляет событие не найдено по NFC */
internal suspend fun SelectUnitViewModelImpl.sendNotFoundByNfc(nfcData: NfcData) =
    sendEvent(
        SelectUnitViewModel.Event.SearchUnits.NotFoundByNfc(
            nfcData.records.joinToString { it.message },
        )
    )

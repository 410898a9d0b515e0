/*
 * Supplies the default power data for the RFID module. The result is a new RfidPowerData created
 * with no arguments and wrapped in Right, so this use case has no Failure branch.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.RfidPowerData

/**
 * Получение данных по мощности модуля RFID (значения по умолчанию).
 */
class GetRfidPowerDataUseCase(
    private val settingsManager: SettingsManager,
    private val rfidManager: RfidManager
) : UseCase<RfidPowerData, GetRfidPowerDataUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Either<Failure, RfidPowerData> {
        // A fresh instance is built on each call.
        return RfidPowerData().toRight()
    }

}

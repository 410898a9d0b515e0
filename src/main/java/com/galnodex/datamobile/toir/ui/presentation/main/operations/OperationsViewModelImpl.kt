/*
 * Builds the operations menu and turns a tapped menu entry into a navigation event, gated behind a
 * license check. Each tap logs the action and starts a coroutine through launchOnMain. It emits
 * CheckLicense.InProcess and runs the license use case inside withIo. On success it emits Finished
 * and then the navigation event; on failure it emits Failed and does not navigate.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase

class OperationsViewModelImpl(
    private val checkAppLicenseAccessUseCase: CheckAppLicenseAccessForOperationUseCase,
    private val logger: Logger,
) : OperationsViewModel() {

    override val componentName = "Операции =>"

    override fun loadOperationList() {
        logger.writeActionIfEnabled("$componentName Экран инициализирован")
        launchOnMain {
            // The published menu holds a single entry, SCANNER.
            sendEvent(Event.OperationListUpdated(listOf(OperationsMenu.SCANNER)))
        }
    }

    override fun handleOperationAction(operationDataItem: OperationDataItem) {
        logger.writeUserActionIfEnabled("$componentName Нажата операция: \"${operationDataItem.type}\"")
        launchOnMain {
            checkLicense {
                processOperationAction(operationDataItem)
            }
        }
    }

    private suspend fun processOperationAction(operationDataItem: OperationDataItem) {
        // Types other than SCANNER and RFID_SEARCH send no event, even though Finished has already
        // been sent.
        when (operationDataItem.type) {
            OperationsMenu.SCANNER -> sendEvent(Event.NavigateToOperation.Scanner)
            OperationsMenu.RFID_SEARCH -> sendEvent(Event.NavigateToOperation.RfidSearch)
            else -> Unit
        }
    }

    // Runs onSuccess only after the license check has passed.
    private suspend fun checkLicense(onSuccess: suspend () -> Unit) {
        sendEvent(Event.CheckLicense.InProcess)

        val result = withIo {
            checkAppLicenseAccessUseCase.run()
        }
        // The failure is passed on in Failed, and onSuccess is not called.
        if (result is Either.Left) {
            sendEvent(Event.CheckLicense.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(Event.CheckLicense.Finished)
            onSuccess()
        }
    }
}

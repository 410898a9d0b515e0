package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

/**
 * Nothing is saved here. The merchant id is only sent as an event.
 */
suspend fun LicenseViewModelImpl.saveMerchantId(merchantId: String) {
    sendEvent(LicenseViewModel.Event.MerchantUpdated(merchantId = merchantId))
}

/*
 * Callback that sends the action to stop reminders about checking the promo license, without
 * hiding any bottom sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

internal class DoNotRemindAction(
    private val actionHandler: LicenseActionHandler,
) : () -> Unit {
    override fun invoke() {
        actionHandler.handle(LicenseScreenAction.DoNotRemindToCheckPromoLicense)
    }
}

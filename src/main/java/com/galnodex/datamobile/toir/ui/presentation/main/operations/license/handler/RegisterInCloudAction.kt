/*
 * String callback that wraps the given email in a RegisterInCloud action and forwards it to the
 * license action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction

internal class RegisterInCloudAction(
    private val actionHandler: LicenseActionHandler,
) : (String) -> Unit {
    override fun invoke(email: String) {
        actionHandler.handle(LicenseScreenAction.RegisterInCloud(email))
    }
}

/*
 * Zero-argument callback that sends ShowSelectWorkMode to the action handler, so it can be passed
 * wherever a plain click lambda is expected.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler

internal class ShowSelectWorkModeAction(
    private val actionHandler: LicenseActionHandler,
) : () -> Unit{

    override fun invoke() {
        actionHandler.handle(LicenseScreenAction.ShowSelectWorkMode)
    }

}

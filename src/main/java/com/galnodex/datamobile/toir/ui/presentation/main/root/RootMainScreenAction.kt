/*
 * Lists the actions the root main screen can raise: four carry no data, and ShowLicenseWarning
 * carries a cloud state that may be null.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class RootMainScreenAction : ScreenAction {
    data object ShowConfirmExit : RootMainScreenAction()
    data object OpenMain : RootMainScreenAction()
    data object OpenSignIn : RootMainScreenAction()
    data class ShowLicenseWarning(val cloudState: CloudEvent?) : RootMainScreenAction()
    data object LogoutUser : RootMainScreenAction()
}

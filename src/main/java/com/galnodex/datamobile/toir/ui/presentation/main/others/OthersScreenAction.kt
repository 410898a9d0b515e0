/*
 * Lists the user intents the Others screen can send as ScreenAction values; each is a data object
 * with no payload, so matching in a when relies on the object alone.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class OthersScreenAction : ScreenAction {
    data object Init : OthersScreenAction()

    data object OpenSettings : OthersScreenAction()

    data object OpenLoadData : OthersScreenAction()
    data object OpenApplicationsStore : OthersScreenAction()

    data object OpenAboutApp : OthersScreenAction()
    data object OpenChangelog : OthersScreenAction()
    data object OpenLicense : OthersScreenAction()

    data object ConfirmUserLogout : OthersScreenAction()
}

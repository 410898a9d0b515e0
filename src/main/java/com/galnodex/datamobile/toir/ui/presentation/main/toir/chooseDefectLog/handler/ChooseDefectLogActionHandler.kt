/*
 * Turns a chosen defect log into navigation: a SelectDefectLog action closes this screen by
 * navigating up and hands the defect back to the previous screen as a ChooseDefectLog result.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogScreenAction

internal class ChooseDefectLogActionHandler(private val navigator: Navigator) :
    ScreenActionHandler<ChooseDefectLogScreenAction> {

    override fun handle(action: ChooseDefectLogScreenAction) {
        // Any other action type is ignored and causes no navigation.
        if (action is ChooseDefectLogScreenAction.SelectDefectLog) {
            navigator.navigateUp(NavigatorResult.ChooseDefectLog(action.defect))
        }
    }
}

/*
 * Defines the closed set of ScreenAction subtypes for the unit card screen, so a when over them
 * can be exhaustive; most are objects carrying no data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class UnitCardScreenAction : ScreenAction {
    data object Init : UnitCardScreenAction()
    data object CreatePhoto : UnitCardScreenAction()
    data object RequestShowImages : UnitCardScreenAction()
    /**
     * Carries a Context and a launcher that takes a Uri and yields a Boolean; as a data class, its
     * equality compares both.
     */
    data class RequestCreatePhoto(
        val context: Context,
        val intent: ManagedActivityResultLauncher<Uri, Boolean>
    ): UnitCardScreenAction()
    data object ShowImages: UnitCardScreenAction()
    /**
     * Carries an operation id, which the matching Request variant lacks.
     */
    data class NavigateToOperateTime(val operationId: String): UnitCardScreenAction()
    data object RequestNavigateToEnterOperateTime : UnitCardScreenAction()
    data object NavigateToRfid : UnitCardScreenAction()
    data object NavigateToNodes : UnitCardScreenAction()
    data object NavigateToBarcodes : UnitCardScreenAction()
    data object NavigateToRepair : UnitCardScreenAction()
    data class NavigateToDefect(val operationId: String): UnitCardScreenAction()
    data object RequestNavigateToRegisterDefect : UnitCardScreenAction()
}

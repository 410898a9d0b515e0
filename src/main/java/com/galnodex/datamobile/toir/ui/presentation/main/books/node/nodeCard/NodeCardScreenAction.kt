/*
 * Defines the closed set of actions the node card screen can dispatch as a ScreenAction, so a when
 * over them can be exhaustive. Several actions come in a Request form and a plain form, such as
 * RequestShowImages and ShowImages.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class NodeCardScreenAction : ScreenAction {
    data object Init : NodeCardScreenAction()

    /**
     * The launcher takes a Uri as input and yields a Boolean result.
     */
    data class RequestCreatePhoto(val context: Context, val intent: ManagedActivityResultLauncher<Uri, Boolean>) :
        NodeCardScreenAction()

    data object CreatePhoto : NodeCardScreenAction()

    data object NavigateToBarcodes : NodeCardScreenAction()

    data object NavigateToRfid : NodeCardScreenAction()

    data object RequestShowImages : NodeCardScreenAction()

    data object ShowImages : NodeCardScreenAction()

    data object RequestNavigateToRegisterDefect : NodeCardScreenAction()

    data object RequestNavigateToEnterOperateTime : NodeCardScreenAction()

    data object RequestNavigateToRepair : NodeCardScreenAction()

    /**
     * Both ids are required here, as in NavigateToOperateTime.
     */
    data class NavigateToDefect(val unitId: String, val operationId: String) : NodeCardScreenAction()

    data class NavigateToOperateTime(val unitId: String, val operationId: String) : NodeCardScreenAction()

    /**
     * Unlike the other navigation actions, unitId may be null.
     */
    data class NavigateToRepair(val unitId: String?) : NodeCardScreenAction()
}

/*
 * Defines the closed set of actions the operate-time entry screen can dispatch, each subtype
 * holding only the data that action needs. Because the class is sealed, a `when` over these
 * actions can be exhaustive without an else branch. Singleton actions are data objects, and
 * actions with arguments are data classes compared by value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class EnterOperateTimeScreenAction : ScreenAction {
    data object Init : EnterOperateTimeScreenAction()
    data object NavigateUp : EnterOperateTimeScreenAction()
    data class HandleNodeImageClick(val nodeId: String) : EnterOperateTimeScreenAction()
    data class HandleUnitImageClick(val unitId: String) : EnterOperateTimeScreenAction()
    data class ShowImages(
        val images: List<ImageData>,
        val itemId: String,
        val imageSource: ExchangeItemSource
    ) : EnterOperateTimeScreenAction()
    /**
     * Holds a Context and a Compose result launcher taking a Uri and returning a Boolean, so it
     * depends on live UI objects; CreatePhoto carries only the id and source.
     */
    data class RequestCreatePhoto(
        val id: String,
        val imageSource: ExchangeItemSource,
        val context: Context,
        val intent: ManagedActivityResultLauncher<Uri, Boolean>
    ) : EnterOperateTimeScreenAction()
    data class CreatePhoto(
        val id: String,
        val imageSource: ExchangeItemSource
    ) : EnterOperateTimeScreenAction()
    data object ShowInputOperateTime : EnterOperateTimeScreenAction()
    data object ShowSelectMeasure : EnterOperateTimeScreenAction()
    data object ShowInputComment : EnterOperateTimeScreenAction()
    data object RequestShowSelectMeasure : EnterOperateTimeScreenAction()
    data object RequestFinish : EnterOperateTimeScreenAction()
    data object StartGettingLocation : EnterOperateTimeScreenAction()
    data object StopGettingLocation : EnterOperateTimeScreenAction()
    data object HideLocationProgress : EnterOperateTimeScreenAction()
    /**
     * The location defaults to null, so this action can be sent without a location.
     */
    data class ApplyReceivedLocation(val location: Location? = null) : EnterOperateTimeScreenAction()
    data class RequestShowBlockedFailure(val failure: Failure) : EnterOperateTimeScreenAction()
    data object HandleBackPressed : EnterOperateTimeScreenAction()
}

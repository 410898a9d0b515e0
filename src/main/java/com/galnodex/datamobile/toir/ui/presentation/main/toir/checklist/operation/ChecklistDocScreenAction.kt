/*
 * Declares every action the checklist document screen can emit, as a sealed ScreenAction
 * hierarchy. Actions without data are singleton data objects. Actions with data are data classes
 * carrying ids, form data, locations, images or failures. Because the hierarchy is sealed, an
 * exhaustive when over it stops compiling when a new action is added.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class ChecklistDocScreenAction() : ScreenAction {
    data object Exit : ChecklistDocScreenAction()
    data object Init : ChecklistDocScreenAction()

    /**
     * Bundles the item id and image source with a Context and a launcher that takes a Uri and
     * returns a Boolean. As a data class, its equality also compares the Context and the launcher.
     */
    data class RequestCreatePhoto(
        val id: String,
        val imageSource: ExchangeItemSource,
        val context: Context,
        val intent: ManagedActivityResultLauncher<Uri, Boolean>
    ) : ChecklistDocScreenAction()

    data class CreateNodePhoto(val id: String) : ChecklistDocScreenAction()
    data class CreateUnitPhoto(val id: String) : ChecklistDocScreenAction()
    data class CreateOperationPhoto(val id: String) : ChecklistDocScreenAction()
    data class RequestShowBlockedFailure(val failure: Failure) : ChecklistDocScreenAction()
    data object RequestFirstStep : ChecklistDocScreenAction()
    data object RequestLastLogStep : ChecklistDocScreenAction()
    data object OpenOperateLogList : ChecklistDocScreenAction()
    data object OpenDefectLogList : ChecklistDocScreenAction()
    data object OpenRepairDocList : ChecklistDocScreenAction()

    data object ShowSelectOpenDocStep : ChecklistDocScreenAction()

    data object StartGettingLocation : ChecklistDocScreenAction()
    data object StopGettingLocation : ChecklistDocScreenAction()
    /**
     * location defaults to null, so the action can be built from the step's form data alone when
     * no fix was received.
     */
    data class ApplyReceivedLocation(
        val data: ChecklistStepFormData,
        val location: Location? = null
    ) : ChecklistDocScreenAction()

    data object HideLocationProgress : ChecklistDocScreenAction()
    data object ShowNext : ChecklistDocScreenAction()
    data object ShowPrevious : ChecklistDocScreenAction()
    /**
     * Each Input action is typed to one ChecklistStepFormData subtype, so a value cannot be sent
     * through the action for a different type.
     */
    data class InputBooleanValue(val formData: ChecklistStepFormData.BooleanType) :
        ChecklistDocScreenAction()

    data class InputIntValue(val formData: ChecklistStepFormData.IntegerType) : ChecklistDocScreenAction()

    data class InputFloatValue(val formData: ChecklistStepFormData.FloatType) : ChecklistDocScreenAction()

    data class InputStringValue(val formData: ChecklistStepFormData.StringType) :
        ChecklistDocScreenAction()

    /**
     * The ShowInput actions mirror the Input ones for string, integer and float, but BooleanType
     * has no ShowInput counterpart.
     */
    data class ShowInputStringValue(val formData: ChecklistStepFormData.StringType) :
        ChecklistDocScreenAction()

    data class ShowInputIntValue(val formData: ChecklistStepFormData.IntegerType) :
        ChecklistDocScreenAction()

    data class ShowInputFloatValue(val formData: ChecklistStepFormData.FloatType) :
        ChecklistDocScreenAction()

    data class HandleNodeImageClick(val nodeId: String) : ChecklistDocScreenAction()
    data class HandleUnitImageClick(val unitId: String) : ChecklistDocScreenAction()
    /**
     * The node, unit and operation image actions have the same shape but stay separate types, so a
     * handler can tell which kind of item owns the images.
     */
    data class ShowNodeImages(val images: List<ImageData>, val itemId: String) :
        ChecklistDocScreenAction()

    data class ShowUnitImages(val images: List<ImageData>, val itemId: String) :
        ChecklistDocScreenAction()

    data class ShowOperationImages(val images: List<ImageData>, val operationId: String) :
        ChecklistDocScreenAction()
}

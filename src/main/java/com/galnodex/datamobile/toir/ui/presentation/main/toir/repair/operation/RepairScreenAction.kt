/*
 * Defines the closed set of actions the repair-operation screen can send, as a sealed class
 * implementing ScreenAction, so a handler can match every case exhaustively with `when`. Actions
 * without input are data objects, single shared instances. Actions with input are data classes
 * whose payload is compared by value in equals and hashCode. That payload can be a repair type,
 * checklist doc, location, comment, material detail, images or photo target.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Subclasses must be declared in this package and module. Adding one breaks compilation of any
 * exhaustive `when` over this type until the new case is handled.
 */
sealed class RepairScreenAction : ScreenAction {
    data object Init : RepairScreenAction()
    data object Reload : RepairScreenAction()
    data object ShowSelectRepairTypes : RepairScreenAction()
    data object RequestShowSelectRepairTypes : RepairScreenAction()
    data class SelectRepairType(val repairType: RepairType) : RepairScreenAction()
    data class ChangeRepairType(val repairType: RepairType) : RepairScreenAction()
    data class RequestChangeRepairType(val repairType: RepairType) : RepairScreenAction()
    data object NavigateSelectDefect : RepairScreenAction()
    data object NavigateSelectMaterials : RepairScreenAction()
    data object TakeToWork : RepairScreenAction()
    data object ShowInputComment : RepairScreenAction()
    data object StartGettingLocation : RepairScreenAction()
    data object StopGettingLocation : RepairScreenAction()
    data object HideLocationProgress : RepairScreenAction()
    data object CompleteRepairWithoutChecklists : RepairScreenAction()
    data object ShowConfirmCompleteRepairWithoutChecklists : RepairScreenAction()
    data object CompleteRepair : RepairScreenAction()
    data object NavigateUp : RepairScreenAction()

    data class NavigateChecklistDoc(val doc: ChecklistDoc) : RepairScreenAction()
    data class RequestShowBlockedFailure(val failure: Failure) : RepairScreenAction()
    data class ApplyReceivedLocation(val location: Location) : RepairScreenAction()
    /**
     * The comment is nullable, so this action can carry no text at all, which is distinct from an
     * empty string.
     */
    data class ApplyComment(val comment: String?) : RepairScreenAction()
    data class HandleUnitImageClick(val unitId: String) : RepairScreenAction()
    data class HandleNodeImageClick(val nodeId: String) : RepairScreenAction()
    data class ShowConfirmChangeRepairTypeWithDeletingChecklists(val repairType: RepairType) :
        RepairScreenAction()

    data class ShowInputMaterialDetailQty(val materialDetail: RepairMaterialDetail) :
        RepairScreenAction()

    /**
     * Nothing here limits qty, so zero, negative or NaN values reach the handler unchanged.
     */
    data class ChangeMaterialQty(val materialDetail: RepairMaterialDetail, val qty: Float) :
        RepairScreenAction()

    /**
     * itemId and imageSource together identify which item the images belong to.
     */
    data class ShowImages(
        val images: List<ImageData>,
        val itemId: String,
        val imageSource: ExchangeItemSource
    ) : RepairScreenAction()

    /**
     * Holds a Context and a launcher that takes a Uri and yields a Boolean result. Any code that
     * keeps this action after dispatch also keeps that context reachable.
     */
    data class RequestCreatePhoto(
        val id: String,
        val imageSource: ExchangeItemSource,
        val context: Context,
        val intent: ManagedActivityResultLauncher<Uri, Boolean>
    ) : RepairScreenAction()

    /**
     * Carries the same id and source as RequestCreatePhoto but no context or launcher, so it
     * compares purely by those two values.
     */
    data class CreatePhoto(
        val id: String,
        val imageSource: ExchangeItemSource
    ) : RepairScreenAction()

}

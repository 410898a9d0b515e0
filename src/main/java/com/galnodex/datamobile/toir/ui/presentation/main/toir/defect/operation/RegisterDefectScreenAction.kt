/*
 * Lists every action the defect registration screen can send, as ScreenAction subtypes: steps with
 * no input are data objects, and steps that carry input are data classes. Because the class is
 * sealed, a when over these actions can be exhaustive, so a new subtype has to be handled wherever
 * such a when exists.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class RegisterDefectScreenAction : ScreenAction {

    data object Init : RegisterDefectScreenAction()

    data object ShowEditDescription : RegisterDefectScreenAction()

    data object ShowEditComment : RegisterDefectScreenAction()

    data object ShowSelectDefectType : RegisterDefectScreenAction()

    /**
     * Unlike CreatePhoto, this also carries a Context and a launcher that takes a Uri and yields a
     * Boolean. Equality therefore includes those objects as well as the id and source.
     */
    data class RequestCreatePhoto(
        val id: String,
        val imageSource: ExchangeItemSource,
        val context: Context,
        val intent: ManagedActivityResultLauncher<Uri, Boolean>
    ) :
        RegisterDefectScreenAction()

    data class RequestShowBlockedFailure(val failure: Failure) :
        RegisterDefectScreenAction()

    data object RequestShowSelectDefectType : RegisterDefectScreenAction()

    data class CreatePhoto(val id: String, val imageSource: ExchangeItemSource) :
        RegisterDefectScreenAction()

    /**
     * The images list is passed as given. Nothing here stops it from being empty.
     */
    data class ShowImages(
        val images: List<ImageData>,
        val itemId: String,
        val imageSource: ExchangeItemSource
    ) : RegisterDefectScreenAction()

    data object StartGettingLocation : RegisterDefectScreenAction()
    data object StopGettingLocation : RegisterDefectScreenAction()
    data object HideLocationProgress : RegisterDefectScreenAction()

    /**
     * location defaults to null, so ApplyReceivedLocation() with no argument is valid, and a
     * handler must accept a missing location.
     */
    data class ApplyReceivedLocation(val location: Location? = null) : RegisterDefectScreenAction()

    data object RequestFinish : RegisterDefectScreenAction()

    data object Exit : RegisterDefectScreenAction()

    data object HandleBackPressed : RegisterDefectScreenAction()

    data class HandleUnitImageClick(val unitId: String) : RegisterDefectScreenAction()

    data class HandleNodeImageClick(val nodeId: String) : RegisterDefectScreenAction()

    data object NavigateUp : RegisterDefectScreenAction()
}

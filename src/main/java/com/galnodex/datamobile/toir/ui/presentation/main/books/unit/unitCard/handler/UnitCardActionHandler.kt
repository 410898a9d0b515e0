/*
 * Turns unit card screen actions into work. Some actions go to UnitCardViewModel, navigation
 * actions open destinations built from the unit id in the screen state, and image actions either
 * request the image sheet through onRequestBottomSheet or start the camera. The sheet's photo
 * callbacks send RequestCreatePhoto and CreatePhoto back into handle, so the sheet and this class
 * drive each other through that callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardViewModel

class UnitCardActionHandler(
    private val screenState: UnitCardScreenState,
    private val viewModel: UnitCardViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (actionHandler: UnitCardActionHandler, event: UnitCardScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<UnitCardScreenAction> {

    /**
     * Runs synchronously and returns nothing. ShowImages can be sent from outside or reached by
     * re-entering handle from RequestShowImages.
     */
    override fun handle(action: UnitCardScreenAction) {
        when (action) {
            UnitCardScreenAction.Init -> viewModel.initialize()
            UnitCardScreenAction.RequestShowImages -> {
                // Images are read from screenState at call time. With at least one image, the
                // sheet is opened via ShowImages; with an empty list, the view model handles the
                // click instead.
                if (screenState.images.isNotEmpty()) {
                    handle(UnitCardScreenAction.ShowImages)
                } else {
                    viewModel.handleImageClick()
                }
            }

            // Request… actions go to the view model, while the matching Navigate… actions below
            // navigate and carry the operationId the destination needs.
            UnitCardScreenAction.RequestNavigateToEnterOperateTime -> viewModel.performEnterOperateTime()

            is UnitCardScreenAction.NavigateToDefect ->
                navigator.navigate(
                    AppDestinations.Main.Toir.RegisterDefect.data(
                        checklistLogId = null,
                        unitId = screenState.unitId,
                        nodeId = null,
                        operationId = action.operationId
                    )
                )

            UnitCardScreenAction.RequestNavigateToRegisterDefect ->
                viewModel.performRegisterDefect()

            is UnitCardScreenAction.NavigateToOperateTime ->
                navigator.navigate(
                    AppDestinations.Main.Toir.EnterOperateTime.data(
                        checklistLogId = null,
                        unitId = screenState.unitId,
                        nodeId = null,
                        operationId = action.operationId
                    )
                )

            // Repair gets no operationId. Like the other destinations it takes unitId from
            // screenState and passes null for checklistLogId and nodeId.
            UnitCardScreenAction.NavigateToRepair ->
                navigator.navigate(
                    AppDestinations.Main.Toir.Repair.data(
                        checklistLogId = null,
                        unitId = screenState.unitId,
                        nodeId = null
                    )
                )

            UnitCardScreenAction.NavigateToBarcodes ->
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.data(screenState.unitId)
                )

            UnitCardScreenAction.NavigateToRfid ->
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.UnitRfids.data(screenState.unitId)
                )

            UnitCardScreenAction.NavigateToNodes ->
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.Nodes.data(screenState.unitId)
                )

            // Nothing is shown here. The callback gets this handler along with the current image
            // list so the opened sheet can route its photo buttons back into handle.
            UnitCardScreenAction.ShowImages ->
                onRequestBottomSheet(this, UnitCardScreenEvent.BottomSheet.ShowImages(screenState.images))

            is UnitCardScreenAction.RequestCreatePhoto -> {
                // The file comes from the view model, and the launcher carried by the action
                // receives a URI pointing at it.
                val file = viewModel.getFileToTakePicture()
                val intent = action.intent
                // From API 24 on, file:// URIs can't be passed to the camera app, so a content URI is used
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must sit under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    FileProvider.getUriForFile(
                        action.context,
                        "com.galnodex.datamobile.toir.fileprovider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }
                intent.launch(uri)
            }

            // Sent by the image sheet's onCreatePhoto callback after the camera step.
            UnitCardScreenAction.CreatePhoto -> viewModel.createPhoto()
        }
    }
}

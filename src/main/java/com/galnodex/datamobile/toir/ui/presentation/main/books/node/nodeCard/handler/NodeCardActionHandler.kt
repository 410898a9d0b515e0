/*
 * Routes each node-card screen action to the view model, the navigator or the bottom-sheet
 * callback. Request-style actions ask the view model to decide what happens next. Navigate-style
 * actions take unitId and operationId from the action and nodeId from the screen state. Photo
 * capture runs in two steps through this handler: RequestCreatePhoto builds a URI for the view
 * model's target file and launches the action's launcher, then CreatePhoto tells the view model to
 * create the photo. The handler keeps no mutable state of its own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardViewModel

/**
 * Passes itself to onRequestBottomSheet so the sheet can send actions back into this same handler.
 */
class NodeCardActionHandler(
    private val screenState: NodeCardScreenState,
    private val viewModel: NodeCardViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (actionHandler: NodeCardActionHandler, event: NodeCardScreenEvent.BottomSheet) -> Unit
) : ScreenActionHandler<NodeCardScreenAction> {

    /**
     * nodeId is read from screenState on every call, so navigation uses the state's value at that
     * moment rather than one fixed at construction.
     */
    override fun handle(action: NodeCardScreenAction) {
        when (action) {
            is NodeCardScreenAction.Init -> {
                viewModel.initialize()
            }
            is NodeCardScreenAction.RequestNavigateToEnterOperateTime -> {
                viewModel.performEnterOperateTime()
            }
            is NodeCardScreenAction.NavigateToOperateTime -> {
                // The first positional argument is always null here, and unitId and operationId
                // come only from the action.
                navigator.navigate(
                    AppDestinations.Main.Toir.EnterOperateTime.data(
                        null,
                        unitId = action.unitId,
                        nodeId = screenState.nodeId,
                        operationId = action.operationId
                    )
                )
            }
            is NodeCardScreenAction.RequestNavigateToRegisterDefect -> {
                viewModel.performRegisterDefect()
            }
            is NodeCardScreenAction.NavigateToDefect -> {
                navigator.navigate(
                    AppDestinations.Main.Toir.RegisterDefect.data(
                        null,
                        unitId = action.unitId,
                        nodeId = screenState.nodeId,
                        operationId = action.operationId
                    )
                )
            }
            is NodeCardScreenAction.RequestNavigateToRepair -> {
                viewModel.performRepair()
            }
            is NodeCardScreenAction.NavigateToRepair -> {
                // Unlike the operate-time and defect destinations, repair receives no operationId.
                navigator.navigate(
                    AppDestinations.Main.Toir.Repair.data(
                        null,
                        unitId = action.unitId, nodeId = screenState.nodeId
                    )
                )
            }
            is NodeCardScreenAction.NavigateToBarcodes -> {
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.data(
                        nodeId = screenState.nodeId,
                    )
                )
            }
            is NodeCardScreenAction.NavigateToRfid -> {
                navigator.navigate(
                    AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Rfids.data(
                        nodeId = screenState.nodeId,
                    )
                )
            }
            is NodeCardScreenAction.ShowImages -> {
                // The images list is read from the state now and passed into the event, so the
                // sheet shows a snapshot of it.
                onRequestBottomSheet(
                    this,
                    NodeCardScreenEvent.BottomSheet.ShowImages(images = screenState.images)
                )
            }
            is NodeCardScreenAction.RequestShowImages -> {
                // With a non-empty list, the recursive call reaches the ShowImages branch and
                // opens the sheet. With an empty list, the view model decides what a click means.
                if (screenState.images.isNotEmpty()) {
                    handle(NodeCardScreenAction.ShowImages)
                } else {
                    viewModel.handleImageClick()
                }
            }
            is NodeCardScreenAction.RequestCreatePhoto -> {
                val imageFile = viewModel.fileToTakePicture
                val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(
                        action.context,
                        "com.galnodex.datamobile.toir.fileprovider",
                        imageFile
                    )
                } else {
                    Uri.fromFile(imageFile)
                }
                // The result does not come back here; the sheet's onCreatePhoto callback later
                // sends CreatePhoto.
                action.intent.launch(uri)
            }

            is NodeCardScreenAction.CreatePhoto -> {
                viewModel.createPhoto()
            }
        }
    }
}

/*
 * Shows the node card's bottom sheets. handle dispatches each BottomSheet event, and the only one
 * shown is ShowImages, which suspends on bottomSheetState.show with an image grid. The grid's
 * photo callbacks do no work of their own: they forward RequestCreatePhoto and then CreatePhoto to
 * the NodeCardActionHandler passed with the event, so all photo logic stays in that handler. The
 * option to take a photo depends on activity.hasCamera().
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.view.ImagesGridBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenAction

class NodeCardScreenBottomSheetHandler(
    private val screenState: NodeCardScreenState,
    private val bottomSheetState: AppBottomSheetState,
    val activity: AppActivity,

    ) {
    /**
     * The action handler is passed in with each event rather than held as a field, so the sheet
     * calls back into whichever handler raised the event.
     */
    suspend fun handle(
        event: NodeCardScreenEvent.BottomSheet, actionHandler: NodeCardActionHandler
    ) {
        when (event) {
            is NodeCardScreenEvent.BottomSheet.ShowImages -> showImages(
                actionHandler, event.images
            )
        }
    }

    private suspend fun showImages(
        actionHandler: NodeCardActionHandler, images: List<ImageData>
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(true) {
                // This lambda runs during composition, so hasCamera is evaluated when the sheet is
                // drawn rather than when the event arrived.
                ImagesGridBottomSheet(
                    images = images,
                    imageSource = ExchangeItemSource.BookItem.NodeBook,
                    canTakePhoto = activity.hasCamera(),
                    onRequestCreatePhoto = { context, intent ->
                        actionHandler.handle(
                            NodeCardScreenAction.RequestCreatePhoto(
                                context, intent
                            )
                        )
                    },
                    onCreatePhoto = {
                        actionHandler.handle(
                            NodeCardScreenAction.CreatePhoto
                        )
                    }
                )
            }
        )
    }
}

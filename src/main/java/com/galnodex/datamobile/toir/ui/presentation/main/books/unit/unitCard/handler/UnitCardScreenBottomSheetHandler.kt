/*
 * Opens bottom sheets requested by UnitCardActionHandler. For images it shows a grid whose photo
 * buttons send RequestCreatePhoto and CreatePhoto back to that same handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.view.ImagesGridBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenState

class UnitCardScreenBottomSheetHandler(
    private val screenState: UnitCardScreenState,
    private val bottomSheetState: AppBottomSheetState,
    private val activity: AppActivity,
) {

    /**
     * Suspends until bottomSheetState.show returns, so it must run in a coroutine. The action
     * handler is passed with each call rather than stored.
     */
    suspend fun handle(event: UnitCardScreenEvent.BottomSheet, actionHandler: UnitCardActionHandler) {
        when (event) {
            is UnitCardScreenEvent.BottomSheet.ShowImages -> showImages(actionHandler, event.images)
        }
    }

    private suspend fun showImages(actionHandler: UnitCardActionHandler, images: List<ImageData>) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom {
                // The images are the list carried by the event, not re-read from screenState.
                // canTakePhoto is evaluated from activity.hasCamera() whenever this content
                // composes. The grid's context and intent are wrapped unchanged into
                // RequestCreatePhoto, where the action handler builds the URI and launches.
                ImagesGridBottomSheet(
                    images = images,
                    imageSource = ExchangeItemSource.BookItem.UnitBook,
                    canTakePhoto = activity.hasCamera(),
                    onRequestCreatePhoto = { context, intent ->
                        actionHandler.handle(
                            UnitCardScreenAction.RequestCreatePhoto(
                                context,
                                intent
                            )
                        )
                    },
                    onCreatePhoto = { actionHandler.handle(UnitCardScreenAction.CreatePhoto) }
                )
            }
        )
    }
}

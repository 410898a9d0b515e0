/*
 * Keeps a mutable copy of the images it was given and publishes their files to the screen. A
 * deletion first removes the file inside withIo, then also removes the database record when the
 * source is an OperationItem. On success it drops the item from the copy and republishes the list.
 * A failed step only sends Failed and leaves the list unchanged.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.FileDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.OperationPhotoDbDeleter

class MediaPagerViewModelImpl(
    mediaList: List<ImageData>,
    private val imageSource: ExchangeItemSource,
    private val fileDeleter: FileDeleter,
    private val operationPhotoDbDeleter: OperationPhotoDbDeleter,
) : MediaPagerViewModel() {

    /**
     * A separate mutable copy lets deletions shrink the list that refresh publishes.
     */
    private val tempMediaList = mediaList.toMutableList()

    override fun refresh() {
        launchOnMain {
            sendEvent(Event.Loading)
            val list = tempMediaList.map { it.imageFile }
            sendEvent(Event.Loaded(list))
        }
    }

    override fun deleteMedia(position: Int) {
        launchOnMain {
            // The item is read before the background work so that the same entry is removed from
            // the list afterwards.
            val item = tempMediaList[position]
            val either = withIo {
                val fileResult = fileDeleter.run(item.imageFile)
                when (fileResult) {
                    is Either.Left -> Either.Left(fileResult.a)
                    is Either.Right -> {
                        // The database record is removed only for operation items
                        ifEitherOrNone(imageSource is ExchangeItemSource.OperationItem) {
                            operationPhotoDbDeleter.run(
                                imageSource as ExchangeItemSource.OperationItem,
                                item.image
                            )
                        }
                    }
                }
            }
            if (either is Either.Left) {
                sendEvent(Event.Failed(either.a))
            }
            if (either is Either.Right) {
                sendEvent(Event.MediaDeleted)
                // Removing the item before refresh makes the next Loaded event leave out the
                // deleted file.
                tempMediaList.remove(item)
                refresh()

                // After the last item is deleted, the screen gets an empty Loaded and also
                // NoPhotos.
                if (tempMediaList.isEmpty()) {
                    sendEvent(Event.NoPhotos)
                }
            }
        }
    }

}

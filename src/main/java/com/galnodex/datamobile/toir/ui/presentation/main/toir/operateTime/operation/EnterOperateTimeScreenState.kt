/*
 * Declares the operating-time entry screen's state, with read-only properties for the UI to
 * observe and mutators for a controller to change them. setData loads the log and its measures.
 * After that, the value, comment and measure can each be edited on its own. contentState switches
 * between loading and content separately from the data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class EnterOperateTimeScreenState : BaseScreenState() {
    abstract val checklistLogId: String?
    abstract val isImagesEnabled: Boolean
    abstract val contentState: ContentState

    abstract val operateLog: OperateLog?
    abstract val measures: List<Measure>?
    abstract val selectedMeasure: Measure?
    abstract val operateValue: Float?
    abstract val comment: String?
    abstract val images: List<ImageData>
    abstract val previews: List<ImageData>
    abstract val operationPhotos: List<ImageData>

    enum class ContentState {
        LOADING, CONTENT
    }

    /**
     * In the shown implementation, this also seeds the value, comment and selected measure from
     * the log.
     */
    abstract fun setData(operateLog: OperateLog, measures: List<Measure>)
    abstract fun updateMeasure(measure: Measure)
    abstract fun updateOperateValue(value: Float?)
    abstract fun updateComment(comment: String?)
    abstract fun setLoadingState()
    abstract fun setUsualState()
    /**
     * In the shown implementation, null empties the list, as it does for previews and operation
     * photos.
     */
    abstract fun updateImages(images: List<ImageData>?)
    abstract fun updatePreviews(previews: List<ImageData>?)
    abstract fun updateOperationPhotos(operationPhotos: List<ImageData>?)
}

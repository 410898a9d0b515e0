/*
 * Backs each scalar property with Compose mutable state and each image list with a snapshot list,
 * so composables that read them recompose when a mutator runs. The setters are private, so changes
 * go only through the overridden methods. setData copies values out of the loaded log, and each
 * update method overwrites one field.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog

class EnterOperateTimeScreenStateImpl(
    override val checklistLogId: String?,
    isImagesEnabled: Boolean,
    initialContentState: ContentState
) : EnterOperateTimeScreenState() {
    override var isImagesEnabled: Boolean by mutableStateOf(isImagesEnabled)
        private set
    override var contentState: ContentState by mutableStateOf(initialContentState)
        private set

    /**
     * This and the other data fields stay null until setData runs, so readers must handle the
     * state before loading.
     */
    override var operateLog: OperateLog? by mutableStateOf(null)
        private set
    override var measures: List<Measure>? by mutableStateOf(null)
        private set
    override var selectedMeasure: Measure? by mutableStateOf(null)
        private set
    override var operateValue: Float? by mutableStateOf(null)
        private set
    override var comment: String? by mutableStateOf(null)
        private set
    /**
     * Typed as SnapshotStateList, which still satisfies the abstract List, so observers see
     * element changes without the property being reassigned.
     */
    override val images: SnapshotStateList<ImageData> = mutableStateListOf()
    override val previews: SnapshotStateList<ImageData> = mutableStateListOf()
    override val operationPhotos: SnapshotStateList<ImageData> = mutableStateListOf()

    override fun setData(operateLog: OperateLog, measures: List<Measure>) {
        this.operateLog = operateLog
        // A log with no saved value starts at 0.0, so operateValue is non-null after setData,
        // though updateOperateValue can set it back to null.
        operateValue = operateLog.operateValue ?: 0.0F
        comment = operateLog.comment
        // The receiver is qualified because the parameter shadows the property. For example, with
        // no saved measure and two measures, selectedMeasure stays null.
        this@EnterOperateTimeScreenStateImpl.measures = measures
        // Without a saved measure, preselect the only available one
        selectedMeasure = operateLog.measure ?: (if (measures.size == 1) measures.first() else null)
    }

    override fun updateMeasure(measure: Measure) {
        selectedMeasure = measure
    }

    override fun updateOperateValue(value: Float?) {
        operateValue = value
    }

    override fun updateComment(comment: String?) {
        this.comment = comment
    }

    override fun setLoadingState() {
        contentState = ContentState.LOADING
    }

    override fun setUsualState() {
        contentState = ContentState.CONTENT
    }

    override fun updateImages(images: List<ImageData>?) {
        // Clearing before adding replaces the contents rather than appending to them, and a null
        // argument leaves the list empty.
        this.images.clear()
        images?.let { this.images.addAll(images) }
    }

    override fun updatePreviews(previews: List<ImageData>?) {
        this.previews.clear()
        previews?.let { this.previews.addAll(previews) }
    }

    override fun updateOperationPhotos(operationPhotos: List<ImageData>?) {
        this.operationPhotos.clear()
        operationPhotos?.let { this.operationPhotos.addAll(operationPhotos) }
    }
}

/*
 * Defines the observable state for a defect-registration screen. It holds a loading/content
 * switch, the defect log being edited with its selectable defect types, editable description and
 * comment text, and three image lists. setData loads the log and its type choices together, while
 * the update methods change one field at a time. isImagesEnabled and checklistLogId have no
 * setters, so each instance keeps the values it was built with.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class RegisterDefectScreenState : BaseScreenState() {
    enum class ContentState {
        LOADING, CONTENT
    }

    abstract val contentState: ContentState
    abstract val defectLog: DefectLog?
    abstract val defectTypes: List<DefectType>
    abstract val selectedDefectType: DefectType?
    abstract val description: String?
    abstract val comment: String?
    abstract val images: List<ImageData>
    abstract val previews: List<ImageData>
    abstract val operationPhotos: List<ImageData>
    abstract val isImagesEnabled: Boolean
    abstract val checklistLogId: String?

    abstract fun setLoadingState()
    abstract fun setUsualState()
    abstract fun setData(
        defectLog: DefectLog,
        defectTypes: List<DefectType>
    )

    abstract fun updateDefectType(defectType: DefectType)
    abstract fun updateDescription(description: String?)
    abstract fun updateComment(comment: String?)
    abstract fun updateImages(images: List<ImageData>?)
    abstract fun updatePreviews(previews: List<ImageData>?)
    abstract fun updateOperationPhotos(operationPhotos: List<ImageData>?)
}

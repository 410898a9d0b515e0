/*
 * Each scalar field sits in a Compose mutableStateOf holder and each list is a snapshot state
 * list, so composables that read the public getters recompose when values change. Writes go
 * through private setters, which only the overridden update and setData methods call. setData
 * copies the type, description and comment out of the log, and later update calls overwrite only
 * those copies.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType

class RegisterDefectScreenStateImpl(
    initialContentState: RegisterDefectScreenState.ContentState,
    isImagesEnabled: Boolean,
    initialChecklistLogId: String?
) : RegisterDefectScreenState() {
    private val contentStateHolder = mutableStateOf(initialContentState)
    private fun setContentState(value: ContentState) {
        contentStateHolder.value = value
    }

    override val contentState: ContentState
        get() = contentStateHolder.value

    private val defectLogHolder = mutableStateOf<DefectLog?>(null)
    private fun setDefectLog(value: DefectLog?) {
        defectLogHolder.value = value
    }

    override val defectLog: DefectLog?
        get() = defectLogHolder.value

    /**
     * The list is kept as a single instance that setData clears and refills, so observers holding
     * the reference see the new types.
     */
    override val defectTypes = emptyList<DefectType>().toMutableStateList()

    private val selectedDefectTypeHolder = mutableStateOf<DefectType?>(null)
    private fun setSelectedDefectType(value: DefectType?) {
        selectedDefectTypeHolder.value = value
    }
    override val selectedDefectType: DefectType?
        get() = selectedDefectTypeHolder.value
    private val descriptionHolder = mutableStateOf<String?>(null)
    private fun setDescription(value: String?) {
        descriptionHolder.value = value
    }
    override val description: String?
        get() = descriptionHolder.value
    private val commentHolder = mutableStateOf<String?>(null)
    private fun setComment(value: String?) {
        commentHolder.value = value
    }
    override val comment: String?
        get() = commentHolder.value

    /**
     * These lists are refilled in place rather than reassigned, so a reference a caller already
     * holds stays current.
     */
    override val images = mutableStateListOf<ImageData>()
    override val previews = mutableStateListOf<ImageData>()
    override val operationPhotos = mutableStateListOf<ImageData>()
    private val isImagesEnabledHolder = mutableStateOf(isImagesEnabled)
    override val isImagesEnabled: Boolean
        get() = isImagesEnabledHolder.value

    private val checklistLogIdHolder = mutableStateOf(initialChecklistLogId)
    override val checklistLogId: String?
        get() = checklistLogIdHolder.value

    /**
     * These methods only switch between the two content states and leave all loaded data
     * untouched.
     */
    override fun setLoadingState() {
        setContentState(ContentState.LOADING)
    }

    override fun setUsualState() {
        setContentState(ContentState.CONTENT)
    }

    override fun updateDefectType(defectType: DefectType) {
        setSelectedDefectType(defectType)
    }

    override fun updateDescription(description: String?) {
        setDescription(description)
    }

    override fun updateComment(comment: String?) {
        setComment(comment)
    }

    /**
     * A null argument empties the list because clear runs first and nothing is added back, so null
     * and an empty list give the same result.
     */
    override fun updateImages(images: List<ImageData>?) {
        this.images.clear()
        if (images != null) {
            this.images.addAll(images)
        }
    }

    override fun updatePreviews(previews: List<ImageData>?) {
        this.previews.clear()
        if (previews != null) {
            this.previews.addAll(previews)
        }
    }

    override fun updateOperationPhotos(operationPhotos: List<ImageData>?) {
        this.operationPhotos.clear()
        if (operationPhotos != null) {
            this.operationPhotos.addAll(operationPhotos)
        }
    }

    override fun setData(
        defectLog: DefectLog,
        defectTypes: List<DefectType>
    ) {
        this.setDefectLog(defectLog)
        // Clearing first means a second setData call leaves only the new types, with no duplicates
        // from the earlier call.
        this.defectTypes.clear()
        this.defectTypes.addAll(defectTypes)
        // This overwrites the user's current edits; for example, a log whose comment is null
        // resets the comment field to null even if text was typed before.
        this.setSelectedDefectType(defectLog.type)
        this.setDescription(defectLog.description)
        this.setComment(defectLog.comment)
    }

}

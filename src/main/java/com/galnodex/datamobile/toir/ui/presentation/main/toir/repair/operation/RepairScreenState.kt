/*
 * Declares the abstract state of the repair operation screen and a factory that builds its
 * implementation. Read-only properties expose the document, repair types, checklists, photos,
 * materials, selections and comment. Every change goes through the set and update methods.
 * ContentState has two values, LOADING and CONTENT, and the factory starts in LOADING unless told
 * otherwise.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class RepairScreenState : BaseScreenState() {
    /**
     * Nullable here, while setLoadedData requires a non-null doc.
     */
    abstract val repairDoc: RepairDoc?
    abstract val repairTypes: List<RepairType>
    abstract val checklistDocs: List<ChecklistDoc>
    abstract val operationPhotos: List<ImageData>
    abstract val previews: List<ImageData>
    abstract val images: List<ImageData>
    abstract val isShowGetMaterialButton: Boolean
    abstract val needToGetRepairMaterials: Boolean
    abstract val repairMaterialDetailList: List<RepairMaterialDetail>
    abstract val selectedRepairType: RepairType?
    abstract val selectedDefectLog: DefectLog?
    abstract val contentState: ContentState
    abstract val comment: String?
    abstract val isMaterialSelected: Boolean
    abstract val isDocInWork: Boolean
    abstract val isImagesEnabled: Boolean

    abstract fun setLoadingContentState()
    abstract fun setUsualContentState()
    /**
     * repairTypes may be null here while the repairTypes property is non-null, so the
     * implementation decides what a null list becomes.
     */
    abstract fun setLoadedData(
        repairDoc: RepairDoc,
        repairTypes: List<RepairType>?
    )

    abstract fun updateComment(comment: String?)
    /**
     * These take nullable lists while the matching properties are non-null, so each implementation
     * chooses what to store for null.
     */
    abstract fun updateOperationPhotos(operationPhotos: List<ImageData>?)
    abstract fun updatePreviews(previews: List<ImageData>?)
    abstract fun updateImages(images: List<ImageData>?)
    abstract fun updateRepairType(repairType: RepairType?)
    abstract fun updateDefectLog(defectLog: DefectLog?)
    /**
     * Receives RepairMaterialLog entries but the property holds RepairMaterialDetail, so the
     * argument can't be stored as is and must be turned into detail entries.
     */
    abstract fun updateRepairMaterialDetailList(selectedMaterials: List<RepairMaterialLog>)
    abstract fun updateChecklistDocs(checklistDocs: List<ChecklistDoc>?)

    enum class ContentState {
        LOADING,
        CONTENT
    }
}

/**
 * Creates an instance of [RepairScreenState].
 *
 * The function returns the abstract class [RepairScreenState], hiding the implementation
 * behind a common abstraction.
 */
fun createRepairScreenState(
    contentState: RepairScreenState.ContentState = RepairScreenState.ContentState.LOADING,
    needToGetRepairMaterials: Boolean,
    isImagesEnabled: Boolean,
): RepairScreenState {
    // Arguments are passed by position, so their order must match the RepairScreenStateImpl
    // constructor parameters.
    return RepairScreenStateImpl(
        contentState,
        needToGetRepairMaterials,
        isImagesEnabled
    )
}

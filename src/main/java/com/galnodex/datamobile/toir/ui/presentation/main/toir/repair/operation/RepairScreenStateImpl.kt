package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.orZero

/**
 * State of the repair operation screen.
 *
 * @property contentState Current state of content.
 * @property needToGetRepairMaterials Sign to get defect record materials or not.
 * @property isImagesEnabled Sign whether images and camera show enabled.
 * @property images List of comment images.
 * @property previews List of previewed images.
 * @property repairDoc Current repair document.
 * @property selectedDefectLog Current selected [DefectLog].
 * @property selectedRepairType Current selected [RepairType].
 * @property repairMaterialDetailList Details of current [RepairType] with selected materials (if present).
 * @property isMaterialSelected Sign of having materials selected.
 * @property isDocInWork Sign whether repair document status in IN_WORK mode or not.
 * @property comment Current comment.
 * @property repairTypes List of available repair types.
 * @property operationPhotos List of operation images.
 */
class RepairScreenStateImpl(
    initialContentState: RepairScreenState.ContentState,
    initialNeedToGetRepairMaterials: Boolean,
    initialsIsImagesEnabled: Boolean,
) : RepairScreenState() {

    // Private mutable state holder for internal use
    private val contentStateHolder: MutableState<ContentState> = mutableStateOf(initialContentState)
    private val needToGetRepairMaterialsHolder: MutableState<Boolean> =
        mutableStateOf(initialNeedToGetRepairMaterials)
    private val isImagesEnabledHolder: MutableState<Boolean> = mutableStateOf(initialsIsImagesEnabled)

    private val repairDocHolder: MutableState<RepairDoc?> = mutableStateOf(null)
    private val selectedDefectLogHolder: MutableState<DefectLog?> = mutableStateOf(null)
    private val selectedRepairTypeHolder: MutableState<RepairType?> = mutableStateOf(null)
    override val repairTypes: SnapshotStateList<RepairType> = mutableStateListOf()
    override val checklistDocs: SnapshotStateList<ChecklistDoc> = mutableStateListOf()
    override val repairMaterialDetailList: SnapshotStateList<RepairMaterialDetail> = mutableStateListOf()
    private val commentHolder: MutableState<String?> = mutableStateOf(null)
    override val images: SnapshotStateList<ImageData> = mutableStateListOf()
    override val previews: SnapshotStateList<ImageData> = mutableStateListOf()
    override val operationPhotos: SnapshotStateList<ImageData> = mutableStateListOf()

    // Private states
    private val isDocInWorkHolder: MutableState<Boolean> = mutableStateOf(false)
    /**
     * These two flags are derived and are recomputed only by updateRepairMaterialDetailList.
     */
    private val isMaterialSelectedHolder: MutableState<Boolean> = mutableStateOf(false)
    private val isShowGetMaterialButtonHolder: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Sets the current content state.
     *
     * @param state The new content state to set
     */
    private fun setContentState(state: ContentState) {
        contentStateHolder.value = state
    }

    override val contentState: ContentState get() = contentStateHolder.value
    override val needToGetRepairMaterials: Boolean get() = needToGetRepairMaterialsHolder.value
    override val isImagesEnabled: Boolean get() = isImagesEnabledHolder.value

    private fun setRepairDoc(doc: RepairDoc?) {
        repairDocHolder.value = doc
    }

    override val repairDoc: RepairDoc? get() = repairDocHolder.value

    private fun setSelectedDefectLog(log: DefectLog?) {
        selectedDefectLogHolder.value = log
    }

    override val selectedDefectLog: DefectLog? get() = selectedDefectLogHolder.value

    private fun setSelectedRepairType(type: RepairType?) {
        selectedRepairTypeHolder.value = type
    }

    override val selectedRepairType: RepairType? get() = selectedRepairTypeHolder.value

    private fun setComment(text: String?) {
        commentHolder.value = text
    }

    override val comment: String? get() = commentHolder.value

    private fun setDocInWork(inWork: Boolean) {
        isDocInWorkHolder.value = inWork
    }

    override val isDocInWork: Boolean get() = isDocInWorkHolder.value

    private fun setMaterialSelected(selected: Boolean) {
        isMaterialSelectedHolder.value = selected
    }

    override val isMaterialSelected: Boolean get() = isMaterialSelectedHolder.value

    private fun setShowGetMaterialButton(show: Boolean) {
        isShowGetMaterialButtonHolder.value = show
    }

    override val isShowGetMaterialButton: Boolean get() = isShowGetMaterialButtonHolder.value

    override fun setLoadingContentState() {
        setContentState(ContentState.LOADING)
    }

    override fun setUsualContentState() {
        setContentState(ContentState.CONTENT)
    }

    override fun updateImages(images: List<ImageData>?) {
        // The list is refilled in place, so the SnapshotStateList seen by readers stays the same
        // object. Null leaves it empty.
        this.images.clear()
        images?.let { this.images.addAll(it) }
    }

    override fun updatePreviews(previews: List<ImageData>?) {
        this.previews.clear()
        previews?.let { this.previews.addAll(it) }
    }

    override fun updateOperationPhotos(operationPhotos: List<ImageData>?) {
        this.operationPhotos.clear()
        operationPhotos?.let { this.operationPhotos.addAll(it) }
    }

    override fun setLoadedData(
        repairDoc: RepairDoc,
        repairTypes: List<RepairType>?,
    ) {
        setRepairDoc(repairDoc)
        // Must be set before updateRepairType below, because that call recomputes
        // isShowGetMaterialButton, which reads isDocInWork.
        setDocInWork(repairDoc.docStatus == RepairDocStatus.IN_WORK)

        this.repairTypes.clear()
        repairTypes?.let { this.repairTypes.addAll(it) }

        setSelectedDefectLog(repairDoc.defectLog)
        // This also rebuilds the material details from the repair type alone, with no selected
        // materials.
        updateRepairType(repairDoc.repairType)
        setComment(repairDoc.comment)

        // The content state is switched only after every field is filled.
        setContentState(ContentState.CONTENT)
    }

    override fun updateRepairMaterialDetailList(selectedMaterials: List<RepairMaterialLog>) {
        repairMaterialDetailList.clear()

        // all needed materials from repair type (none when materials are to be got):
        val neededMaterials = selectedRepairType?.materials?.takeUnless {
            // When materials are still to be got, the repair type's own materials are ignored, so
            // only the selected ones get listed.
            needToGetRepairMaterials
        }.orEmpty()

        // copy of user selected materials that are used to fill details:
        val separatedMaterials = selectedMaterials
            .toMutableList()

        // materials from repair type with details:
        val filledMaterials = neededMaterials
            .mapNotNull { neededMaterial ->
                neededMaterial.material?.let {
                    // Pairs with the first selected log that has the same materialId. Since the
                    // match is removed below, each selected log pairs at most once, even when two
                    // needed entries share a materialId.
                    val material = separatedMaterials.find {
                        it.materialId == neededMaterial.materialId
                    }

                    // Only unpaired logs stay for the additional entries. With no match, material
                    // is null and nothing is removed.
                    separatedMaterials.remove(material)

                    // For example, needed A and B with selected A and C give [A with its
                    // selection, B without one, C as additional]. Needed entries without a
                    // material object are dropped.
                    RepairMaterialDetail(
                        requiredMaterial = neededMaterial,
                        selectedMaterial = material,
                    )
                }
            }

        // complete details list with filled materials:
        repairMaterialDetailList.addAll(filledMaterials)

        // add selected materials that not present in repair type materials to details list;
        repairMaterialDetailList.addAll(
            separatedMaterials.mapNotNull { additionalSelectedMaterial ->
                additionalSelectedMaterial.material?.let {
                    // Additional entries have no needed material. Selected logs without a material
                    // object are dropped.
                    RepairMaterialDetail(
                        requiredMaterial = null,
                        selectedMaterial = additionalSelectedMaterial,
                    )
                }
            },
        )

        updateIsMaterialSelected()
        // Reads isMaterialSelected, so it has to run after the call above.
        updateIsShowGetMaterialButton()
    }

    /**
     * Updates the [isMaterialSelected] property with true if at least one material is present in the list and has defined qty.
     */
    private fun updateIsMaterialSelected() {
        setMaterialSelected(
            if (repairMaterialDetailList.isEmpty()) {
                false
            } else {
                repairMaterialDetailList.any {
                    // A missing selection or quantity counts as zero. Only a positive quantity
                    // marks materials as selected.
                    it.selectedMaterial?.selectedQty.orZero() > 0f
                }
            },
        )
    }

    /**
     * Updates the [isShowGetMaterialButton] property with true if materials are to be got,
     * none is selected and the document is not in work.
     */
    private fun updateIsShowGetMaterialButton() {
        setShowGetMaterialButton(
            needToGetRepairMaterials && !isMaterialSelected && !isDocInWork,
        )
    }

    override fun updateDefectLog(defectLog: DefectLog?) {
        setSelectedDefectLog(defectLog)
    }

    override fun updateComment(comment: String?) {
        setComment(comment)
    }

    override fun updateRepairType(repairType: RepairType?) {
        setSelectedRepairType(repairType)
        // Changing the repair type always drops previously selected materials.
        updateRepairMaterialDetailList(emptyList())
    }

    override fun updateChecklistDocs(checklistDocs: List<ChecklistDoc>?) {
        this.checklistDocs.clear()
        checklistDocs?.let { this.checklistDocs.addAll(it) }
    }
}

package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Represents the screen state for checklist document operations.
 *
 * This abstract class manages the UI state for the checklist workflow including:
 * - Content loading state
 * - Step navigation and form data management
 * - Image attachment and preview handling
 * - Operation/repair ID management
 * - Barcode and NFC integrations
 *
 * Key Responsibilities:
 *
 * 1. Content state management:
 *    - Tracks loading vs content display states
 *
 * 2. Checklist navigation:
 *    - Manages current step index and step count
 *    - Controls form data for different step types
 *    - Provides step-specific log data
 *
 * 3. Resource management:
 *    - Manages attached images and previews
 *    - Controls operation ID references
 *    - Maintains repair-related references (unit/node)
 *
 * 4. Integration points:
 *    - Handles barcode scan data events
 *    - Manages NFC read events
 *
 * Implementation:
 * - State updates should be performed through provided update methods
 */
abstract class ChecklistDocScreenState : BaseScreenState() {

    // Content State

    /** Current loading/content state of the screen */
    abstract val contentState: ContentState

    // Checklist Document State

    /** The main checklist document being operated on */
    abstract val checklistDoc: ChecklistDoc?

    /** Index of the current step within the checklist */
    abstract val currentStepIndex: Int?

    /** Total number of steps in the current checklist */
    abstract val stepCount: Int

    // Step Form Data State

    /** Form data for the current checklist step */
    abstract val stepFormData: ChecklistStepFormData?

    /** Current step template definition */
    abstract val currentStep: ChecklistStep?

    /** Current step log data */
    abstract val currentStepLog: ChecklistLog?

    // Attachments State

    /** Main images associated with the checklist */
    abstract val images: List<ImageData>

    /** Preview versions of the attached images */
    abstract val previews: List<ImageData>

    /** Operation-specific photo attachments */
    abstract val operationPhotos: List<ImageData>

    // Repair-related State

    /** Related repair unit information */
    abstract val repairUnit: Unit?

    /** Related repair node information */
    abstract val repairNode: Node?

    // UI Mode State

    /** Flag indicating if screen is in repair mode */
    abstract val isFromRepair: Boolean

    /** Configuration flag for image capture functionality */
    abstract val isImagesEnabled: Boolean

    // Content State Methods

    /**
     * Sets screen to loading state
     */
    abstract fun setLoadingContentState()

    /**
     * Sets screen to standard content display state
     */
    abstract fun setUsualContentState()

    // Data Update Methods

    /**
     * Handles barcode scanning results
     * @param data The barcode scan data captured
     */
    abstract fun updateBarcodeScanned(data: BarcodeData)

    /**
     * Updates the main checklist document reference
     * @param checklistDoc The document to set as current
     */
    abstract fun updateChecklistDoc(checklistDoc: ChecklistDoc?)

    /**
     * Sets the total number of steps in the checklist
     */
    abstract fun updateStepCount(count: Int)

    /**
     * Updates the current step state:
     * - Step index
     * - Step template definition
     * - Step log values
     */
    abstract fun updateStepData(
        stepIndex: Int,
        step: ChecklistStep,
        stepLog: ChecklistLog?
    )

    /**
     * Updates the form data for the current step
     * @param data New form data configuration
     */
    abstract fun updateStepFormData(data: ChecklistStepFormData)

    /**
     * Handles NFC tag read operations
     * @param nfcData The NFC data read
     */
    abstract fun updateNfcRead(nfcData: NfcData)

    /**
     * Updates main checklist images collection
     * @param images New image set
     */
    abstract fun updateImages(images: List<ImageData>)

    /**
     * Updates images together with their source
     * @param images New image set
     * @param imageSource Source of the images
     */
    abstract fun updateImages(images: List<ImageData>, imageSource: ExchangeItemSource)

    /**
     * Updates preview versions of images
     * @param previews New preview image set
     */
    abstract fun updatePreviews(previews: List<ImageData>)

    // Operation ID Management

    /**
     * Updates repair document IDs
     * @param operationIds List of repair document IDs to set
     */
    abstract fun updateRepairDocIds(operationIds: List<String>)

    /**
     * Updates operation log IDs
     * @param operationIds List of operate log IDs to set
     */
    abstract fun updateOperateLogIds(operationIds: List<String>)

    /**
     * Updates defect log IDs
     * @param operationIds List of defect log IDs to set
     */
    abstract fun updateDefectLogIds(operationIds: List<String>)

    /**
     * Updates related repair unit
     */
    abstract fun updateRepairUnit(repairUnit: Unit?)

    /**
     * Updates related repair node
     */
    abstract fun updateRepairNode(repairNode: Node?)

    /**
     * Enumeration of possible content display states
     */
    enum class ContentState {
        // Only these two states exist, so an exhaustive when over contentState needs just these
        // branches, and adding a value makes every such when fail to compile until it is handled.
        LOADING,
        CONTENT
    }
}

/**
 * Starts in LOADING unless a content state is given; callers see only the abstract type.
 */
fun getChecklistDocScreenState(
    contentState: ChecklistDocScreenState.ContentState = ChecklistDocScreenState.ContentState.LOADING,
    isFromRepair: Boolean,
    isImagesEnabled: Boolean,
): ChecklistDocScreenState {
    return ChecklistDocScreenStateImpl(
        initialContentState = contentState,
        isFromRepair = isFromRepair,
        isImagesEnabled = isImagesEnabled
    )
}

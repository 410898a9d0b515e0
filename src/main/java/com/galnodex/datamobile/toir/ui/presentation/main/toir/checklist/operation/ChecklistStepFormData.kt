/*
 * Closed set of input/output states for one checklist operation step, one subclass per value kind;
 * toDbStringValue maps each state to the string stored for the step, or to null.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

/**
 * Модель данных о состоянии ввода/вывода данных этапа операции.
 */
sealed class ChecklistStepFormData {
    /**
     * Marks a step that has no input; it carries no value and is stored as null.
     */
    data object None : ChecklistStepFormData()

    data class StringType(
        val value: String?
    ) : ChecklistStepFormData()

    data class FloatType(
        val value: Float?
    ) : ChecklistStepFormData()

    data class IntegerType(
        val value: Int?
    ) : ChecklistStepFormData()

    data class BooleanType(
        val value: Boolean?
    ) : ChecklistStepFormData()

    /**
     * Photo paths are not turned into a stored string; toDbStringValue returns null for this
     * state.
     */
    data class PhotoType(
        val photoPaths: List<String>?
    ) : ChecklistStepFormData()

    data class BarcodeType(
        val value: String?
    ) : ChecklistStepFormData()

    /**
     * Repair, defect and operate steps hold only a document count, not an entered value, so
     * toDbStringValue returns null for all three.
     */
    data class RepairType(
        val docsCount: Int
    ) : ChecklistStepFormData()

    data class DefectType(
        val docsCount: Int
    ) : ChecklistStepFormData()

    data class OperateType(
        val docsCount: Int
    ) : ChecklistStepFormData()
}

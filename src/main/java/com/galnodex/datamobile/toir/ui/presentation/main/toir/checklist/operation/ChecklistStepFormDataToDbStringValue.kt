/*
 * Converts a step's form state into the string saved for that step, with null wherever the state
 * has no single value to write.
 */
@file:JvmName("ChecklistStepFormDataKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.extensions.toStringWithoutExponent

/**
 * The when covers every subclass of the sealed class, so a new subclass will not compile until a
 * branch is added here.
 */
fun ChecklistStepFormData.toDbStringValue(): String? {
    return when (this) {
        ChecklistStepFormData.None -> null
        is ChecklistStepFormData.StringType -> value
        is ChecklistStepFormData.FloatType -> value?.toStringWithoutExponent()
        is ChecklistStepFormData.IntegerType -> value?.toString()
        is ChecklistStepFormData.BooleanType -> value?.toString()
        is ChecklistStepFormData.PhotoType -> null
        is ChecklistStepFormData.BarcodeType -> value
        is ChecklistStepFormData.RepairType -> null
        is ChecklistStepFormData.DefectType -> null
        is ChecklistStepFormData.OperateType -> null
    }
}

package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

// Preview composables for the checklist document step rows, each wrapping
// its content in the app theme.

@Composable
private fun ChecklistDocScreenStepStringBetweenPagePreview() {
    // Every preview here passes the same workPageList and the same five selection samples and
    // changes only localWorkPageObj. Any visual difference between two previews therefore comes
    // from that one object. Keep the shared arguments identical when adding a preview, or
    // side-by-side comparison stops meaning anything.
    AppThemePreview {
        // isSmallScreen is true in every preview in this file, so none of them renders the layout
        // used when it is false. Add a separate preview if that branch needs checking.
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.betweenWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

/**
 * This differs from the previous preview only in using the end sample instead of the between
 * sample as the current page. Together the two show the string step both in the middle of
 * workPageList and at its end.
 */
@Composable
private fun ChecklistDocScreenStepStringLastPagePreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.endWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

@Composable
private fun ChecklistDocScreenStepFloatPreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.floatWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

@Composable
private fun ChecklistDocScreenStepIntPreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.intWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

/**
 * The three boolean previews cover false, true and null. The row with no answer yet is rendered
 * next to both answered states.
 */
@Composable
private fun ChecklistDocScreenStepBooleanFalsePreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.booleanFalseWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

@Composable
private fun ChecklistDocScreenStepBooleanTruePreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.booleanTrueWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

/**
 * Null is kept as its own case rather than folded into false. Keep this preview when changing how
 * boolean steps are drawn, so the unanswered look stays visible.
 */
@Composable
private fun ChecklistDocScreenStepBooleanNullPreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.booleanNullWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

@Composable
private fun ChecklistDocScreenStepPhotoPreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.photoWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

/**
 * chooseBarcode is supplied to every preview, not only this one. This is the only preview whose
 * current page is the barcode sample.
 */
@Composable
private fun ChecklistDocScreenStepBarcodePreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.barcodeWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

/**
 * The repair, defect and operate previews reuse the same selection samples as the typed value
 * steps. Only the page object tells these steps apart.
 */
@Composable
private fun ChecklistDocScreenStepRepairPreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.repairWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

@Composable
private fun ChecklistDocScreenStepDefectPreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.defectWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

@Composable
private fun ChecklistDocScreenStepOperatePreview() {
    AppThemePreview {
        Content(
            localWorkPageObj = WorkPageObjStyleSamples.operateWorkPageObjSample,
            workPageList = WorkPageObjStyleSamples.workPageListSample,
            chooseString = DocSelectionItemSample.stringSelectionSample,
            chooseInt = DocSelectionItemSample.intSelectionSample,
            chooseFloat = DocSelectionItemSample.floatSelectionSample,
            chooseBoolean = DocSelectionItemSample.booleanSelectionSample,
            chooseBarcode = DocSelectionItemSample.barcodeSelectionSample,
            isSmallScreen = true,
        )
    }
}

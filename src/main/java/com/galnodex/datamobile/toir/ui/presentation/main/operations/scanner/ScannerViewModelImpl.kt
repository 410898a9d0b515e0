/*
 * Concrete scanner view model whose only addition is the component name label.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

class ScannerViewModelImpl : ScannerViewModel() {

    override val componentName: String = "Сканер =>"
}

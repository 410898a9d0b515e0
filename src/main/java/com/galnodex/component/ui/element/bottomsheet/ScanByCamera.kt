/*
 * Runs the camera-scan callback when one is set, and otherwise does nothing.
 */
package com.galnodex.component.ui.element.bottomsheet

internal class ScanByCamera(private val onScanByCameraClicked: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onScanByCameraClicked?.invoke()
    }
}

package com.galnodex.datamobile.toir.core

import android.app.Activity
import android.content.Intent
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartZxingCameraScannerContractTest {

    private val contract = StartZxingCameraScannerContract()

    @Test
    fun cameraResultBecomesBarcodeWithLeadingSpaceTrimmed_cancelGivesNull() {
        val result = Intent()
            .putExtra("barcode", "  4601234567893 ")
            .putExtra("barcode_type", BarcodeType.EAN)

        assertEquals(
            BarcodeData("4601234567893 ", BarcodeType.EAN),
            contract.parseResult(Activity.RESULT_OK, result)
        )
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, result))
    }
}

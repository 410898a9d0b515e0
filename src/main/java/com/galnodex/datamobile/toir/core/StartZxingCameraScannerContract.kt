/*
 * Launches the ZXing camera scanner screen and turns its returned intent extras into barcode data.
 * A cancelled result or a missing intent gives null.
 */
package com.galnodex.datamobile.toir.core

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.datamobile.toir.ui.presentation.main.zxingScanner.ZxingCameraScannerActivity

open class StartZxingCameraScannerContract : ActivityResultContract<Unit, BarcodeData?>() {

    override fun createIntent(context: Context, input: Unit) =
        Intent(context, ZxingCameraScannerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): BarcodeData? = when {
        intent != null && resultCode == Activity.RESULT_OK -> {
            // A missing barcode extra gives null even on RESULT_OK. Leading whitespace is trimmed,
            // so "  123" becomes "123".
            val barcode = intent.getStringExtra("barcode")?.trimStart()
            val type = intent.getSerializableExtra("barcode_type") as BarcodeType
            barcode?.let {
                BarcodeData(
                    it,
                    type
                )
            }
        }
        else -> null
    }

}

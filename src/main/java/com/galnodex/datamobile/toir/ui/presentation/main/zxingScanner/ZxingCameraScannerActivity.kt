/*
 * Camera screen that scans one barcode and hands it back to the activity that started it. onCreate
 * creates a ZXingScannerView and places it inside the layout's scanner_container frame. onResume
 * registers this activity as the result handler and starts the camera, and onPause stops it, so
 * the camera runs only while the screen is in the foreground. When a code is decoded, handleResult
 * maps the ZXing format to the app's BarcodeType, puts the text and type into the result intent,
 * returns RESULT_OK and closes the screen.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.zxingScanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.logger.Logger
import me.dm7.barcodescanner.zxing.ZXingScannerView
import me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler
import org.koin.android.ext.android.inject

class ZxingCameraScannerActivity : FragmentActivity(), ResultHandler {
    private lateinit var scannerView: ZXingScannerView
    /**
     * Label written to the logger when the screen is created.
     */
    private val componentName = "Экран камеры сканера"

    private val logger: Logger by inject()

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        logger.writeActionIfEnabled(componentName)
        // Passing false lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Устанавливаем переменную с view
        scannerView = ZXingScannerView(this@ZxingCameraScannerActivity)
        // Устанавливаем макет для activity
        setContentView(R.layout.activity_zxing_camera_scanner)
        // The cast assumes scanner_container is a FrameLayout; any other view type throws
        // ClassCastException here.
        val contentFrame = findViewById<View>(R.id.scanner_container) as FrameLayout
        contentFrame.addView(scannerView)
    }

    override fun onResume() {
        super.onResume()
        scannerView.setResultHandler(this)  // Обработчик результата сканирования
        scannerView.startCamera()  // Начать сканирование
    }

    // Если activity ушел из фокуса, то закрываем камеру и приостанавливаем сканирование
    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        // определение типа штрихкода
        val barcodeType = when (rawResult.barcodeFormat) {
            BarcodeFormat.PDF_417 -> BarcodeType.PDF417  // PDF 417 - dataMatrix отдельно
            BarcodeFormat.DATA_MATRIX -> BarcodeType.DATA_MATRIX
            // EAN-13 and EAN-8 both become EAN, and every other format, for example QR_CODE, is
            // reported as CODE128.
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8 -> BarcodeType.EAN
            else -> BarcodeType.CODE128
        }
        val resultIntent = Intent()
        // Callers must read the "barcode" and "barcode_type" keys to get the scanned text and its
        // type.
        resultIntent.putExtra("barcode", rawResult.text)
        resultIntent.putExtra("barcode_type", barcodeType)
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}

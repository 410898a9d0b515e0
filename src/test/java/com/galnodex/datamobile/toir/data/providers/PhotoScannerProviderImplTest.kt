package com.galnodex.datamobile.toir.data.providers

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoScannerProviderImplTest {

    @Test
    fun `the camera scanner's answer reaches the callback as a barcode without leading blanks`() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // Stands in for the camera activity: answers every launch at once.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(
                requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?
            ) {
                dispatchResult(requestCode, Activity.RESULT_OK,
                    Intent().putExtra("barcode", "  4600123").putExtra("barcode_type", BarcodeType.EAN))
            }
        }
        val received = mutableListOf<BarcodeData?>()
        val provider = PhotoScannerProviderImpl(registry, owner) { received += it }
        owner.lifecycle.currentState = Lifecycle.State.RESUMED

        provider.launchCameraScanner()

        assertEquals(listOf(BarcodeData("4600123", BarcodeType.EAN)), received)
    }
}

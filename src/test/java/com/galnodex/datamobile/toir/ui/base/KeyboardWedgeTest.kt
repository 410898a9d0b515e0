package com.galnodex.datamobile.toir.ui.base

import android.os.Looper
import android.view.KeyEvent
import com.galnodex.component.bus.KeyEventBus
import com.galnodex.component.bus.KeyEventBusImpl
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.ScannerManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudRetrofitLog
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class WedgeTestActivity : BaseActivity()

@RunWith(RobolectricTestRunner::class)
class KeyboardWedgeTest {

    private val events = mutableListOf<ActivityEvent>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun keysTypedByAScannerInCursorModeBecomeOneBarcode() {
        // A scanner in keyboard mode types the code fast (10 ms apart) and ends it with Enter.
        assertEquals(
            listOf(ActivityEvent.BarcodeScanned(BarcodeData("a12"))),
            scanInCursorMode(KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER)
        )
    }

    @Test
    fun aKeyWithoutALabelAddsNothingToTheBarcodeAndASpaceStaysInIt() {
        assertEquals(
            listOf(ActivityEvent.BarcodeScanned(BarcodeData("a 12"))),
            scanInCursorMode(
                KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_F1,
                KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER
            )
        )
    }

    @Test
    fun aKeyReleaseReachesTheKeyUpListeners() {
        val activity = startWedgeActivity()
        val released = mutableListOf<Int>()
        GlobalContext.get().get<KeyEventBus>().listenKeyUp { keyCode, _ -> released += keyCode; true }

        activity.dispatchKeyEvent(KeyEvent(1_000L, 1_000L, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0))

        assertEquals(listOf(KeyEvent.KEYCODE_A), released)
    }

    /** The barcodes that [codes], pressed 10 ms apart in cursor mode, give the activity. */
    private fun scanInCursorMode(vararg codes: Int): List<ActivityEvent.BarcodeScanned> {
        runBlocking {
            newTestSettingsManager().device().apply {
                saveUseScannerAsCursor(true)
                saveScannerCursorSensitivity(100)
            }
        }
        val activity = startWedgeActivity()

        var time = 1_000L
        for (code in codes) {
            activity.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0))
            time += 10
        }
        shadowOf(Looper.getMainLooper()).idle()

        return events.filterIsInstance<ActivityEvent.BarcodeScanned>()
    }

    private fun startWedgeActivity(): WedgeTestActivity {
        startKoin {
            modules(module {
                single<SettingsManager> { newTestSettingsManager() }
                single<ScannerManager> { ScannerManagerImpl() }
                single<KeyEventBus> { KeyEventBusImpl() }
                single<ActivityEventBus> {
                    object : ActivityEventBus {
                        override val eventFlow: SharedFlow<ActivityEvent> = MutableSharedFlow()
                        override fun sendEvent(appEvent: ActivityEvent) {
                            events += appEvent
                        }
                    }
                }
                single<SoundManager> {
                    object : SoundManager {
                        override fun updateActiveSounds() {}
                        override fun playSoundIfAllow(fileName: String) {}
                        override fun playSoundIfAllow(soundItem: SoundItemSettingsEntity) {}
                    }
                }
                single<Logger> {
                    object : Logger {
                        override fun writeActionIfEnabled(message: String, data: Any?) {}
                        override fun writeUserActionIfEnabled(message: String, data: Any?) {}
                        override fun writeError(exception: Throwable) {}
                        override fun writeUserErrorIfEnabled(exception: Throwable) {}
                        override fun writeExchangeLogIfEnabled(fileNamePrefix: String, httpLog: HttpLog) {}
                        override fun writeCloudLogIfEnabled(fileNamePrefix: String, retrofitLog: CloudRetrofitLog) {}
                        override fun writeBarcodeIfEnabled(barcodeData: BarcodeData) {}
                    }
                }
            })
        }
        return Robolectric.buildActivity(WedgeTestActivity::class.java).create().get()
    }
}

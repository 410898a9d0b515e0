/*
 * Base activity that connects a screen to barcode scanners, keyboard-style scanner input, camera
 * scanning, NFC tags, one-shot location, keep-screen-on and locale, and reports results as
 * ActivityEvent values on activityEventBus. onResume connects the scanner, subscribes to the
 * device settings flow that switches NFC foreground dispatch on or off, and applies the power
 * mode; onPause undoes the subscription and the scanner connection, and onDestroy stops location
 * updates. Keys pass through dispatchKeyEvent, which handles the remapped back, scan and enter
 * keys and, in cursor mode, builds a barcode from fast keystrokes. Barcodes from the scanner,
 * camera and keystrokes all end in handleScannedBarcode.
 */
package com.galnodex.datamobile.toir.ui.base

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.Camera
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.bus.KeyEventBus
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerSettings
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonEvent
import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetector
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.mappers.BarcodeSettingsEntityToBarcodeScannerPropertyMapper
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.PhotoScannerProvider
import com.galnodex.datamobile.toir.data.providers.PhotoScannerProviderImpl
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.domain.usecases.ApplyLanguageSettingsBySharedPrefsIfNeedUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetTicketsFromNfcNdefMessageUseCase
import com.galnodex.datamobile.toir.domain.usecases.SetLocaleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Subclasses change canUseScanner and canUseRfid to choose which hardware this class drives, and
 * every overridden lifecycle or key method marked CallSuper must call super or the scanner, NFC
 * and location handling below stops working.
 */
@SuppressLint("Registered")
abstract class BaseActivity : ComponentActivity(), AppActivity {

    // ----------- Dependencies ----------- //

    protected val licenseProvider: LicenseProvider by inject()
    protected val soundManager: SoundManager by inject()
    protected val notificationBus: NotificationBus by inject()
    protected val keyEventBus: KeyEventBus by inject()
    protected val logger: Logger by inject()
    protected val activityEventBus: ActivityEventBus by inject()
    protected val resourcesProvider: ResourcesProvider by inject()
    protected val hardwareManager: HardwareManager by inject()
    protected val backPressedBus: AppBackPressedBus by inject()
    protected val failureHandler: FailureHandler by inject()
    protected val settingsManager: SettingsManager by inject()
    /**
     * The scanner manager is private, so subclasses reach the scanner only through
     * reconnectToBarcodeScanner, updateScannerSettings and the floating button methods.
     */
    private val scannerManager: ScannerManager by inject()
    protected val sessionProvider: SessionProvider by inject()
    protected val actionKeyCodes: KeyCodes by inject()
    protected val installSourceDetector: AppInstallSourceDetector by inject()
    private val getTicketsFromNfcNdefMessageUseCase: GetTicketsFromNfcNdefMessageUseCase by inject()

    // ----------- Properties ----------- //

    protected open var canUseScanner: Boolean = true // Used for barcode scanners and NFC reading
    protected open var canUseRfid: Boolean = false // Used for RFID readers
    private var lastEventDownTime: Long = 0
    /**
     * Event time of the last cursor-mode key that started or continued a barcode; 0 after
     * clearCursorBarcode, so the next key always starts a new buffer.
     */
    private var lastEventTime: Long = 0
    /**
     * Event time of the last non-down key event, used to skip key-ups that come within
     * ignoreMinTimeDelta of the previous one.
     */
    private var lastEventTimeEnter: Long = 0
    /**
     * Milliseconds; key-ups at 1000 and 1030 are 30 apart, which is not more than 50, so the
     * second one skips the scan-stop handling.
     */
    private val ignoreMinTimeDelta = 50
    /**
     * Characters collected in cursor mode until enter sends them as one barcode.
     */
    private var cursorBarcode: String = ""
    /**
     * Set by a shift key-down, so the next non-shift key is converted to its shifted character and
     * then cleared.
     */
    private var previousShift = false
    private var nfcDefaultAdapter: NfcAdapter? = null
    private var nfcPendingIntent: PendingIntent? = null
    /**
     * Stays true after the NFC system settings screen has been opened once, so a second check that
     * still finds NFC off turns the NFC setting off instead of reopening settings.
     */
    private var isNfcDeviceSettingOpened: Boolean = false
    /**
     * Held so onPause can cancel the collector that onResume starts; each resume starts a new one.
     */
    private var subscribeToDeviceSettingJob: Job? = null
    private var locationManager: LocationManager? = null
    /**
     * Timeout coroutine for the current location request; cancelling it stops the timeout error
     * from being sent.
     */
    private var locationJob: Job? = null
    private var locationPermissionState: LocationPermissionState? = null

    // ----------- Photo Scanner Provider ----------- //

    private val photoScannerProvider: PhotoScannerProvider = PhotoScannerProviderImpl(
        activityResultRegistry,
        this
    ) { data -> if (data != null) handleScannedBarcode(data) }

    // ----------- Base Methods ----------- //

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved language is applied before the window setup and the permission helper that
        // follow.
        super.onCreate(savedInstanceState)

        // Set app language
        ApplyLanguageSettingsBySharedPrefsIfNeedUseCase().execute(
            ApplyLanguageSettingsBySharedPrefsIfNeedUseCase.Params(this)
        )

        // Content draws behind the system bars, so layouts must apply window insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Setup location permission state
        locationPermissionState = LocationPermissionState(
            activity = this,
            permissionResult = { onLocationPermissionResult(it) }
        )
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // The connection is launched as a coroutine on the main dispatcher rather than run inline
        // in onResume.
        if (canUseScanner) initBarcodeScannerAsync()
        if (canUseRfid) initRfidBySettings()
        // Sending the current device settings again on each resume turns NFC dispatch on or off to
        // match them.
        subscribeToDeviceSetting()
        setupPowerSavingModeBySettings()
    }

    @CallSuper
    override fun onPause() {
        // The settings collector is cancelled first, so NFC is not re-initialized while the
        // scanner is being taken down.
        unsubscribeFromDeviceSetting()
        if (canUseScanner) disconnectFromScanner()
        super.onPause()
    }

    @CallSuper
    override fun onDestroy() {
        // Removes the location listener and the timeout job so neither outlives the activity.
        stopGettingLocation()
        super.onDestroy()
    }

    /**
     * Shared end point for hardware, camera and cursor-mode barcodes: the barcode is logged, the
     * success sound plays, then BarcodeScanned is sent, all on the main dispatcher.
     */
    private fun handleScannedBarcode(data: BarcodeData) {
        lifecycleScope.launch(Dispatchers.Main) {
            logger.writeBarcodeIfEnabled(data)
            soundManager.playSoundIfAllow(settingsManager.sound.successScan)
            activityEventBus.sendEvent(ActivityEvent.BarcodeScanned(data))
        }
    }

    private fun handleOnCantObtainScannedBarcode() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Only an error sound is played; no event is sent for an unreadable barcode.
            soundManager.playSoundIfAllow(settingsManager.sound.error)
        }
    }

    // ----------- Subscribe methods ----------- //

    private fun subscribeToDeviceSetting() {
        // Every emission of the device settings flow goes to onDeviceSettingsChanged until onPause
        // cancels this job.
        subscribeToDeviceSettingJob = lifecycleScope.launch {
            settingsManager.deviceFlow.collect {
                onDeviceSettingsChanged(it)
            }
        }
    }

    private fun unsubscribeFromDeviceSetting() {
        subscribeToDeviceSettingJob?.cancel()
        subscribeToDeviceSettingJob = null
    }

    @UiThread
    internal fun onDeviceSettingsChanged(currentDeviceSetting: DeviceSettingsEntity) {
        // NFC follows canUseScanner, so an activity with the scanner turned off never touches NFC,
        // whatever the setting says.
        if (canUseScanner) {
            if (currentDeviceSetting.isNfcEnabled) {
                initNfc()
            } else {
                closeNfc()
            }
        }
    }

    // Scanner methods

    @CallSuper
    override fun reconnectToBarcodeScanner() {
        // Disconnect comes first so the scanner is released before the connect call below opens it
        // again.
        lifecycleScope.launch(Dispatchers.Main) {
            disconnectFromScanner()
            connectToBarcodeScanner()
        }
    }

    @CallSuper
    override fun reconnectToRfid() {}

    @CallSuper
    override fun updateScannerSettings() {
        // Parameters are rebuilt from the current settings each time, so a saved settings change
        // reaches a connected scanner only through this call.
        scannerManager.updateParams(getScannerParams())
    }

    private fun initBarcodeScannerAsync() {
        lifecycleScope.launch(Dispatchers.Main) {
            connectToBarcodeScanner()
        }
    }

    private fun connectToBarcodeScanner() {
        try {
            // The listener is registered on every call, while connect runs only when the scanner
            // is not already connected.
            scannerManager.listen(barcodeScannerListener)
            if (!scannerManager.isConnected) {
                scannerManager.connect(
                    settingsManager.device.scannerVendor, this, getScannerParams()
                )
            }
        } catch (e: Throwable) {
            // Any error here, including one from the vendor's connect, falls back to the universal
            // vendor, so the next connect uses it.
            e.printStackTrace()
            resetScanner()
        }
    }

    private fun getScannerParams(): BarcodeScannerParams {
        val currentDeviceSetting = settingsManager.device
        val isIgnoreDoubleBarcodes = currentDeviceSetting.isIgnoreDoubleBarcode
        val ignoreDoubleBarcodesInterval = currentDeviceSetting.ignoreDoubleOfBarcodesInterval
        val isIgnoreBarcodeWithMinInterval = currentDeviceSetting.isIgnoreBarcodeWithMinInterval
        val ignoreBarcodeMinScanInterval = currentDeviceSetting.ignoreBarcodeMinScanInterval
        // Null stored settings give a null barcodeSettings; otherwise each stored entity is mapped
        // to a scanner property and wrapped in one BarcodeScannerSettings.
        val barcodeSettings =
            settingsManager.barcodeScannerSettings?.map {
                BarcodeSettingsEntityToBarcodeScannerPropertyMapper().map(it)
            }?.let { BarcodeScannerSettings(it) }

        return BarcodeScannerParams(
            isIgnoreDoubleBarcodes,
            ignoreDoubleBarcodesInterval,
            isIgnoreBarcodeWithMinInterval,
            ignoreBarcodeMinScanInterval,
            barcodeSettings
        )
    }

    private fun startScannerScan() {
        // Scans start and stop only when this activity allows scanner use, whether a key or the
        // floating button asks.
        if (canUseScanner) {
            scannerManager.startScan()
        }
    }

    private fun stopScannerScan() {
        if (canUseScanner) {
            scannerManager.stopScan()
        }
    }

    private fun disconnectFromScanner() {
        // Release in finally runs even when cancelListen or disconnect throws; that exception
        // still goes on to the caller.
        try {
            scannerManager.cancelListen()
            scannerManager.disconnect()
        } finally {
            scannerManager.release()
        }
    }

    private fun resetScanner() {
        lifecycleScope.launch {
            disconnectFromScanner()
            // The universal vendor is saved after disconnecting, so the failed vendor is not tried
            // again on the next connect.
            settingsManager.device().saveScannerVendor(BarcodeScannerVendor.UNIVERSAL)
        }
    }

    /**
     * Both callbacks only forward to the handlers above, which do their work on the main
     * dispatcher.
     */
    private val barcodeScannerListener = object : BarcodeScannerListener {

        @UiThread
        override fun onBarcodeScanned(data: BarcodeData) {
            handleScannedBarcode(data)
        }

        @UiThread
        override fun onCantObtainScannedBarcode() {
            handleOnCantObtainScannedBarcode()
        }
    }

    @CallSuper
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The key event bus gets the key first; the default activity handling runs only when the
        // bus returns false.
        return keyEventBus.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    @CallSuper
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return keyEventBus.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)
    }

    @CallSuper
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Auto-repeat events are passed on only for up and down arrows, as extra key-downs; every
        // other repeat returns false and gets no further handling.
        if (event.repeatCount > 0) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                lastEventDownTime = event.eventTime
                onKeyDown(event.keyCode, event)
                return true
            }
            return false
        }
        val keyCode = event.keyCode
        val settingsRemapButtons = settingsManager.remapButtons
        val currentDeviceSetting = settingsManager.device

        if (event.action == KeyEvent.ACTION_DOWN) {
            // Back and the remapped escape key both go to onBackPressed on key-down and are
            // consumed there.
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == settingsRemapButtons.escapeKey) {
                onBackPressed()
                return true
            }

            if (keyCode == settingsRemapButtons.scanKey && scannerManager.canChangeScanButton()) {
                // When scan and RFID share a key, this branch does not start a barcode scan and
                // the key goes on to the checks below.
                if (settingsRemapButtons.scanKey != settingsRemapButtons.rfidKey) {
                    startScannerScan()
                    clearCursorBarcode()
                    return true
                }
            }

            if (!currentDeviceSetting.useScannerAsCursor) {
                // Without cursor mode, enter removes focus from any view that is not a text editor
                // and is sent to onKeyDown, which lets the bus see it.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == settingsRemapButtons.enterKey) {
                    currentFocus?.let {
                        if (!it.onCheckIsTextEditor()) it.clearFocus()
                    }
                    onKeyDown(keyCode, event)
                    return true
                }
            } else {
                // In cursor mode, enter, shift and any key with a display label count as scanner
                // input.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == settingsRemapButtons.enterKey || event.keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || event.keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT || event.displayLabel.code != 0 || Character.isLetterOrDigit(
                        event.displayLabel
                    )
                ) {
                    val curTime = event.eventTime
                    // A gap of at least scannerCursorSensitivity starts a new barcode; with a
                    // sensitivity of 100, keys at 5000, 5020 and 5040 build one barcode, but a key
                    // at 5200 after 5040 empties the buffer first.
                    if (curTime - lastEventTime >= currentDeviceSetting.scannerCursorSensitivity) {
                        lastEventTime = curTime
                        cursorBarcode = ""
                    }
                    // Enter sends the buffer only when it holds text; an enter that comes after a
                    // long gap finds the buffer just emptied and sends nothing.
                    if (cursorBarcode.isNotBlank() && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == settingsRemapButtons.enterKey)) {
                        handleScannedBarcode(BarcodeData(cursorBarcode))
                        clearCursorScan()
                        currentFocus?.let {
                            if (!it.onCheckIsTextEditor()) it.clearFocus()
                        }
                        // False leaves the enter key unhandled here and skips the key event bus
                        // and the default handling.
                        return false
                    }
                    if (event.keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || event.keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
                        previousShift = true
                    } else {
                        // After a shift key-down, digit keys give the US shifted symbols, so shift
                        // then 2 gives "@"; other keys give their label in upper case.
                        val char = if (previousShift) {
                            when (event.keyCode) {
                                KeyEvent.KEYCODE_0 -> ")"
                                KeyEvent.KEYCODE_1 -> "!"
                                KeyEvent.KEYCODE_2 -> "@"
                                KeyEvent.KEYCODE_3 -> "#"
                                KeyEvent.KEYCODE_4 -> "$"
                                KeyEvent.KEYCODE_5 -> "%"
                                KeyEvent.KEYCODE_6 -> "^"
                                KeyEvent.KEYCODE_7 -> "&"
                                KeyEvent.KEYCODE_8 -> "*"
                                KeyEvent.KEYCODE_9 -> "("
                                else -> event.displayLabel.toString().uppercase(Locale.getDefault())
                            }
                        } else {
                            event.displayLabel.toString().let {
                                // Meta state is compared for exact equality, so shift together
                                // with any other meta bit gives a lower-case character.
                                if (event.metaState == (KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON) || event.metaState == (KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_RIGHT_ON) || event.metaState == KeyEvent.META_SHIFT_ON) {
                                    it.uppercase(Locale.getDefault())
                                } else {
                                    it.lowercase(Locale.getDefault())
                                }
                            }
                        }
                        cursorBarcode = cursorBarcode + char

                        if (curTime - lastEventTime >= currentDeviceSetting.scannerCursorSensitivity) {
                            clearCursorBarcode()
                        }
                        // Shift applies to one character only, and the timestamp moves forward so
                        // the next key is measured from this one.
                        previousShift = false
                        lastEventTime = curTime
                    }
                }
            }

            // The event is consumed when isManualAddShiftValue handles it or the key event bus
            // does; otherwise the default dispatch runs.
            if (!isManualAddShiftValue(
                    event = event,
                    useScannerAsCursor = currentDeviceSetting.useScannerAsCursor,
                    enterKeyCode = settingsRemapButtons.enterKey
                ) && !keyEventBus.dispatchKeyEvent(event)
            ) {
                return super.dispatchKeyEvent(event)
            }

            return true
        }

        var handled = false
        // Key-ups closer than ignoreMinTimeDelta to the previous one skip stopping the scan; the
        // time is still recorded below.
        if (event.eventTime - lastEventTimeEnter > ignoreMinTimeDelta) {
            lastEventTimeEnter = 0
            // Releasing the scan key stops the scan and empties the cursor buffer, unless the scan
            // key is also the RFID key.
            if (keyCode == settingsRemapButtons.scanKey && settingsRemapButtons.scanKey != settingsRemapButtons.rfidKey) {
                stopScannerScan()
                clearCursorBarcode()
                handled = true
            }
        }
        lastEventTimeEnter = event.eventTime
        currentFocus?.let {
            if (!it.onCheckIsTextEditor()) it.clearFocus()
        }
        // Every key-up not handled above, after the focus check, goes on to the default dispatch.
        return handled || super.dispatchKeyEvent(event)
    }

    // With shift held in cursor mode, appends the typed character to the focused text field
    private fun isManualAddShiftValue(
        event: KeyEvent,
        useScannerAsCursor: Boolean,
        enterKeyCode: Int
    ): Boolean {
        // Unlike the character builder above, bare META_SHIFT_ON does not count here; shift must
        // be reported with its left or right bit.
        val isShiftPressed =
            event.metaState == (KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON) || event.metaState == (KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_RIGHT_ON)
        // Checked again after the append below: with shift held in cursor mode and no EditText
        // focused, the result is still true and the caller consumes the key without inserting
        // anything.
        val result = isShiftPressed && useScannerAsCursor

        val view = currentFocus
        if (result && view is EditText && view.onCheckIsTextEditor()) {
            // Only a focused EditText receives the typed character.
            view.text.append(
                event.displayLabel.toString().uppercase(Locale.getDefault())
                    .replace(Regex("[^A-Za-z0-9()\\[\\]\r\n]"), "")
            )
            // The label is upper-cased and stripped of everything except letters, digits,
            // parentheses, square brackets, CR and LF before it is appended.
            return true
        }
        // Enter removes focus from a view that is not a text editor, whatever the shift state.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == enterKeyCode) {
            currentFocus?.let {
                if (!it.onCheckIsTextEditor()) it.clearFocus()
            }
        }
        return result
    }

    private fun clearCursorScan() {
        clearCursorBarcode()
    }

    private fun clearCursorBarcode() {
        cursorBarcode = ""
        lastEventTime = 0
    }

    @CallSuper
    override fun onScreenFloatingButtonEvent(event: SoftFloatingScanButtonEvent) {
        // CLICK opens the camera scanner, while TOUCH_DOWN and TOUCH_UP give a press-and-hold
        // internal scan; the saved soft button mode chooses which of them do anything.
        when (event) {
            SoftFloatingScanButtonEvent.CLICK -> {
                if (settingsManager.device.softScannerButtonMode == SoftScannerButtonMode.CAMERA) {
                    // Without any camera feature the click does nothing.
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        photoScannerProvider.launchCameraScanner()
                    }
                }
            }

            SoftFloatingScanButtonEvent.TOUCH_DOWN -> {
                if (settingsManager.device.softScannerButtonMode == SoftScannerButtonMode.INTERNAL_SCANNER) {
                    startScannerScan()
                }
            }

            SoftFloatingScanButtonEvent.TOUCH_UP -> {
                if (settingsManager.device.softScannerButtonMode == SoftScannerButtonMode.INTERNAL_SCANNER) {
                    stopScannerScan()
                }
            }

            else -> {}
        }
    }

    @CallSuper
    override fun onScreenFloatingButtonClick() {}

    @CallSuper
    override fun launchCameraScanner() {
        // Same checks as the floating button click, so calling this outside CAMERA mode does
        // nothing.
        if (settingsManager.device.softScannerButtonMode == SoftScannerButtonMode.CAMERA) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                photoScannerProvider.launchCameraScanner()
            }
        }
    }

    @CallSuper
    override fun hasCamera(): Boolean {
        // True only when the system reports a camera feature and the legacy Camera API counts at
        // least one camera.
        val hasFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        val numberOfCameras = Camera.getNumberOfCameras()
        return hasFeature && numberOfCameras > 0
    }

    override fun clearPowerSavingMode() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setNoSleepPowerSavingMode() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setupPowerSavingModeBySettings() {
        setPowerSavingMode(settingsManager.app.powerSavingMode)
    }

    override fun setPowerSavingMode(mode: PowerSavingMode) {
        // The flag is cleared first so switching from NO_SLEEP to any other mode lets the screen
        // sleep again.
        clearPowerSavingMode()
        if (mode == PowerSavingMode.NO_SLEEP) {
            setNoSleepPowerSavingMode()
        }
    }

    // ----------- f:NFC ----------- //

    private fun initNfc() {
        // The intent starts this same activity class as single-top, so the system sends tag
        // intents to the running instance's onNewIntent; on S and later it must be mutable so the
        // system can add the tag extras.
        nfcPendingIntent = PendingIntent.getActivity(
            this, 0, Intent(this, this.javaClass).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
            ), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        nfcDefaultAdapter = NfcAdapter.getDefaultAdapter(this)

        val nfcDefaultAdapterInstance = nfcDefaultAdapter
        // No NFC hardware: an error is shown and the setting is saved as off with a
        // SettingsChanged event.
        if (nfcDefaultAdapterInstance == null) {
            onNfcError(Failure.Nfc.NotSupported)
            disableNfc()
        } else if (!nfcDefaultAdapterInstance.isEnabled) {
            // First check with NFC switched off opens the system NFC settings; the next check with
            // NFC still off clears the flag and saves the setting as off.
            if (!isNfcDeviceSettingOpened) {
                isNfcDeviceSettingOpened = true
                ContextCompat.startActivity(this, Intent(Settings.ACTION_NFC_SETTINGS), null)
            } else {
                isNfcDeviceSettingOpened = false
                disableNfc()
            }
        } else {
            // Only ACTION_TAG_DISCOVERED is filtered, with no tech list, so this activity receives
            // every discovered tag while it is in the foreground.
            val nfcIntentFilters =
                arrayOf(IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED))
            nfcDefaultAdapter?.enableForegroundDispatch(
                this, nfcPendingIntent, nfcIntentFilters, null
            )
        }
    }

    private fun disableNfc() {
        lifecycleScope.launch {
            settingsManager.device().saveIsNfcEnabled(false)
            activityEventBus.sendEvent(ActivityEvent.SettingsChanged)
        }
    }

    private fun closeNfc() {
        // When NFC was never set up the adapter is null and only the fields are reset.
        nfcDefaultAdapter?.disableForegroundDispatch(this)
        nfcDefaultAdapter = null
        nfcPendingIntent = null
    }

    private fun onNfcError(failure: Failure) {
        lifecycleScope.launch { notificationBus.showError(failure) }
    }

    private fun onNfcRead(nfcData: NfcData) {
        lifecycleScope.launch {
            activityEventBus.sendEvent(ActivityEvent.NfcRead(nfcData))
        }
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        // View intents are forwarded as NewIntent, discovered tags are read, and other actions get
        // only the default handling.
        when (intent.action) {
            Intent.ACTION_VIEW ->
                activityEventBus.sendEvent(ActivityEvent.NewIntent(intent))

            NfcAdapter.ACTION_TAG_DISCOVERED ->
                readNfcIntent(intent)
        }
        super.onNewIntent(intent)
    }

    private fun readNfcIntent(intent: Intent) {
        // From Tiramisu the typed overload is used; older versions use the deprecated untyped one.
        val rawMessages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayExtra(
                NfcAdapter.EXTRA_NDEF_MESSAGES,
                NdefMessage::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        }

        // An intent without NDEF messages is ignored and no error is shown.
        rawMessages?.let { message ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The message is decoded on the IO dispatcher; a failure is shown as an error, an
                // empty tag list as TagIsEmptyOrUnknown, and anything else is sent as NfcRead.
                getTicketsFromNfcNdefMessageUseCase.run(
                    GetTicketsFromNfcNdefMessageUseCase.Params(message)
                ).also { result ->
                    if (result is Either.Left) onNfcError(result.a)
                    if (result is Either.Right) {
                        val tags = result.b
                        if (tags.isEmpty()) {
                            onNfcError(Failure.Nfc.TagIsEmptyOrUnknown)
                        } else {
                            onNfcRead(NfcData(tags))
                        }
                    }
                }
            }
        }
    }

    // ----------- f:Location ----------- //

    @CallSuper
    override fun startGettingLocation() {
        // Before onCreate the permission helper is null and nothing happens; without permission
        // the request's result comes back through onLocationPermissionResult.
        locationPermissionState?.let {
            if (it.hasPermission()) {
                getLocationManagerAndData()
            } else {
                it.requestPermissions()
            }
        }
    }

    @CallSuper
    override fun stopGettingLocation() {
        // Called after the first fix, on any error and in onDestroy, so each start delivers at
        // most one location or error.
        locationJob?.cancel()
        locationJob = null
        locationManager?.removeUpdates(locationListener)
    }

    private fun getLocationManagerAndData() {
        // When neither LOCATION_SERVICE nor a LocationManager is available, the request ends
        // without an event.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        locationManager?.let {
            val isFusedAvailable = isFusedLocationAvailable(locationManager = it)
            val isGpsAvailable = isGpsLocationAvailable(locationManager = it)
            val isNetworkAvailable = isNetworkLocationAvailable(locationManager = it)
            if (!isFusedAvailable && !isGpsAvailable && !isNetworkAvailable) {
                onLocationError(Failure.Location.HardwareDisabled)
            } else {
                // Fused is preferred on S and later; otherwise GPS and network are both registered
                // and the first fix from either wins, because onLocationReceived removes the
                // listener.
                if (isFusedAvailable) {
                    getFusedLocation(locationManager = it)
                } else {
                    if (isGpsAvailable) getGpsLocation(locationManager = it)
                    if (isNetworkAvailable) getNetworkLocation(locationManager = it)
                }
                // Any earlier timer is cancelled, so repeated starts do not stack timeouts; after
                // 30000 ms without a fix FailedToGetByTimeout is sent.
                locationJob?.cancel()
                locationJob = lifecycleScope.launch(Dispatchers.IO) {
                    delay(locationCancellationTimeout)
                    onLocationError(Failure.Location.FailedToGetByTimeout)
                }
            }
        }
    }

    private fun onLocationPermissionResult(state: LocationPermissionState) {
        if (state.hasPermission()) {
            getLocationManagerAndData()
        } else {
            // A denial with the degraded-experience flag ends with PermissionDenied; otherwise the
            // permission is requested again.
            if (state.showDegradedExperience) {
                onLocationError(Failure.Location.PermissionDenied)
            } else {
                state.requestPermissions()
            }
        }
    }

    private fun onLocationError(failure: Failure.Location) {
        stopGettingLocation()
        lifecycleScope.launch {
            activityEventBus.sendEvent(ActivityEvent.LocationError(failure))
        }
    }

    private fun onLocationReceived(location: Location) {
        stopGettingLocation()
        lifecycleScope.launch {
            activityEventBus.sendEvent(ActivityEvent.LocationReceived(location))
        }
    }

    private fun isFusedLocationAvailable(locationManager: LocationManager): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)
    }

    private fun isGpsLocationAvailable(locationManager: LocationManager): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun isNetworkLocationAvailable(locationManager: LocationManager): Boolean {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Minimum time and distance between updates passed to every provider request below; the
     * listener stops after the first fix in any case.
     */
    private val minimumTimeBetweenLocationUpdates = 5000L // Milliseconds
    private val minimumDistanceChangeForLocationUpdates = 10f // Meters
    private val locationCancellationTimeout = 30000L // Milliseconds

    private val locationListener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            onLocationReceived(location)
        }
    }

    private fun getFusedLocation(locationManager: LocationManager) {
        locationManager.requestLocationUpdates(
            LocationManager.FUSED_PROVIDER,
            minimumTimeBetweenLocationUpdates,
            minimumDistanceChangeForLocationUpdates,
            locationListener
        )
    }

    private fun getGpsLocation(locationManager: LocationManager) {
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            minimumTimeBetweenLocationUpdates,
            minimumDistanceChangeForLocationUpdates,
            locationListener
        )
    }

    private fun getNetworkLocation(locationManager: LocationManager) {
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            minimumTimeBetweenLocationUpdates,
            minimumDistanceChangeForLocationUpdates,
            locationListener
        )
    }

    // ----------- f:Language set ----------- //

    override fun attachBaseContext(newBase: Context) {
        // The base context gets the saved locale; when SetLocaleUseCase fails, getOrElse gives
        // back newBase unchanged.
        super.attachBaseContext(createContextWithLocale(newBase))
        // Notify subscribers that the language has been applied
        lifecycleScope.launch {
            activityEventBus.sendEvent(ActivityEvent.LanguageChanged)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        createContextWithLocale(this)
    }

    private fun createContextWithLocale(context: Context): Context {
        return SetLocaleUseCase().execute(
            SetLocaleUseCase.Params(context)
        ).getOrElse(context)
    }

    override fun changeLanguage() {
        // Recreating the activity runs attachBaseContext again, which is where the new locale is
        // applied.
        recreate()
    }

    // ----------- f:RFID ----------- //

    private fun initRfidBySettings() {}

    override fun onRfidSettingsChanged() {}

}

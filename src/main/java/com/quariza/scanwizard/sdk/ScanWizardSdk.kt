/*
 * Holds a process-wide client for a scanner service in another package, binding to it on a
 * background handler thread and exposing its remote calls as plain methods. init must be called
 * first. Each public call then goes through checkServiceAlive, which may start a new binding,
 * before calling mService. Remote calls swallow RemoteException and return an empty or default
 * value when the service is unavailable. A death recipient clears the client state and rebinds
 * when the remote process dies.
 */
package com.quariza.scanwizard.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.os.UserHandle
import android.util.Log

object ScanWizardSdk {
    /**
     * Set in onServiceConnected and cleared on disconnect, death or release; every remote call
     * uses a safe call, so a null value just skips it.
     */
    internal var mService: IMSRSdkInterface? = null
    private var mConnection: ServiceConnection? = null
    /**
     * Created and started on first use; its looper runs the binding work and also the
     * ServiceConnection callbacks, because the same handler is passed to bindServiceAsUser.
     */
    private val bindThread by lazy { HandlerThread("my_thread").apply { start() } }
    private var application: Application? = null
    internal var isBound = false
    /**
     * On remote death it unlinks itself from the old binder, marks the client unbound and requests
     * a fresh binding.
     */
    internal val mDeathRecipient by lazy {
        object : IBinder.DeathRecipient {
            override fun binderDied() {
                if (mService != null) {
                    val mBinder: IBinder? = mService!!.asBinder()
                    if (mBinder != null) {
                        mBinder.unlinkToDeath(this, 0)
                    }
                }
                isBound = false
                mService = null

                // mConnection is left in place here; bindService unbinds that stale connection
                // before replacing it.
                bindService()
            }
        }
    }

    fun init(application: Application) {
        this.application = application
        bindService()
    }

    /**
     * Throws if init was never called. Binding completes asynchronously, so a call that triggers
     * it here still finds mService null and returns its default. While a binding is in place or
     * still connecting, no new one is made.
     */
    private fun checkServiceAlive() {
        if (application == null) {
            throw RuntimeException("The ScanWizardSdk is not initialized !!! Please call init.")
        }
        if (mConnection == null && (mService == null || !isBound)) {
            bindService()
        }
    }

    @SuppressLint("PrivateApi")
    internal fun bindService() {
        val thread = bindThread
        val handler = Handler(thread.looper)
        // Runs on bindThread, so the reflective bind does not block the caller; any previous
        // connection is unbound before the new one replaces it.
        handler.post {
            mConnection?.let { application?.unbindService(it) }
            mConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    Log.i("SdkService", "onServiceConnected => ${name?.className}")
                    // asInterface wraps the binder in the AIDL proxy; isBound then lets
                    // checkServiceAlive skip rebinding.
                    mService = IMSRSdkInterface.Stub.asInterface(service)
                    isBound = true
                    try {
                        if (mService != null && service != null) {//设置死亡代理
                            service.linkToDeath(mDeathRecipient, 0)
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    Log.i("SdkService", "onServiceDisconnected => ${name?.className}")
                    mService = null
                    // release also unbinds and clears mConnection, so the next SDK call goes
                    // through checkServiceAlive and binds again.
                    release()
                }
            }
            try {
                val intent = Intent("com.quariza.scanwizard.sdk.SdkService.START")
                intent.setPackage("com.quariza.scanwizard")
                // The PrivateApi suppression covers this reflective lookup; the bind runs as the
                // current process's user, with this handler for callbacks.
                val method = Context::class.java.getDeclaredMethod(
                    "bindServiceAsUser",
                    Intent::class.java,
                    ServiceConnection::class.java,
                    Int::class.java,
                    Handler::class.java,
                    UserHandle::class.java
                )
                method.isAccessible = true
                method.invoke(
                    application,
                    intent,
                    mConnection,
                    Context.BIND_AUTO_CREATE,
                    handler,
                    UserHandle.getUserHandleForUid(Process.myUid())
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the connection on failure lets the next checkServiceAlive attempt
                // another binding.
                mConnection = null
            }
        }
    }

    fun release() {
        // Without init, application is null and unbinding is skipped, but the fields are still
        // reset.
        mConnection?.let { application?.unbindService(it) }
        mConnection = null
        mService = null
    }

    fun getBluetoothMacAddress(): String {
        var result = ""
        checkServiceAlive()
        try {
            // Returns an empty string when the service is not connected yet or the call fails.
            result = mService?.bluetoothMacAddress ?: ""
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        return result
    }

    fun connect(macAddress: String, connectModel: Int) {
        checkServiceAlive()
        try {
            mService?.connect(macAddress, connectModel)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

    }

    fun disconnect() {
        checkServiceAlive()
        try {
            mService?.disconnect()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun setOutputMode(mode: Int) {
        checkServiceAlive()
        try {
            mService?.outputMode = mode
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun getOutputMode(): Int {
        checkServiceAlive()
        var result = 0
        try {
            // Returns the same 0 when unbound or failing, so that case cannot be told apart from a
            // real mode 0.
            result = mService?.outputMode ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        return result
    }

    fun setBroadcastCfg(action: String, dataLabel: String, rawDataLabel: String) {
        checkServiceAlive()
        try {
            mService?.setBroadcastCfg(action, dataLabel, rawDataLabel)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun getBroadcastCfg(): MSRBroadcastCfg? {
        checkServiceAlive()
        var result: MSRBroadcastCfg? = null
        try {
            // A null result covers three cases: the client is unbound, the call failed, or the
            // service returned no configuration.
            result = mService?.broadcastCfg
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        return result
    }

    fun setDecodedCallback(callback: MSRDecodedCallback) {
        checkServiceAlive()
        try {
            // The callback object is handed to the remote service; while unbound it is silently
            // dropped and has to be set again after connecting.
            mService?.setDecodedCallback(callback)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}

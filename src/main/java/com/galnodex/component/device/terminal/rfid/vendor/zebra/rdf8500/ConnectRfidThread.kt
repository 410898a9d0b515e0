/*
 * Opens a Bluetooth RFCOMM link to a bonded device, then reads its text replies line by line on
 * this thread and passes each parsed message to the ZebraRdf8500 instance according to its message
 * type. init() must run before start(), because run() needs the reader that init() creates and
 * stops at once without it. Commands go out through sendCommand(), which turns a Command into its
 * ASCII string and writes it as UTF-8 to the shared output stream. The last metadata message is
 * kept and used when parsing every later line. closeConnection() interrupts the thread and closes
 * the streams and socket, which ends the read loop.
 */
package com.galnodex.component.device.terminal.rfid.vendor.zebra.rdf8500

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.motorolasolutions.ASCII_SDK.ASCIIProcessor
import com.motorolasolutions.ASCII_SDK.Command
import com.motorolasolutions.ASCII_SDK.Command_GetDeviceInfo
import com.motorolasolutions.ASCII_SDK.IMsg
import com.motorolasolutions.ASCII_SDK.MSG_TYPE
import com.motorolasolutions.ASCII_SDK.MetaData
import com.motorolasolutions.ASCII_SDK.Notification
import com.motorolasolutions.ASCII_SDK.ResponseMsg
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.util.UUID

/**
 * onConnected gets true with null once the link and streams are set up, or false with the cause,
 * which is null when no link was made.
 */
class ConnectRfidThread(
    private var rfidScanner: ZebraRdf8500,
    private val onException: (Exception) -> Unit,
    private val onConnected: (Boolean, Exception?) -> Unit,
) : Thread() {
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mmSocket: BluetoothSocket? = null
    private var mmDevice: BluetoothDevice? = null
    /**
     * write() reads this on caller threads while closeConnection() sets it to null; with null,
     * write() does nothing.
     */
    @Volatile
    private var mmOutStream: OutputStream? = null
    private var mmReader: BufferedReader? = null
    private var mmInputStream: InputStream? = null
    private var data: String? = null
    /**
     * Stays null until the reader sends a METADATA message.
     */
    private var metaData: MetaData? = null

    companion object {
        // == ASSIGN SERVICES UUID BEGIN
        // Standard SerialPortService ID
        private val SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        // Custom ID
        private val CUSTOM_UUID = UUID.fromString("2ad8a392-0e49-e52c-a6d2-60834c012263")
        // == ASSIGN SERVICES UUID END
    }

    fun init() {
        try {
            // Drops any earlier socket and streams, so calling init() again starts from a clean
            // link.
            closeConnection()
            val actualConnect = openConnectionRDF8500()
            if (!actualConnect) {
                onConnected(false, null)
            } else {
                mmInputStream = mmSocket!!.inputStream
                mmOutStream = mmSocket!!.outputStream
                mmReader = BufferedReader(
                    InputStreamReader(
                        mmInputStream
                    )
                )
                // The listener hears of the link before the device-info request goes out; its
                // reply is parsed only once run() reads it.
                onConnected(true, null)

                sendCommand(Command_GetDeviceInfo())
            }
        } catch (e: Exception) {
            e.printStackTrace()

            // A failure while opening the link or setting up the streams is reported through both
            // callbacks, onConnected(false, e) first.
            onConnected(false, e)
            onException(e)
        }
    }

    override fun run() {
        // Exits on interrupt, when init() opened no link, at the end of the stream (a lost link,
        // reported) or on an IOException, which a socket closed by closeConnection() makes the
        // blocked readLine() throw (not reported, as closeConnection() interrupts first).
        while (!isInterrupted && true) {
            try {
                if (mmReader != null) {
                    data = mmReader?.readLine()
                    if (data != null) {
                        dataReceivedFromBluetooth(data!!)
                    } else {
                        throw IOException("End of stream")
                    }
                } else {
                    // init() found no link and has already reported it.
                    break
                }
            } catch (e: IOException) {
                if (!isInterrupted) {
                    onException(e)
                }
                break
            }
        }
    }

    /**
     * Generate ASCII command to sent to reader. Returns false when the command could not be
     * written.
     */
    fun sendCommand(cmd: Command): Boolean {
        val cmdxml = ASCIIProcessor.getCommandString(cmd)
        return try {
            // With no output stream, nothing is written and this still returns true.
            write(cmdxml.toByteArray(Charsets.UTF_8))
            true
        } catch (e: IOException) {
            e.printStackTrace()
            onException(e)
            false
        }
    }

    private fun getReplyDetails(msg: IMsg?) {
        // A null message has a null type and falls to the empty else branch, as do unknown types.
        when (msg?.msgType) {
            MSG_TYPE.COMMAND -> {
                rfidScanner.configurationsFromReader(msg)
            }

            MSG_TYPE.METADATA -> {
                metaData = msg as MetaData
                rfidScanner.responseMetaDataParsedFromGenericRFIDReader(msg)
            }

            MSG_TYPE.RESPONSE_MSG -> {
                val responseDetails = msg as ResponseMsg
                rfidScanner.responseDataParsedFromGenericRFIDReader(responseDetails)
            }

            MSG_TYPE.NOTIFICATION -> {
                rfidScanner.notificationFromGenericRFIDReader(msg as Notification)
            }

            else -> {}
        }
    }

    private fun dataReceivedFromBluetooth(data: String) {
        // parse the data as per protocol.
        if (data.isNotEmpty()) {
            try {
                getReplyDetails(ASCIIProcessor.getReplyMsg(data, metaData))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(Exception::class)
    private fun openConnectionRDF8500(): Boolean {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter == null) {
            throw Exception("Не удалось подключиться к RFID-считывателю")
        }

        // enable() only starts switching the adapter on, so it may not be on yet when this
        // returns.
        if (!mBluetoothAdapter!!.isEnabled) {
            mBluetoothAdapter!!.enable()
        }

        // wait for the adapter to come up after enabling
        if (!mBluetoothAdapter!!.isEnabled) {
            // Checks up to five times, 400 ms apart, about 2 s at most, and carries on even if the
            // adapter is still off.
            for (i in 0..4) {
                if (mBluetoothAdapter!!.isEnabled) {
                    break
                }
                sleep(400)
            }
        }

        val pairedDevices: Set<BluetoothDevice> = mBluetoothAdapter!!.bondedDevices
        if (pairedDevices.size > 0) {
            for (device in pairedDevices) {
                // The first bonded device with this address is used and the scan stops.
                if (device.address == "000") {
                    mmDevice = device
                    break
                }
            }
        }

        // connect() blocks until the link is up or throws an IOException that init() catches, so
        // this method returns only true and signals failure by exception.
        mmSocket = mmDevice!!.createInsecureRfcommSocketToServiceRecord(CUSTOM_UUID)
        mmSocket!!.connect()
        return true
    }

    fun closeConnection() {
        try {
            // The interrupt comes first so that run() treats the IOException from the closing
            // socket as a shutdown and does not report it.
            interrupt()
            if (mmInputStream != null) {
                mmInputStream!!.close()
            }
            mmInputStream = null
            mmOutStream?.close()
            mmOutStream = null
            if (mmSocket != null) {
                mmSocket!!.close()
            }
            mmSocket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun write(out: ByteArray) {
        mmOutStream?.write(out)
    }

    fun isConnected(): Boolean {
        // Returns false after closeConnection(), because that method sets the socket to null.
        return mmSocket != null && mmSocket!!.isConnected
    }
}

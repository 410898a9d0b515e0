/*
 * Opens a plain FTP connection to the given host and port with a connect timeout. It stores the
 * connection in the inherited client field, then leaves the rest of connecting to the base class.
 */
package com.galnodex.component.exchange.ftp

import org.apache.commons.net.ftp.FTPClient
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

class FtpClient(
    private val host: String,
    private val port: Int,
    private val login: String,
    private val password: String,
    private val timeoutSec: Int = 5,
    private val controlKeepAliveTimeoutSec: Int? = null
): BaseFtpClient(login, password, controlKeepAliveTimeoutSec) {

    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    override fun connect(): Boolean {
        disconnect()

        val newClient = FTPClient().apply {
            // Converts seconds to milliseconds, so the default 5 gives 5000.
            connectTimeout = timeoutSec * 1000
            connect(host, port)
        }

        client = newClient

        return super.connect()
    }
}

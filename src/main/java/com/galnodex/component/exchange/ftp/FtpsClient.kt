package com.galnodex.component.exchange.ftp

import org.apache.commons.net.ftp.FTPSClient
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

class FtpsClient(
    private val host: String,
    private val port: Int,
    private val login: String,
    private val password: String,
    private val timeoutSec: Int = 5,
    private val controlKeepAliveTimeoutSec: Int? = null,
    private val isImplicit: Boolean = false,
): BaseFtpClient(login, password, controlKeepAliveTimeoutSec) {

    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    override fun connect(): Boolean {
        // Closes any previous session first, so calling connect() again does not leave it open.
        disconnect()

        // Explicit mode sends AUTH TLS on a plain connection; implicit mode starts TLS at once.
        val newClient = FTPSClient(isImplicit).apply {
            connectTimeout = timeoutSec * 1000
            connect(host, port)
        }

        client = newClient

        return super.connect().also { success ->
            if (success) {
                // Data connections (listings and transfers) are protected as well.
                newClient.execPBSZ(0)
                newClient.execPROT("P")
            }
        }
    }
}

package com.galnodex.datamobile.toir.testing

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import kotlinx.coroutines.runBlocking
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.ssl.SslConfigurationFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import java.io.File
import java.net.ServerSocket

/** Apache FtpServer on 127.0.0.1 over [root], one user; with [tls] it speaks explicit or implicit FTPS. */
class LocalFtpServer(
    val root: File,
    val login: String = "user",
    val password: String = "secret",
    tls: Boolean = false,
    implicitTls: Boolean = false,
) {
    val port: Int = ServerSocket(0).use { it.localPort }
    private val server: FtpServer

    init {
        val listener = ListenerFactory().apply {
            serverAddress = "127.0.0.1"
            port = this@LocalFtpServer.port
            if (tls) {
                sslConfiguration = SslConfigurationFactory().apply {
                    keystoreFile = makeKeystore()
                    keystorePassword = KEY_PASSWORD
                }.createSslConfiguration()
                isImplicitSsl = implicitTls
            }
        }
        val users = PropertiesUserManagerFactory().createUserManager()
        users.save(BaseUser().apply {
            name = login
            password = this@LocalFtpServer.password
            homeDirectory = root.absolutePath
            authorities = listOf(WritePermission())
        })
        server = FtpServerFactory().apply {
            addListener("default", listener.createListener())
            userManager = users
        }.createServer()
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop()

    /** Device dev1's FTP exchange pointed at this server. */
    fun setAsExchange(settings: SettingsManager) = runBlocking {
        settings.app().saveDeviceId("dev1")
        settings.exchange().saveFtpAddress("127.0.0.1")
        settings.exchange().saveFtpPort(port)
        settings.exchange().saveFtpLogin(login)
        settings.exchange().saveFtpPassword(password)
    }

    private fun makeKeystore(): File {
        val file = File(root.parentFile, "ftps-${port}.jks")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").absolutePath
        ProcessBuilder(
            keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-alias", "ftps", "-dname", "CN=127.0.0.1", "-keystore", file.absolutePath,
            "-storetype", "JKS", "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD,
        ).inheritIO().start().waitFor()
        return file
    }

    private companion object {
        const val KEY_PASSWORD = "changeit"
    }
}

package com.galnodex.component.exchange.ftp

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.datamobile.toir.testing.LocalFtpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class FtpsClientTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun `explicit FTPS client writes lists and reads back a file over protected data connections`() {
        val root = tmp.newFolder("ftp")
        val server = LocalFtpServer(root, tls = true).start()
        try {
            val client = FtpsClient("127.0.0.1", server.port, server.login, server.password, 5, 120, false)
            assertTrue(client.connect())
            assertTrue(client.createFolder(ExchangeItem.Folder("/DMTOIR/in", "in")))
            assertTrue(client.writeToFile(ExchangeItem.File("/DMTOIR/in/1_unit.dm", "1_unit.dm"), "+\n+;u1", Charsets.UTF_8))
            assertEquals(listOf("1_unit.dm"), client.getFiles(ExchangeItem.Folder("/DMTOIR/in", "in")).map { it.name })
            val local = File(tmp.root, "copy.dm")
            client.downloadFile(ExchangeItem.File("/DMTOIR/in/1_unit.dm", "1_unit.dm"), local)
            assertEquals("+\n+;u1", local.readText())
            client.disconnect()
            assertEquals("+\n+;u1", File(root, "DMTOIR/in/1_unit.dm").readText())

            assertFalse(FtpsClient("127.0.0.1", server.port, server.login, "wrong", 5, 120, false).connect())
        } finally {
            server.stop()
        }
    }

    @Test(timeout = 60_000)
    fun `a missing remote file downloads nothing and a read file leaves the session usable`() {
        val root = tmp.newFolder("ftp")
        File(root, "in").mkdirs()
        File(root, "in/1_unit.dm").writeText("+\n+;u1")
        val server = LocalFtpServer(root, tls = true).start()
        try {
            val client = FtpsClient("127.0.0.1", server.port, server.login, server.password, 5, 120, false)
            assertTrue(client.connect())
            val local = File(tmp.root, "missing.dm")
            assertFalse(client.downloadFile(ExchangeItem.File("/in/missing.dm", "missing.dm"), local))
            assertFalse(local.exists())
            val file = ExchangeItem.File("/in/1_unit.dm", "1_unit.dm")
            assertEquals("+\n+;u1", client.readFile(file, Charsets.UTF_8))
            assertEquals("+\n+;u1", client.readFile(file, Charsets.UTF_8))
            client.disconnect()
        } finally {
            server.stop()
        }
    }
}

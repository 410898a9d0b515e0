package com.galnodex.component.exchange.yadisk

import com.galnodex.component.exchange.ExchangeItem
import com.yandex.disk.rest.exceptions.http.UnauthorizedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubservers.disk.DiskRestStubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class YandexDiskClientTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun `client makes folders, uploads, pages a listing, downloads and deletes through the SDK`() {
        val root = tmp.newFolder("disk")
        val server = DiskRestStubServer(root, "token").start()
        try {
            val client = YandexDiskClient(null, "token", server.url)
            client.connect()
            client.createFolder(ExchangeItem.Folder("/DMTOIR", "DMTOIR"))
            client.createFolder(ExchangeItem.Folder("/DMTOIR", "DMTOIR"))
            val source = tmp.newFile("a.dm").apply { writeText("+\n+;u1") }
            repeat(21) { client.writeToFile(ExchangeItem.File("/DMTOIR/$it.dm", "$it.dm"), source) }
            assertEquals(21, client.getFiles(ExchangeItem.Folder("/DMTOIR", "DMTOIR")).size)
            val local = File(tmp.root, "copy.dm")
            client.downloadFile(ExchangeItem.File("/DMTOIR/7.dm", "7.dm"), local)
            assertEquals("+\n+;u1", local.readText())
            client.delete(ExchangeItem.File("/DMTOIR/7.dm", "7.dm"))
            assertEquals(20, File(root, "DMTOIR").list()!!.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun `a failed listing is thrown and a missing folder lists as empty`() {
        val server = DiskRestStubServer(tmp.newFolder("disk"), "token").start()
        try {
            val folder = ExchangeItem.Folder("/DMTOIR/none", "none")
            assertEquals(0, YandexDiskClient(null, "token", server.url).getFiles(folder).size)
            assertThrows(UnauthorizedException::class.java) {
                YandexDiskClient(null, "other", server.url).getFiles(folder)
            }
        } finally {
            server.stop()
        }
    }

    @Test(expected = UnauthorizedException::class)
    fun `a wrong token fails the connection check`() {
        val server = DiskRestStubServer(tmp.newFolder("disk"), "token").start()
        try {
            YandexDiskClient(null, "other", server.url).connect()
        } finally {
            server.stop()
        }
    }
}

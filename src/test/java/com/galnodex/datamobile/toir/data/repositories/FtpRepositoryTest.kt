package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.testing.LocalFtpServer
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FtpRepositoryTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var server: LocalFtpServer
    private lateinit var root: File
    private val settingsManager = newTestSettingsManager()

    @Before
    fun setUp() {
        root = tmp.newFolder("ftp")
        server = LocalFtpServer(root).start()
        server.setAsExchange(settingsManager)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the repository lays out the device folders, lists incoming files by type, moves them to old and uploads out`() {
        val repository = FtpRepository(settingsManager)
        runBlocking { repository.whileConnected { Either.Right(Unit) } }
        val inDir = File(root, "DMTOIR/devices/dev1/exchange/in")
        File(inDir, "1_unit.dm").writeText("+\n+;u1")
        File(inDir, "1_node.dm").writeText("+\n+;n1")
        val outgoing = tmp.newFile("2_defect_5.dmu").apply { writeText("d1;") }

        val result = runBlocking {
            repository.whileConnected { client ->
                repository.getExchangeFiles(client, ExchangeFileType.UNIT)
                    .flatMap { files -> repository.moveFileToOldDir(client, files.single()) }
                    .flatMap { repository.uploadOutgoingFile(client, outgoing) }
            }
        }

        assertEquals(Either.Right(true), result)
        assertEquals("+\n+;u1", File(inDir, "old/1_unit.dm").readText())
        assertTrue(File(inDir, "1_node.dm").exists())
        assertEquals("d1;", File(root, "DMTOIR/devices/dev1/exchange/out/2_defect_5.dmu").readText())
    }

    @Test
    fun `a refused login is reported as a connection error`() {
        runBlocking { settingsManager.exchange().saveFtpPassword("wrong") }
        val result = runBlocking { FtpRepository(settingsManager).whileConnected { Either.Right(Unit) } }
        assertTrue((result as Either.Left).a is Failure.Exchange.Ftp.ConnectError)
    }
}

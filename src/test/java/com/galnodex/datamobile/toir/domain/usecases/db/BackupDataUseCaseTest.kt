package com.galnodex.datamobile.toir.domain.usecases.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupDataUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun zipsTheAppDataFolderUnderSystem() {
        File(app.filesDir, "notes/a.txt").apply { parentFile?.mkdirs() }.writeText("hello")

        val result = runBlocking { BackupDataUseCase(app, FileStorageImpl(app)).run(BackupDataUseCase.Params()) }

        assertEquals(Either.Right(true), result)
        // No Downloads provider runs here, so the zip stays in the cache folder.
        val zip = app.cacheDir.listFiles()!!.single { it.name.startsWith("toir_backup_") }
        ZipFile(zip).use { archive ->
            val entry = archive.getEntry("system/files/notes/a.txt")
            assertTrue(entry != null)
            assertEquals("hello", archive.getInputStream(entry).reader().readText())
        }
    }
}

package com.galnodex.datamobile.toir.domain.usecases.db

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import java.io.File
import java.util.zip.ZipInputStream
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
        // The copy reached Downloads (Robolectric's media provider), so the cached zip is gone.
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.startsWith("toir_backup_") })
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val id = app.contentResolver.query(downloads, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        ZipInputStream(app.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!).use { archive ->
            generateSequence { archive.nextEntry }.first { it.name == "system/files/notes/a.txt" }
            assertEquals("hello", archive.reader().readText())
        }
    }
}

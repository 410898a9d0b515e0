package com.galnodex.datamobile.toir.data.sources

import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.domain.enums.SoundType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoundFilesTest {

    @Test
    fun `the bundled sounds are copied to the sounds folder under the names the sound manager loads`() {
        val storage = FileStorageImpl(ApplicationProvider.getApplicationContext())

        storage.checkSoundFolders()

        val missing = SoundType.entries.map { it.defaultSoundName() }
            .filterNot { File(storage.soundsPath(), it).length() > 0 }
        assertEquals(emptyList<String>(), missing)
    }
}

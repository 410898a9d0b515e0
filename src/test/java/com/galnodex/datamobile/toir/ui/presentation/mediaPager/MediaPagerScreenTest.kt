package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import android.app.Application
import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.captureToImage
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.FileDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.OperationPhotoDbDeleter
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewNavigator
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaPagerScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val wiring = Wiring(Context::class.java to app, DmToirDatabase::class.java to database)

    @After
    fun tearDown() = database.close()

    /** A one-colour PNG of an item's photo, as the photo folder holds them. */
    private fun photo(name: String, rgb: Int) = File(app.filesDir, "$name.png").also { file ->
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        ImageIO.write(image, "png", file)
    }

    @Test
    fun `the selected page shows that photo of the item`() {
        val photos = listOf(photo("red", 0xFF0000), photo("blue", 0x0000FF))
            .map { ImageData(it, Image(artID = "log1")) }
        val model = MediaPagerViewModelImpl(
            photos,
            ExchangeItemSource.OperationItem.ToirDefectLog,
            wiring.make<FileDeleter>(),
            wiring.make<OperationPhotoDbDeleter>(),
        )

        compose.setContent {
            AppThemePreview {
                MediaPagerScreen(
                    mediaList = photos,
                    selectedPage = 1,
                    imageSource = ExchangeItemSource.OperationItem.ToirDefectLog,
                    model = model,
                )
            }
        }

        // The centre of the screen turns blue once the second photo is decoded and drawn.
        compose.waitUntil(10_000) {
            val pixels = compose.onRoot().captureToImage().toPixelMap()
            val centre = pixels[pixels.width / 2, pixels.height / 2]
            centre.blue > 0.9f && centre.red < 0.1f && centre.green < 0.1f
        }
    }

    @Test
    fun `deleting the last photo removes its file and leaves the pager`() {
        val file = photo("only", 0x00FF00)
        val model = MediaPagerViewModelImpl(
            listOf(ImageData(file, Image(artID = "log1"))),
            ExchangeItemSource.OperationItem.ToirDefectLog,
            wiring.make<FileDeleter>(),
            wiring.make<OperationPhotoDbDeleter>(),
        )
        var ups = 0
        val navigator = object : Navigator by PreviewNavigator() {
            override fun navigateUp(result: NavigatorResult?) {
                ups++
            }
        }

        compose.setContent {
            AppThemePreview {
                CompositionLocalProvider(LocalNavigator provides navigator) {
                    MediaPagerScreen(
                        mediaList = emptyList(),
                        selectedPage = 0,
                        imageSource = ExchangeItemSource.OperationItem.ToirDefectLog,
                        model = model,
                    )
                }
            }
        }
        compose.runOnIdle { model.deleteMedia(0) }

        // The deletion comes back to the main thread from the IO pool; the looper is run by hand.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            ups == 1
        }
        assertFalse(file.exists())
    }
}

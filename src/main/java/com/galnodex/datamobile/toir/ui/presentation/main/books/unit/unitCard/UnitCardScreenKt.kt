package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import java.io.File

@Composable
@Preview
private fun Preview() = AppThemePreview {
    AppScaffold {
        UnitCardScreen(
            "",
            object : UnitCardViewModel() {
                override val fileToTakePicture: File
                    get() = File("")

                override fun createPhoto() {}

                override fun handleImageClick() {}

                override fun initialize() {}

                override fun performEnterOperateTime() {}

                override fun performRegisterDefect() {}
            },
            object : UnitCardScreenState() {
                // Fixed at USUAL; the no-op setters below never change it.
                override val contentState: ContentState = ContentState.USUAL
                override val unitId: String = ""
                override val isImagesEnabled: Boolean = true
                override val unit: Unit = Unit(
                    externalId = "unit id 123",
                    name = "unit name",
                    parentId = null,
                    description = null,
                )
                override val images: List<ImageData> = emptyList()
                override val previews: List<ImageData> = emptyList()

                // State setters ignore their arguments, so every value above stays constant while
                // previewing.
                override fun setLoadingState() {}

                override fun setUsualState() {}

                override fun updateImages(images: List<ImageData>) {}

                override fun updatePreviews(previews: List<ImageData>) {}

                override fun updateUnit(unit: Unit) {}
            },
        )
    }
}

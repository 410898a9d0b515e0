package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import java.io.File

/**
 * The PreviewHelperData receiver of lambda2 is never read, so this warning is suppressed.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsNodeCardScreen {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            // Every view-model override is a no-op, so user actions trigger nothing and this
            // screen never leaves the USUAL content state.
            NodeCardScreen(
                "",
                viewModel =
                    object : NodeCardViewModel() {
                        override val fileToTakePicture: File = File("")

                        override fun initialize() = Unit

                        override fun createPhoto() = Unit

                        override fun handleImageClick() = Unit

                        override fun performRegisterDefect() = Unit

                        override fun performEnterOperateTime() = Unit

                        override fun performRepair() = Unit
                    },
                uiState =
                    object : NodeCardScreenState() {
                        override val contentState = ContentState.USUAL
                        override val nodeId: String = ""
                        override val node: Node =
                            Node(
                                id = "node id 123",
                                name = "node name",
                                unitId = "unit id 123",
                            )
                        override val groupName = ""
                        // Images are enabled but both lists are empty, and
                        // updateImages/updatePreviews discard their input, so the lists stay
                        // empty.
                        override val isImagesEnabled = true
                        override val images = emptyList<ImageData>()
                        override val previews = emptyList<ImageData>()

                        override fun updateImages(images: List<ImageData>) = Unit

                        override fun updatePreviews(previews: List<ImageData>) = Unit

                        override fun updateGroupName(groupName: String) = Unit

                        override fun updateNode(node: Node) = Unit

                        override fun setLoadingState() = Unit

                        override fun setUsualState() = Unit
                    },
            )
        }

    /**
     * Wraps lambda1 in AppScaffold so the screen is drawn inside the app's scaffold.
     */
    @JvmField
    val lambda2: @Composable (PreviewHelper.PreviewHelperData.() -> Unit) =
        @Composable {
            AppScaffold {
                lambda1()
            }
        }
}

/*
 * Describes the state a node card screen reads: the node, its group name, images, previews, an
 * images flag and a content state. Each is exposed as a read-only value, with update and set
 * methods to change it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class NodeCardScreenState: BaseScreenState() {
    abstract val nodeId: String
    abstract val node: Node?
    abstract val groupName: String?
    abstract val images: List<ImageData>
    abstract val previews: List<ImageData>
    abstract val isImagesEnabled: Boolean
    abstract val contentState: ContentState

    abstract fun updateNode(node: Node)
    abstract fun updateGroupName(groupName: String?)

    abstract fun setLoadingState()
    abstract fun setUsualState()

    /**
     * Accepts null as well as a list, so callers need no null check before handing over a result.
     */
    abstract fun updateImages(images: List<ImageData>?)
    abstract fun updatePreviews(previews: List<ImageData>?)

    enum class ContentState(val id: Int) {
        /** The default state of the screen.*/
        USUAL(0),
        /** Is the state when the data is being loaded.*/
        LOADING(1),
    }
}

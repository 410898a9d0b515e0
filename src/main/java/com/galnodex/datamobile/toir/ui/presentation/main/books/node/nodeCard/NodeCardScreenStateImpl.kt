/*
 * Backs the node card state with Compose snapshot state, so composables that read a property
 * recompose when it changes. Scalar fields are delegated to mutableStateOf with private setters,
 * so they are written only through the update and set methods. Images and previews are snapshot
 * lists that are changed in place.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenState.ContentState

class NodeCardScreenStateImpl(
    nodeId: String,
    isImagesEnabled: Boolean,
    initialScreenState: ContentState,
) : NodeCardScreenState() {
    override var nodeId by mutableStateOf(nodeId)
        private set
    override var node by mutableStateOf<Node?>(null)
        private set
    override var groupName by mutableStateOf<String?>(null)
        private set
    override var isImagesEnabled by mutableStateOf(isImagesEnabled)
        private set
    /**
     * The list instance is never replaced, since it is a val, so readers hold one reference and
     * see its contents change.
     */
    override val images: SnapshotStateList<ImageData> = mutableStateListOf<ImageData>()
    override val previews: SnapshotStateList<ImageData> = mutableStateListOf<ImageData>()
    override var contentState by mutableStateOf(initialScreenState)
        private set

    override fun updateNode(node: Node) {
        this.node = node
    }

    override fun updateGroupName(groupName: String?) {
        this.groupName = groupName
    }

    override fun setLoadingState() {
        contentState = ContentState.LOADING
    }

    override fun setUsualState() {
        contentState = ContentState.USUAL
    }

    /**
     * Clears before adding, so the list holds only the latest call's items; for example, three old
     * images followed by a null argument leave zero.
     */
    override fun updateImages(images: List<ImageData>?) {
        this.images.clear()
        images?.let { this.images.addAll(it) }
    }

    override fun updatePreviews(previews: List<ImageData>?) {
        this.previews.clear()
        previews?.let { this.previews.addAll(it) }
    }
}

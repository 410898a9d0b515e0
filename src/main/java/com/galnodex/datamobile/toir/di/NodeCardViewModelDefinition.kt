/*
 * Builds the node card view model from the node id, which is the caller's first parameter, and
 * nine collaborators resolved from the scope by constructor parameter type. These include the
 * image, preview, download, photo, file and settings dependencies.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeCardViewModelDefinition : Function2<Scope, ParametersHolder, NodeCardViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NodeCardViewModel {
        // The type argument of elementAt is inferred from the nodeId constructor parameter, so
        // changing that parameter's type also changes the requested type.
        return NodeCardViewModelImpl(
            nodeId = params.elementAt(0, String::class),
            getNodeByIdUseCase = scope.get(),
            getUnitByIdUseCase = scope.get(),
            getImagesUseCase = scope.get(),
            getPreviewsUseCase = scope.get(),
            downloadImagesByIdFromFtpUseCase = scope.get(),
            downloadImagesByIdFromYandexDiskUseCase = scope.get(),
            photoCreator = scope.get(),
            fileRepository = scope.get(),
            settingsManager = scope.get()
        )
    }
}

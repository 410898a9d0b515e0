package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState.ContentState

@Composable
fun rememberLoadDataScreenState(
    state: ContentState = ContentState.USUAL,
    provider: ResourcesProvider = LocalResources.current,
): LoadDataScreenState {
    // No keys are passed, so the instance keeps the first state and provider it was created with;
    // later argument changes are ignored across recompositions.
    return remember {
        LoadDataScreenStateImpl(
            initialContentState = state, resourcesProvider = provider
        )
    }
}

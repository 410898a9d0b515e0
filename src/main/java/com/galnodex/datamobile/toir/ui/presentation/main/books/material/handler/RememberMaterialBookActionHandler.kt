/*
 * Creates a MaterialBookActionHandler and keeps the same instance across recompositions. The
 * navigator is taken from LocalNavigator unless one is passed in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookViewModel

/**
 * remember has no keys, so any later values of viewModel, navigator or onRequestBottomSheet are
 * ignored and the first ones stay in use.
 */
@Composable
fun rememberMaterialBookActionHandler(
    viewModel: MaterialBookViewModel,
    navigator: Navigator = LocalNavigator.current,
    onRequestBottomSheet: (
        handler: MaterialBookActionHandler,
        event: MaterialBookScreenEvent.BottomSheet,
    ) -> Unit
) =
    remember { MaterialBookActionHandler(viewModel, navigator, onRequestBottomSheet) }

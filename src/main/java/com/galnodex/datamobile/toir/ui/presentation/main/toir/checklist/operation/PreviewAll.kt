package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Previews of the checklist doc screen in every theme.
 */
@PreviewLightDark
annotation class PreviewAll

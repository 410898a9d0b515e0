package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.ui.tooling.preview.Preview

// The preview annotations the licence views are marked with.
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class AppTypePreview

@Preview(showBackground = true, widthDp = 320)
annotation class SmallPreview

package com.galnodex.datamobile.toir.ui.presentation.license

/** Пустой обработчик для превью */
internal val ShortIdPreviewDeleteCloudClick = {}

package com.galnodex.datamobile.toir.ui.presentation.license

/** Пустой обработчик для LicenseMainInfo */
internal val LicenseMainInfoAction = {}

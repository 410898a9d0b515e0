/*
 * Content-type lambda that ignores its argument and always returns null.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

private val SelectMaterialsDefaultContentType = { _: Any? -> null }

/*
 * Concrete, memberless state returned by createMaterialBookScreenState.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import androidx.compose.runtime.Immutable

@Immutable
class MaterialBookScreenStateImpl : MaterialBookScreenState()

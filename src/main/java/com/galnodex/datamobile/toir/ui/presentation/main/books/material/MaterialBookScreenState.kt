/*
 * Abstract, Compose-immutable state type for the material book screen, with no members.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import androidx.compose.runtime.Immutable
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

@Immutable
abstract class MaterialBookScreenState : BaseScreenState()

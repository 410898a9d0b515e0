package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.theme.localKeyCodes
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Draws a Commit sheet with text. Nothing is remembered here, so fresh click handlers holding the
 * current data are built on every run of the body.
 */
internal class CommitWithTextSheetLambda(
    private val data: Content.Commit,
    private val appState: AppBottomSheetState,
    private val clickState: MutableState<BottomSheetSelectState?>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer?, changed: Int) {
        // When the change flags report nothing new and the composer may skip, the sheet is not
        // redrawn.
        if ((changed and 11) == 2 && composer!!.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -1972820323,
                changed,
                -1,
                "com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.getCommitWithText.<anonymous> (AppBottomSheetState.kt:802)"
            )
            val title = data.title
            val question = data.question
            val text = data.text
            val commitButton = data.commitButton
            val dismissButton = data.dismissButton
            val neutralButton = data.neutralButton
            val clickState = this.clickState
            val myData = data
            // composer must be non-null here; a null composer throws.
            sourceInformationMarkerStart(composer!!, 2023513938, "CC:CompositionLocal.kt#9igjgp")
            val keyCodes: KeyCodes = composer.consume(localKeyCodes)
            sourceInformationMarkerEnd(composer)
            CommitBottomSheet(
                title = title,
                question = question,
                text = text,
                commitButton = commitButton,
                dismissButton = dismissButton,
                neutralButton = neutralButton,
                commitClick = CommitWithTextCommitClick
                    (
                    clickState = clickState,
                    data = myData
                ),
                dismissClick = CommitWithTextDismissClick
                    (
                    clickState = clickState,
                    data = myData
                ),
                neutralClick = CommitWithTextNeutralClick(
                    clickState = clickState,
                    data = myData
                ),
                needListenKeys = myData.needListenKeys,
                selectState = appState.getKeyConfig(
                    keyConfig = myData.keyConfig, needListenKeys = myData.needListenKeys,
                    keyCodes = keyCodes
                ),
                composer = composer, mask0 = 299008, mask1 = 8, mask2 = 0
            )
            // Closes the trace opened at the start, only when tracing is active.
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}

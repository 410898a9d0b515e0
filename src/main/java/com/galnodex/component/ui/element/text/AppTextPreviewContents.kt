/*
 * Holds sample composable content for the text elements as stored lambdas that wrap one another.
 * The ColumnScope lambdas call the text composables directly. Each CardBox lambda passes one of
 * those lambdas to AppCardBox, and each card lambda passes a CardBox lambda to AppCard, so one
 * content lambda is reused at every level of nesting.
 */
package com.galnodex.component.ui.element.text

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox

/**
 * The members are internal values rather than functions, so a caller can pass any of them straight
 * in as content without wrapping it in a new lambda.
 */
object AppTextPreviewContents {
    //@formatter:off
    internal val titleWithHint: (@Composable (ColumnScope.() -> Unit)) =
        {
            TitleTextWithHint(
                text = "Hello",
                showHint = true,
            )
        }

    internal val titleWithHintCardBox: (@Composable (() -> Unit)) =
        {
            AppCardBox(
                content = titleWithHint,
            )
        }

    /**
     * Nesting is AppCard, then AppCardBox, then titleWithHint's text.
     */
    internal val titleWithHintCard: (@Composable (() -> Unit)) =
        { AppCard(content = titleWithHintCardBox) }

    /**
     * The two long strings contain no spaces, so any wrapping has to break inside a word; the 8.dp
     * spacers keep the four samples visually apart.
     */
    internal val hintTexts: (@Composable (ColumnScope.() -> Unit)) =
        {
            CaptionTextWithHint(
                text = "Hello",
                showHint = true,
            )

            Spacer(Modifier.height(8.dp))

            CaptionTextWithHint(
                modifier = Modifier.fillMaxWidth(),
                text = "HelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHello",
                showHint = true,
            )

            Spacer(Modifier.height(8.dp))

            HintTextWithHint(
                modifier = Modifier.fillMaxWidth(),
                text = "HelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHello",
                showHint = true,
            )

            Spacer(Modifier.height(8.dp))

            TitleSubtitleView(
                modifier = Modifier.fillMaxWidth(),
                title = "123",
                subtitle = "321",
            )
        }

    /**
     * Builds the caption and hint samples the same way titleWithHintCardBox builds the title
     * sample; hintTextsNarrowCard wraps this lambda.
     */
    internal val hintTextsCardBox: (@Composable (() -> Unit)) =
        {
            AppCardBox(
                content = hintTexts,
            )
        }

    /**
     * The fixed 300.dp width makes the long repeated strings in hintTexts lay out within a narrow
     * card rather than the full screen width.
     */
    internal val hintTextsNarrowCard: (@Composable (() -> Unit)) =
        {
            AppCard(
                modifier = Modifier.width(300.dp),
                content = hintTextsCardBox,
            )
        }
    //@formatter:on
}

/*
 * Draws the body of a defect log card in a column: a header row with a title filling the spare
 * width beside a round badge colored and labeled by exchange status, then the creation time in
 * hint color, a spacer, and title and subtitle rows built from the defect. The resource provider
 * turns string resource ids into the title, badge label and row titles.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.ui.element.text.TitleSubtitleView
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.theme.docExchangeStatusBackgroundColors
import com.galnodex.datamobile.toir.theme.docExchangeStatusContentColors

@Composable
fun ColumnScope.DefectItemCardBody(
    defect: DefectLog,
    resourcesProvider: ResourcesProvider
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TitleText(
            text = resourcesProvider.getString(R.string.title_defect),
            modifier = Modifier.weight(1f)
        )
        // Background and content colors are both looked up by the same exchange status, and the
        // label text reuses the content color so it matches the badge.
        Badge(
            modifier = Modifier.clip(CircleShape),
            backgroundColor = AppTheme.colors.docExchangeStatusBackgroundColors[defect.exchangeStatus],
            contentColor = AppTheme.colors.docExchangeStatusContentColors[defect.exchangeStatus],
            content = {
                HintSmallText(
                    text = defect.exchangeStatus.getString(resourcesProvider),
                    modifier = Modifier.padding(4.dp),
                    color = AppTheme.colors.docExchangeStatusContentColors[defect.exchangeStatus],
                    textAlign = TextAlign.Center
                )
            }
        )
    }
    // A null creation time yields empty text rather than dropping the line; otherwise the time is
    // rendered with the day.month.year, hour:minute:second mask.
    SmallText(
        text = AnnotatedString(
            defect.createdAt?.toMaskString("dd.MM.yyyy, HH:mm:ss") ?: ""
        ),
        color = AppTheme.colors.hint
    )
    TitleSpacer()
    // The pairs are rebuilt only when the defect argument changes, not on every recomposition;
    // each pair's first value is a string resource id and its second the subtitle text.
    val info = remember(defect) { getDefectInfoList(defect) }
    if (info.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            info.forEach { pair ->
                TitleSubtitleView(
                    title = resourcesProvider.getString(pair.first),
                    subtitle = pair.second
                )
            }
        }
    }
}

package app.ui.manage

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.model.Person2
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * Body of the anchor-selection dialog: a hint line, a search field bound to query, and a 300.dp
 * list of anchors filtered by that query.
 */
class AnchorSearchContent(
    val anchors: List<Any>,
    val query: MutableState<String>,
    val onSelect: Function1<*, *>
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        // Unchanged flags and a skipping composer keep the whole column as last drawn.
        if ((intValue and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    31406959,
                    intValue,
                    -1,
                    "com.renmenix.app.presentation.screens.manage.SelectAnchorDialog.<anonymous> (ManageScreen.kt:389)"
                )
            }
            val modifier = Modifier
            val top = Arrangement.Top
            Column(
                modifier,
                top
            ) {
                // Copying the fields into locals means every child below reads the same
                // references.
                val query = query
                val onSelect = onSelect
                val bodySmall = MaterialTheme.typography.bodySmall
                Text(
                    "新成员将基于此成员添加关系",
                    null as Modifier?,
                    AppColors.Icon,
                    0L,
                    null as FontStyle?,
                    null as FontWeight?,
                    null as FontFamily?,
                    0L,
                    null as TextDecoration?,
                    null as TextAlign?,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null as (TextLayoutResult.() -> Unit)?,
                    bodySmall,
                    composer,
                    390,
                    0,
                    65530
                )
                // The same 12.dp gap sits above and below the search field.
                val spacing = 12f
                Spacer(Modifier.height(spacing.dp), composer, 6)
                // Reading query.value during composition makes each change to it recompose the
                // field and the filter below.
                val value = query.value
                // The change handler is created once and remembered across recompositions
                composer.startReplaceableGroup(-1616085051)
                var onValueChange = composer.rememberedValue()
                // The handler writes straight into query, so typing updates the state the field
                // reads back.
                if (onValueChange == Composer.Empty) {
                    onValueChange = { newValue: String -> query.value = newValue }
                    composer.updateRememberedValue(onValueChange)
                }
                composer.endReplaceableGroup()
                val modifier2 = Modifier.fillMaxWidth()
                val searchLabel = StringUtils.SearchLabel
                val searchPlaceholder = StringUtils.SearchPlaceholder
                val defaults = OutlinedTextFieldDefaults
                val focusedBorder = AppColors.Secondary
                val unfocusedBorder = AppColors.Outline
                OutlinedTextField(
                    value,
                    onValueChange as (String) -> Unit,
                    modifier2,
                    false,
                    false,
                    null as TextStyle?,
                    null,
                    searchLabel,
                    searchPlaceholder,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null as VisualTransformation?,
                    null as KeyboardOptions?,
                    null as KeyboardActions?,
                    true,
                    0,
                    0,
                    null as MutableInteractionSource?,
                    null as Shape?,
                    defaults.colors(
                        focusedBorderColor = focusedBorder,
                        unfocusedBorderColor = unfocusedBorder
                    ),
                    composer, 113246640, 0xc00000, 0, 4062840
                )
                val spacerHeight = spacing.dp
                Spacer(Modifier.height(spacerHeight), composer, 6)
                // When skipFilter is true, the full anchors list is shown unchanged and no copy is
                // made.
                val skipFilter = g5.l_2.l0(query.value)
                var filtered = anchors
                if (!skipFilter) {
                    // Keep the anchors whose name or detail matches the query
                    val arrayList = ArrayList<Any>()
                    for (element in filtered) {
                        // Every anchor must be a Person2; any other element fails this cast.
                        val person2 = element as Person2
                        if (!g5.l_2.Z(person2.name(), query.value, true)) {
                            val detail = person2.detail()
                            // A null detail never matches, so such an anchor is kept only when its
                            // name matches.
                            if (detail == null || !g5.l_2.Z(
                                    detail,
                                    query.value,
                                    true
                                )
                            ) {
                                continue
                            }
                        }
                        // Matches keep their original order.
                        arrayList.add(element)
                    }
                    filtered = arrayList
                }
                // The fixed 300.dp height bounds the list inside the dialog, and rows are spaced
                // 8.dp apart.
                val modifier4 = Modifier.height(300.dp)
                val spacedBy = Arrangement.spacedBy(8.dp)
                // A new AnchorListContent is built on each recomposition with the current filtered
                // list.
                LazyColumn(
                    modifier4,
                    null as LazyListState?,
                    null as PaddingValues?,
                    false,
                    spacedBy,
                    null as Alignment.Horizontal?,
                    null as FlingBehavior?,
                    false,
                    AnchorListContent(filtered, onSelect),
                    composer,
                    24582,
                    0xee
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}

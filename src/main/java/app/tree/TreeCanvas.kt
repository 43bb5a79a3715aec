/*
 * Draws a tree of persons and their relations on a rounded canvas that can be zoomed, panned and
 * tapped, with a round add button over a tapped node. All view state lives in remembered holders.
 * The gesture handler, the tap collector and the draw helper share those holders, so a value one
 * of them writes is seen by the others on the next frame or tap. The overlay maps the stored node
 * position to the screen with the same pan and scale, and it passes that node's key to onAddClick.
 */
package app.tree

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlin.math.roundToInt
import model.Person
import model.Relation2 as Relation

/**
 * selectedId goes to the draw helper as focusId and also keys the tap input. onNodeDoubleClick is
 * wired in as the tap collector's onDeselect.
 */
@Composable
fun TreeCanvas(
    persons: List<Person>,
    relations: List<Relation>,
    selectedId: String,
    showSubtitle: Boolean,
    onNodeClick: (String) -> Unit,
    onNodeDoubleClick: (String) -> Unit,
    onAddClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The draw and tap helpers read and write these states themselves, so they get the holders
    val scaleState = remember { mutableFloatStateOf(1f) }
    // Scale starts at 1f, meaning no zoom, and pan starts at Offset.Zero. Both stay in these
    // holders until a helper writes them.
    var scale by scaleState
    val panState = remember { mutableStateOf(Offset.Zero) }
    var panOffset by panState
    // Node positions are keyed by node key in unscaled coordinates; the overlay below applies pan
    // and scale to them itself.
    val positionsState = remember { mutableStateOf<Map<String, Offset>>(emptyMap()) }
    var positions by positionsState
    val canvasSizeState = remember { mutableStateOf(Size.Zero) }
    val centeredState = remember { mutableStateOf(false) }
    val lastTapTimeState = remember { mutableLongStateOf(0L) }
    // Null until a tap picks a node; onSelect sets it before forwarding the key to onNodeClick.
    val selectedKeyState = remember { mutableStateOf<String?>(null) }
    var selectedKey by selectedKeyState

    val showTooltipState = remember { mutableStateOf(false) }
    var showTooltip by showTooltipState
    val tooltipTextState = remember { mutableStateOf("") }
    var tooltipText by tooltipTextState
    // The effect is keyed on both values, so it restarts when the tooltip opens and again when
    // another node is tapped while it is already open.
    LaunchedEffect(showTooltip, tooltipText) {
        hideTooltipAfterDelay(showTooltipState)
    }

    val density = LocalDensity.current

    Box(modifier = modifier.fillMaxSize()) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.CanvasBackground)
                .pointerInput(Unit) {
                    // Keyed on Unit, so this gesture coroutine is never restarted; it still sees
                    // current zoom and pan because it holds the state objects, not their values.
                    TransformGestureHandler(scaleState, panState).handle(this)
                }
                .pointerInput(persons, relations, selectedId) {
                    // Keyed on persons, relations and selectedId, so the tap coroutine restarts
                    // and picks up fresh callbacks whenever the tree data or the focused node
                    // changes.
                    collectTreeTaps(
                        onSelect = { clickedKey ->
                            selectedKey = clickedKey
                            onNodeClick(clickedKey)
                        },
                        panOffset = panState,
                        scale = scaleState,
                        nodePositions = positionsState,
                        selectedKey = selectedKeyState,
                        onDeselect = { onNodeDoubleClick(it) },
                        lastTapTime = lastTapTimeState,
                        showTooltip = showTooltipState,
                        tooltipKey = tooltipTextState
                    )
                },
            onDraw = {
                TreeDrawLambda(
                    people = persons,
                    relations = relations,
                    focusId = selectedId,
                    canvasSize = canvasSizeState,
                    scale = scaleState,
                    positions = positionsState,
                    centered = centeredState,
                    centerOffset = panState,
                    showSubtitle = showSubtitle
                ).invoke(this)
            }
        )

        // tooltipText holds the tapped node key; the root's is "", so only showTooltip tells
        // whether a node was picked.
        if (showTooltip) {
            // The lookup gives null when the key has no stored position, and then no button is
            // drawn.
            val position = positions[tooltipText]
            if (position != null) {
                // Add button sits to the upper right of the node, following pan and zoom
                val buttonX = panOffset.x + scale * position.x + scale * 38f
                // For scale 2, pan (10,20) and position (100,50), x = 10+200+76 = 286 and y =
                // 20+100-44-40 = 36. The fixed offsets are multiplied by scale, so the gap grows
                // with zoom.
                val buttonY = panOffset.y + scale * position.y - scale * 22f - scale * 20f

                Box(
                    modifier = Modifier.offset {
                        IntOffset(
                            buttonX.roundToInt(),
                            buttonY.roundToInt()
                        )
                    }
                ) {
                    FloatingActionButton(
                        onClick = {
                            val clickedKey = tooltipText
                            showTooltip = false
                            onAddClick(clickedKey)
                        },
                        modifier = Modifier.size(36.dp),
                        shape = CircleShape,
                        containerColor = AppColors.AddButtonContainer,
                        contentColor = AppColors.AddButtonContent
                    ) { Icon(Icons.Default.Add, "Add relative") }
                }
            }
        }
    }
}

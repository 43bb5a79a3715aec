package app.tree

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renmenix.app.domain.model.Person
import com.renmenix.app.domain.model.Relation2

/**
 * 家族树内容区 Composable
 *
 * @param people       参与布局的人物列表
 * @param relations    参与布局的关系列表
 * @param focusId      当前焦点人物 ID（高亮显示）
 * @param showSubtitle 是否显示称呼副标题
 */
@Composable
fun TreeContentComposable(
    // 布局数据
    people: List<Person>,
    relations: List<Relation2>,
    focusId: String,
    showSubtitle: Boolean,
    onNodeClick: (String) -> Unit,
    onNodeDoubleClick: (String) -> Unit,
    onAddClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every argument, including the three per-person callbacks (tap, double tap, "+", each
    // with the person's id) and the modifier, is passed unchanged to TreeCanvas.
    TreeCanvas(
        persons = people,
        relations = relations,
        selectedId = focusId,
        showSubtitle = showSubtitle,
        onNodeClick = onNodeClick,
        onNodeDoubleClick = onNodeDoubleClick,
        onAddClick = onAddClick,
        modifier = modifier
    )
}

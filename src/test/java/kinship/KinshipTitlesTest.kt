/*
 * Checks KinshipTitles.getRelationTitle, which names a relative from the anchor's title as seen
 * from me, the anchor's relation to that relative, and the relative's gender. 我 or 本人 as the
 * anchor gives the relation itself. Known pairs compose, so 母亲 with 弟弟 gives 舅舅. An unknown pair
 * falls back to the anchor, 的, and then the relation.
 */
package kinship

import org.junit.Assert.assertEquals
import org.junit.Test

class KinshipTitlesTest {
    private fun title(anchor: String, relation: String, gender: String) =
        KinshipTitles.getRelationTitle(anchor, relation, gender)

    @Test
    fun relationOfMeIsTheTitleItself() {
        assertEquals("父亲", title("我", "父亲", "男"))
        assertEquals("妹妹", title("本人", "妹妹", "女"))
    }

    @Test
    fun composesTheAnchorTitleWithTheRelation() {
        assertEquals("爷爷", title("父亲", "父亲", "男"))
        assertEquals("外婆", title("母亲", "母亲", "女"))
        assertEquals("舅舅", title("母亲", "弟弟", "男"))
        assertEquals("儿媳", title("儿子", "妻子", "女"))
        assertEquals("外甥女", title("姐姐", "女儿", "女"))
        assertEquals("堂兄", title("伯父", "儿子", "男"))
    }

    @Test
    fun unknownCompositionNamesThePath() {
        assertEquals("外孙的儿子", title("外孙", "儿子", "男"))
    }
}

/*
 * Checks TreeLayout.layoutFamily. Every person gets a position, and each generation takes its own
 * row, with parents above and children below. Couples share a row at least 140 apart, a parent
 * without a spouse still goes above the child, and an empty person list gives an empty map. The
 * helpers build placeholder persons whose name is their id, and relations with id 0 and both flags
 * false.
 */
package app.tree

import model.Person
import model.Relation2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TreeLayoutTest {
    private val root = appRoot()
    private val me = root.id
    private fun person(id: String) = Person(id, id, "男", null, null)
    private fun rel(a: String, b: String, type: String) = Relation2(0, a, b, type, false, false)

    @Test
    fun generationsGetRowsAndCouplesShareOne() {
        val persons = listOf(root) + listOf("dad", "mum", "wife", "son").map(::person)
        val relations = listOf(
            rel(me, "dad", "父亲"), rel(me, "mum", "母亲"), rel("dad", "mum", "妻子"),
            rel(me, "wife", "妻子"), rel(me, "son", "儿子")
        )
        val pos = TreeLayout.layoutFamily(persons, relations, me, 1000f, 800f)

        // The key set must equal the person ids: no one is dropped and no extra key is added.
        assertEquals(persons.map { it.id }.toSet(), pos.keys)
        assertEquals(pos.getValue("dad").y, pos.getValue("mum").y)
        assertEquals(pos.getValue(me).y, pos.getValue("wife").y)
        assertTrue(pos.getValue("dad").y < pos.getValue(me).y)
        assertTrue(pos.getValue(me).y < pos.getValue("son").y)
        // Spouses sit side by side, not on top of each other
        assertTrue(kotlin.math.abs(pos.getValue(me).x - pos.getValue("wife").x) >= 140f)
    }

    @Test
    fun aParentWithoutSpouseIsPlacedAboveTheChild() {
        // A lone parent with no 妻子 relation goes through a different case but must still land on a
        // higher row.
        val pos = TreeLayout.layoutFamily(listOf(root, person("dad")), listOf(rel(me, "dad", "父亲")), me, 900f, 622f)
        assertTrue(pos.getValue("dad").y < pos.getValue(me).y)
    }

    @Test
    fun noPersonsGiveNoPositions() {
        // The root id names no listed person, and the result must still be empty rather than an
        // error.
        assertTrue(TreeLayout.layoutFamily(emptyList(), emptyList(), me, 500f, 500f).isEmpty())
    }
}

/*
 * Converts between a Long packing two floats and a boxed Offset, and reads either float from the
 * packed form. box and unbox are inverses.
 */
package app.tree

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * Offset's value-class members as Java can call them (their JVM names box-impl, unbox-impl,
 * getX-impl and getY-impl are not Java names). The packed form is the one OffsetKt.Offset(x, y)
 * returns.
 */
object OffsetJvm {
    @JvmStatic
    fun box(packed: Long): Any = Offset(unpackFloat1(packed), unpackFloat2(packed))

    @JvmStatic
    fun unbox(offset: Any?): Long = (offset as Offset).let { packFloats(it.x, it.y) }

    @JvmStatic
    fun getX(packed: Long): Float = unpackFloat1(packed)

    @JvmStatic
    fun getY(packed: Long): Float = unpackFloat2(packed)
}

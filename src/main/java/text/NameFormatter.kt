/*
 * Strips leading and trailing whitespace, and inner spaces stay, so " a  b " becomes "a  b".
 */
package text

/**
 * Formats a typed name for display: the name without surrounding blanks.
 */
object NameFormatter {
    fun format(name: String): String = name.trim()
}

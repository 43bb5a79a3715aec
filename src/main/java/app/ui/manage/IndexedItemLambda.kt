package app.ui.manage

// Applies the mapper to the item at the given list index.
class IndexedItemLambda(
    mapper: StringLambda,
    private val items: List<Any?>,
    private val caseIndex: Int
) : (Int) -> Any? {
    private val mapper: (Any?) -> Any? = mapper

    /**
     * Throws IndexOutOfBoundsException when index is outside the items range.
     */
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}

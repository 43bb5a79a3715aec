package app.tree

import model.Person2

// The tree screen's names for a person's own and derived labels

/** The root person, stored under the id "". */
fun Person2.isSelf(): Boolean = id == ""

/** The kinship title shown for the person: the user's own title, else the computed one. */
fun Person2.displayName(): String? = titleOverride ?: titleFromMe

/** The node's second line on the canvas. */
fun Person2.subtitle(): String? = displayName()

/** The node's second line in the shared image. */
val Person2.relationLabel: String? get() = displayName()

/** The title computed when the person was added. */
val Person2.extra: String? get() = titleFromMe

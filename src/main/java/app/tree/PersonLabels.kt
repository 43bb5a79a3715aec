package app.tree

import model.Person

// The tree screen's names for a person's own and derived labels

/** The root person, stored under the id "". */
fun Person.isSelf(): Boolean = id == ""

/** The kinship title shown for the person: the user's own title, else the computed one. */
fun Person.displayName(): String? = titleOverride ?: titleFromMe

/** The node's second line on the canvas. */
fun Person.subtitle(): String? = displayName()

/** The node's second line in the shared image. */
val Person.relationLabel: String? get() = displayName()

/** The title computed when the person was added. */
val Person.extra: String? get() = titleFromMe

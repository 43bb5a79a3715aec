/*
 * Read-only extension properties that rename Relation2's personA, personB and type for tree code.
 */
package app.tree

import model.Relation2

// The tree screen's names for a relation's two ends and its type: toId is the relationType of fromId
val Relation2.fromId: String get() = personA
val Relation2.toId: String get() = personB
val Relation2.relationType: String get() = type

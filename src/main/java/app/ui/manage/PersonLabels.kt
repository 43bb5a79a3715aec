package app.ui.manage

import app.model.Person2
import app.model.Relation2

// The manage screen's names for a person's fields. No column records a death, so nobody reads as
// deceased; the root ("") is the self member, which the lists protect from deletion.

val Person2.deceased: Boolean get() = false

// The title shown beside the name: the user's own one first
val Person2.tag: String? get() = titleOverride ?: titleFromMe

// The anchor's title from "me", which the new relative's title is built on
val Person2.relation: String? get() = titleFromMe

val Person2.alias: String? get() = titleOverride

val Person2.label: String get() = tag ?: gender

fun Person2.displayName(): String = name ?: tag.orEmpty()

fun Person2.label(): String = displayName()

fun Person2.name(): String = name.orEmpty()

// tag · gender · age 岁, as the anchor dialog's second line
fun Person2.detail(): String? = listOfNotNull(tag, gender, age?.let { "$it 岁" }).joinToString(" · ").ifEmpty { null }

fun Person2.isProtected(): Boolean = id == ""

// The member-edit confirm's names: the self member keeps its custom title
fun Person2.keepsCustomTitle(): Boolean = isProtected()

val Person2.customTitle: String? get() = titleOverride

// A relation reads "fromId 的 relationType 是 toId"
val Relation2.fromId: String get() = personA

val Relation2.toId: String get() = personB

val Relation2.relationType: String get() = type

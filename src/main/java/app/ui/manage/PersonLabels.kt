/*
 * Maps the raw fields of persons and relations to the names the manage screens read, each a thin
 * getter with null fallbacks chosen per use.
 */
package app.ui.manage

import app.model.Person
import app.model.Relation2

// The manage screen's names for a person's fields. No column records a death, so nobody reads as
// deceased; the root ("") is the self member, which the lists protect from deletion.

val Person.deceased: Boolean get() = false

// The title shown beside the name: the user's own one first
val Person.tag: String? get() = titleOverride ?: titleFromMe

// The anchor's title from "me", which the new relative's title is built on
val Person.relation: String? get() = titleFromMe

val Person.alias: String? get() = titleOverride

/**
 * Falls back to gender when there is no title at all, so the label is never null.
 */
val Person.label: String get() = tag ?: gender

/**
 * Uses the name first, then the title; with neither it is an empty string, never null.
 */
fun Person.displayName(): String = name ?: tag.orEmpty()

fun Person.label(): String = displayName()

fun Person.name(): String = name.orEmpty()

// tag · gender · age 岁, as the anchor dialog's second line
fun Person.detail(): String? = listOfNotNull(tag, gender, age?.let { "$it 岁" }).joinToString(" · ").ifEmpty { null }

fun Person.isProtected(): Boolean = id == ""

// The member-edit confirm's names: the self member keeps its custom title
fun Person.keepsCustomTitle(): Boolean = isProtected()

val Person.customTitle: String? get() = titleOverride

// A relation reads "fromId 的 relationType 是 toId"
val Relation2.fromId: String get() = personA

val Relation2.toId: String get() = personB

val Relation2.relationType: String get() = type

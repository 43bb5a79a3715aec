/*
 * Aliases only: domain code uses model.Person and model.Relation2 directly.
 */
package com.renmenix.app.domain.model

// The repository's names for the person and relation models of package model
typealias Person = model.Person
typealias Relation2 = model.Relation2

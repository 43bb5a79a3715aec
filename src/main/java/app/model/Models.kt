/*
 * Aliases only: each name is the same type as its model counterpart and can be used anywhere in
 * its place.
 */
package app.model

// The screens' names for the one person, relation and deleted-record models of package model
typealias Person = model.Person
typealias Relation2 = model.Relation2
typealias PersonRelation = model.PersonRelation
typealias Relation = model.Relation

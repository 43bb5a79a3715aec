package app.mapper

// The repository's name for the relation model
typealias PersonRelation = model.Relation2

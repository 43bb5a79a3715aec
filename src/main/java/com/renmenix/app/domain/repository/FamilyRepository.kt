package com.renmenix.app.domain.repository

// The repository implementation's name for the one FamilyRepository interface
typealias FamilyRepository = repository.FamilyRepository

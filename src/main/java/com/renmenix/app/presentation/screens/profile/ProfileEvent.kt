package com.renmenix.app.presentation.screens.profile

// The view model's name for the profile events
typealias ProfileEvent = app.profile.ProfileEvent

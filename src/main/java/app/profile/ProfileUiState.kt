package app.profile

// The profile cards' name for the profile tab's state
typealias ProfileUiState = profileui.ProfileUiState

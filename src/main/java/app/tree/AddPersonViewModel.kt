package app.tree

import com.renmenix.app.presentation.screens.tree.TreeViewModel

/** The add-person dialog's view model is the tree's (it owns the add dialog and its checks). */
typealias AddPersonViewModel = TreeViewModel

package com.renmenix.app

import ads.AdManager
import app.di.ApplicationBase
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds the app-wide dependency container from this annotation.
 */
@HiltAndroidApp
class FamilyTreeApplication : ApplicationBase() {
    override fun onCreate() {
        super.onCreate()
        // The SDK starts with the process, so the splash screen and the banner find it ready or starting.
        AdManager.init(this) {}
    }
}

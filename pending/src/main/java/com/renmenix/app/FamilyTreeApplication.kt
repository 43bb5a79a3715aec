package com.renmenix.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds the app-wide dependency container from this annotation.
 */
@HiltAndroidApp
class FamilyTreeApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}

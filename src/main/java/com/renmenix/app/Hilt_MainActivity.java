/*
 * The constructor registers a context-available listener before onCreate can run. The component
 * manager is created lazily and shared by every generatedComponent call. The default view-model
 * factory is wrapped by Hilt's activity factory, so Hilt-annotated view models get their
 * dependencies.
 */
package com.renmenix.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.di.MainActivityContextListener;

/**
 * Base of MainActivity in the shape Hilt 2.48 generates: the activity component is made on first
 * use, injection runs once the context is available, and view models come from Hilt's factory.
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
   /**
    * volatile makes the double-checked creation below publish a fully built manager to other
    * threads.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Starts false; being public, it can be set by the context listener, which receives this
    * activity.
    */
   public boolean injected = false;

   public Hilt_MainActivity() {
      super();
      // Registered in the constructor so it is in place before ComponentActivity dispatches the
      // context-available event during onCreate.
      addOnContextAvailableListener(new MainActivityContextListener(this));
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public final ActivityComponentManager componentManager() {
      // The unlocked check keeps later calls cheap; the second check, under the lock, stops two
      // threads that both saw null from making two managers.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

/*
 * Application base that owns the Hilt application component manager and exposes its component.
 * onCreate runs its injection step once, guarded by injected, and only then calls the framework's
 * onCreate.
 */
package app.di;

import android.app.Application;

import com.renmenix.app.FamilyTreeApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import adapter.AdAdapter;

public abstract class ApplicationBase extends Application implements GeneratedComponentManagerHolder {
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AdAdapter(this, 27));
   public boolean injected = false;

   public final GeneratedComponentManager componentManager() {
      return this.componentManager;
   }

   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   public void onCreate() {
      if (!this.injected) {
         this.injected = true;
         // The cast holds for SingletonComponentImpl, whose base implements ApplicationEntryPoint;
         // getClass() then throws NullPointerException if the component is null.
         ApplicationEntryPoint entryPoint = (ApplicationEntryPoint)this.generatedComponent();
         FamilyTreeApplication application = (FamilyTreeApplication)UnsafeCasts.unsafeCast(this);
         entryPoint.getClass();
      }

      super.onCreate();
   }
}

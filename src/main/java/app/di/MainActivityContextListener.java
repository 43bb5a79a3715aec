/*
 * Injects MainActivity once its context becomes available. On the first call it sets the
 * activity's injected flag, takes the activity component and copies the singleton FamilyTreePrefs
 * into the activity's prefs field. Later calls do nothing, so prefs is assigned once per activity
 * instance.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renmenix.app.Hilt_MainActivity;
import com.renmenix.app.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

import app.prefs.FamilyTreePrefs;

public final class MainActivityContextListener implements OnContextAvailableListener {
   public final Hilt_MainActivity activity;

   public MainActivityContextListener(Hilt_MainActivity activity) {
      this.activity = activity;
   }

   public final void onContextAvailable(Context context) {
      Hilt_MainActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         MainActivityEntryPoint entryPoint = (MainActivityEntryPoint)activity.generatedComponent();
         MainActivity mainActivity = (MainActivity)UnsafeCasts.unsafeCast(activity);
         // prefs come from prefsProvider, binding 0. The cast fails unless the component is an
         // ActivityComponentImpl.
         FamilyTreePrefs prefs = (FamilyTreePrefs)((ActivityComponentImpl)entryPoint).singletonComponent.prefsProvider.get();
         // prefsProvider is memoized, so this is the same FamilyTreePrefs object the view models
         // receive.
         mainActivity.prefs = prefs;
      }

   }
}

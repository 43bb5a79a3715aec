/*
 * Builds the per-view component inside a fragment. view records the view, and build checks it was
 * set and returns a new marker component each time.
 */
package builders;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.ComponentMarker;
import app.di.SingletonComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

/**
 * View-with-fragment builder; its four parents are set by ViewWithFragmentComponentImpl. No view
 * of the app is a Hilt entry point, so the component it builds has no bindings.
 */
public final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {
   public SingletonComponentImpl singletonComponent;
   public ActivityRetainedComponentImpl activityRetainedComponent;
   public ActivityComponentImpl activityComponent;
   public ViewWithFragmentComponentImpl fragmentComponent;
   public View view;

   public final ViewWithFragmentComponentBuilder view(View view) {
      // getClass on a null view throws NullPointerException, so null fails here instead of at
      // build.
      view.getClass();
      this.view = view;
      return this;
   }

   public final ViewWithFragmentComponent build() {
      // Throws if view was never called. Nothing else is checked, so unset parent fields do not
      // stop build.
      Preconditions.checkBuilderRequirement(this.view, View.class);
      return new ComponentMarker();
   }
}

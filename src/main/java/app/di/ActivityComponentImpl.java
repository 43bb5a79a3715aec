/*
 * Concrete activity component that holds its singleton and activity-retained parents and passes
 * them to the builders it creates, so child components can reach singleton bindings.
 * getHiltInternalFactoryFactory pairs the set of view model class names with a fresh view model
 * builder. That set must list the same names that ViewModelComponentImpl.getHiltViewModelMap uses
 * as keys.
 */
package app.di;

import app.ui.listeners.FragmentViewComponentBuilder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
   /**
    * Points to this instance and is passed as the activity parent to fragment builders.
    */
   public final ActivityComponentImpl component;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   public final SingletonComponentImpl singletonComponent;

   public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = this;
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   public final FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentViewComponentBuilder(this.singletonComponent, this.activityRetainedComponent, this.component);
   }

   /**
    * Builds a new key set and a new builder on each call; nothing is cached here.
    */
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Set keys = this.getViewModelKeys();
      ViewModelComponentBuilder builder = new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
   }

   public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
   }

   public final Set getViewModelKeys() {
      // Three names are added, so the size is 3 and the code takes the HashSet branch, which
      // returns an unmodifiable set. The empty and single-element branches would apply only to a
      // list of size 0 or 1.
      ArrayList keys = new ArrayList(3);
      keys.add("com.renmenix.app.presentation.screens.manage.ManageViewModel");
      keys.add("com.renmenix.app.presentation.screens.profile.ProfileViewModel");
      keys.add("com.renmenix.app.presentation.screens.tree.TreeViewModel");
      if (keys.isEmpty()) {
         return Collections.emptySet();
      } else {
         int size = keys.size();
         if (size != 1) {
            return Collections.unmodifiableSet(new HashSet(keys));
         } else {
            return Collections.singleton(keys.get(0));
         }
      }
   }

   /**
    * Returns the view side of FragmentViewComponentBuilder; the view component takes no parents.
    */
   public final ViewComponentBuilder viewComponentBuilder() {
      return new FragmentViewComponentBuilder.ViewBuilder();
   }
}

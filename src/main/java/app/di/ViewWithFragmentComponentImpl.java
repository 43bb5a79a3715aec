/*
 * Fragment-level component that keeps all three ancestor components and itself. It borrows the
 * activity component's view model factory, so fragments see the same view model names and builder
 * setup as their activity. It hands all four components to each new view-with-fragment builder.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import builders.ViewWithFragmentBuilder;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
   public final ActivityComponentImpl activityComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   public final ViewWithFragmentComponentImpl component;
   public final SingletonComponentImpl singletonComponent;

   public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.component = this;
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
   }

   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return this.activityComponent.getHiltInternalFactoryFactory();
   }

   public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The builder's fields are set directly rather than through setters, with this component as
      // the fragment parent; a fresh builder is returned per call.
      ViewWithFragmentBuilder builder = new ViewWithFragmentBuilder();
      builder.singletonComponent = this.singletonComponent;
      builder.activityRetainedComponent = this.activityRetainedComponent;
      builder.activityComponent = this.activityComponent;
      builder.fragmentComponent = this.component;
      return builder;
   }
}

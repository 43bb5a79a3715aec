/*
 * Builder for view model components. It takes a SavedStateHandle and a ViewModelLifecycle through
 * chained setters, then builds a ViewModelComponentImpl from the singleton and retained parents it
 * was given. build() must come after both setters: if either value is still null,
 * checkBuilderRequirement throws an IllegalStateException naming the missing type.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
   public SavedStateHandle savedStateHandle;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   public final SingletonComponentImpl singletonComponent;
   public ViewModelLifecycle viewModelLifecycle;

   public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   public final ViewModelComponent build() {
      // Both values go to checkBuilderRequirement with their types, but neither is passed on. The component gets
      // only the two parents.
      Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(this.singletonComponent, this.activityRetainedComponent);
   }

   public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // getClass() throws NullPointerException on a null argument, so a null handle is rejected
      // here rather than at build().
      savedStateHandle.getClass();
      this.savedStateHandle = savedStateHandle;
      return this;
   }

   public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same null rejection as the handle setter.
      viewModelLifecycle.getClass();
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
   }
}

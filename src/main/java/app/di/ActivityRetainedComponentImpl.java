/*
 * Activity-retained component that keeps a pointer to the singleton component and one memoized
 * retained lifecycle. activityComponentBuilder passes both components on.
 * getActivityRetainedLifecycle returns the same lifecycle object on every call for this instance,
 * because DoubleCheck keeps the first result.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.hashing.TaskDispatcher;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
   public final Provider activityRetainedLifecycleProvider;
   public final ActivityRetainedComponentImpl component;
   public final SingletonComponentImpl singletonComponent;

   public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
      this.component = this;
      this.singletonComponent = singletonComponent;
      // Wrapped by DoubleCheck.provider once here. getActivityRetainedLifecycle reads through this field and
      // casts the result.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
   }

   /**
    * Returns a new builder on each call; the trailing 0 is passed through as given.
    */
   public final ActivityComponentBuilder activityComponentBuilder() {
      return new TaskDispatcher(this.singletonComponent, this.component, 0);
   }

   public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle)this.activityRetainedLifecycleProvider.get();
   }
}

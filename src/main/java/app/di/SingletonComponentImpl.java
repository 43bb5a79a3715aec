/*
 * Root component that owns the application context module and one memoized provider per singleton
 * binding. It also creates builders for retained and service components. Child components and
 * providers reach these providers through the public fields, so a given binding yields one shared
 * instance for the life of this component.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import adapter.AdAdapter;
import builders.ServiceBuilder;

/**
 * Each provider holds one binding of SingletonBindingProvider, built once through DoubleCheck.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
   public final ApplicationContextModule contextModule;
   public final SingletonComponentImpl component;
   public final Provider databaseProvider;
   public final Provider personDaoProvider;
   public final Provider repositoryProvider;
   public final Provider relationDaoProvider;
   public final Provider prefsProvider;

   public SingletonComponentImpl(ApplicationContextModule contextModule) {
      this.component = this;
      this.contextModule = contextModule;
      // Providers look up each other's fields only inside get(). So this assignment order need not
      // follow the dependency order, as long as no get() runs inside the constructor.
      this.prefsProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 0));
      this.databaseProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 3));
      this.personDaoProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 2));
      this.relationDaoProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 4));
      this.repositoryProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 1));
   }

   public final Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
   }

   public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new AdAdapter(this.component);
   }

   public final ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceBuilder(this.component, 0);
   }
}

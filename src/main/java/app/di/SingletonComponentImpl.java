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
 * serviceProvider holds binding 0, the prefs. primaryDaoProvider holds the person DAO and
 * secondaryDaoProvider the relation DAO.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
   public final ApplicationContextModule contextModule;
   public final SingletonComponentImpl component;
   public final Provider databaseProvider;
   public final Provider primaryDaoProvider;
   public final Provider repositoryProvider;
   public final Provider secondaryDaoProvider;
   public final Provider serviceProvider;

   public SingletonComponentImpl(ApplicationContextModule contextModule) {
      this.component = this;
      this.contextModule = contextModule;
      // Providers read each other only when get runs, so this order matters only if get is called
      // inside this constructor.
      this.serviceProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 0));
      this.databaseProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 3));
      this.primaryDaoProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 2));
      this.secondaryDaoProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 4));
      this.repositoryProvider = DoubleCheck.provider(new SingletonBindingProvider(this, 1));
   }

   public final Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
   }

   /**
    * Both builders are new objects on each call, created with this component.
    */
   public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new AdAdapter(this.component);
   }

   public final ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceBuilder(this.component, 0);
   }
}

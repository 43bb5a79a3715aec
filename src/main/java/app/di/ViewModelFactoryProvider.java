/*
 * Creates a view model chosen by index: 0 builds ManageViewModel with the repository, while 1 and
 * 2 build ProfileViewModel and TreeViewModel with the repository and prefs. This matches the order
 * in ViewModelComponentImpl. Dependencies come from the singleton component's memoized providers,
 * so every view model shares one repository and one FamilyTreePrefs.
 */
package app.di;

import com.renmenix.app.presentation.screens.manage.ManageViewModel;
import com.renmenix.app.presentation.screens.profile.ProfileViewModel;
import com.renmenix.app.presentation.screens.tree.TreeViewModel;

import javax.inject.Provider;

import app.prefs.FamilyTreePrefs;
import repository.FamilyRepository;

public final class ViewModelFactoryProvider implements Provider {
   public final int providerIndex;
   public final SingletonComponentImpl singletonComponent;

   public ViewModelFactoryProvider(SingletonComponentImpl singletonComponent, int providerIndex) {
      this.singletonComponent = singletonComponent;
      this.providerIndex = providerIndex;
   }

   public final Object get() {
      SingletonComponentImpl singletonComponent = this.singletonComponent;
      int providerIndex = this.providerIndex;
      if (providerIndex != 0) {
         if (providerIndex != 1) {
            if (providerIndex == 2) {
               return new TreeViewModel((FamilyRepository)singletonComponent.repositoryProvider.get(), (FamilyTreePrefs)singletonComponent.prefsProvider.get());
            } else {
               // Any index other than 0, 1 or 2, such as 3, reaches this branch and throws an
               // AssertionError carrying the index.
               throw new AssertionError(providerIndex);
            }
         } else {
            return new ProfileViewModel((FamilyRepository)singletonComponent.repositoryProvider.get(), (FamilyTreePrefs)singletonComponent.prefsProvider.get());
         }
      } else {
         return new ManageViewModel((FamilyRepository)singletonComponent.repositoryProvider.get());
      }
   }
}

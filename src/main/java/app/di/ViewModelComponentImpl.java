/*
 * View model component that builds one factory provider per view model and exposes them in a map
 * keyed by view model class name. The providers are plain, not memoized, so each get() on a map
 * value creates a new view model.
 */
package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
   public final ViewModelFactoryProvider manageProvider;
   public final ViewModelFactoryProvider profileProvider;
   public final ViewModelFactoryProvider treeProvider;

   public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.manageProvider = new ViewModelFactoryProvider(singletonComponent, 0);
      this.profileProvider = new ViewModelFactoryProvider(singletonComponent, 1);
      this.treeProvider = new ViewModelFactoryProvider(singletonComponent, 2);
   }

   public final Map getHiltViewModelMap() {
      // Sized as the expected count over the default load factor, plus one: 3 / 0.75 = 4.0, plus 1
      // gives 5, so three entries fit without a resize.
      int capacity = (int)((3 / 0.75F + 1.0F));
      LinkedHashMap map = new LinkedHashMap(capacity);
      map.put("com.renmenix.app.presentation.screens.manage.ManageViewModel", this.manageProvider);
      map.put("com.renmenix.app.presentation.screens.profile.ProfileViewModel", this.profileProvider);
      map.put("com.renmenix.app.presentation.screens.tree.TreeViewModel", this.treeProvider);
      Map result;
      if (map.isEmpty()) {
         result = Collections.emptyMap();
      } else {
         result = Collections.unmodifiableMap(map);
      }

      return result;
   }
}

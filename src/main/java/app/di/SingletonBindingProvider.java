/*
 * Builds each singleton-scoped object on demand, choosing what to build by the integer binding id
 * given at construction. SingletonComponentImpl wraps one instance per id in DoubleCheck, so each
 * branch runs at most once per component when reached through those fields. The DAO bindings read
 * the database through the component's databaseProvider, and the repository reads both DAO
 * providers, so all of them share one FamilyDatabase. Prefs and the database need the application
 * context from the component's context module.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import com.renmenix.app.data.local.FamilyDatabase;
import com.renmenix.app.di.DatabaseInstanceCallback;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import app.data.relation.PersonDao;
import app.data.relation.RelationDao;
import app.mapper.PersonRelationRepositoryImpl;
import app.prefs.FamilyTreePrefs;
import storage.FamilyDatabaseHolder;

// Binding ids: 0 prefs, 1 repository, 2 person DAO, 3 database, 4 relation DAO
public final class SingletonBindingProvider implements Provider {
   public final int bindingId;
   public final SingletonComponentImpl singletonComponent;

   public SingletonBindingProvider(SingletonComponentImpl singletonComponent, int bindingId) {
      this.singletonComponent = singletonComponent;
      this.bindingId = bindingId;
   }

   /**
    * An id outside 0 to 4, such as 5, fails every test and throws an AssertionError carrying that
    * id.
    */
   public final Object get() {
      int bindingId = this.bindingId;
      if (bindingId != 0) {
         if (bindingId != 1) {
            if (bindingId != 2) {
               if (bindingId != 3) {
                  if (bindingId != 4) {
                     throw new AssertionError(this.bindingId);
                  } else {
                     FamilyDatabase database = (FamilyDatabase)this.singletonComponent.databaseProvider.get();
                     // Together with the check after it, this stops a null database or a null
                     // relation DAO from reaching consumers.
                     Intrinsics.checkNotNullParameter(database, "database");
                     RelationDao relationDao = database.relationDao();
                     Preconditions.checkNotNullFromProvides(relationDao);
                     return relationDao;
                  }
               } else {
                  Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                  // handler is the static FamilyDatabaseHolder.lock instance, used only as the
                  // monitor for the build below.
                  FamilyDatabaseHolder handler = FamilyDatabaseHolder.lock;
                  Intrinsics.checkNotNullParameter(context, "context");
                  // Reuses the database kept in FamilyDatabaseHolder.database and builds one only while
                  // it is null.
                  FamilyDatabase database = FamilyDatabaseHolder.database;
                  if (database == null) {
                     synchronized (handler) {
                        // Room creates the database named family_tree_db and applies MIGRATION_3_4
                        // on upgrade. When no migration path fits, it drops and recreates the
                        // tables. The callback is attached before build().
                        database = Room.databaseBuilder(context, FamilyDatabase.class, "family_tree_db")
                              .addMigrations(FamilyDatabase.MIGRATION_3_4).fallbackToDestructiveMigration()
                              .addCallback(new DatabaseInstanceCallback()).build();
                        // Because the field is static, later calls, even from another component,
                        // find it set and skip the build.
                        FamilyDatabaseHolder.database = database;
                     }
                  }

                  Preconditions.checkNotNullFromProvides(database);
                  return database;
               }
            } else {
               FamilyDatabase database = (FamilyDatabase)this.singletonComponent.databaseProvider.get();
               Intrinsics.checkNotNullParameter(database, "database");
               PersonDao personDao = database.personDao();
               Preconditions.checkNotNullFromProvides(personDao);
               return personDao;
            }
         } else {
            PersonDao personDao = (PersonDao)this.singletonComponent.personDaoProvider.get();
            RelationDao relationDao = (RelationDao)this.singletonComponent.relationDaoProvider.get();
            // Creates a new repository on each call to get(); the repositoryProvider wrapper keeps
            // the first one.
            return new PersonRelationRepositoryImpl(personDao, relationDao);
         }
      } else {
         Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
         Intrinsics.checkNotNullParameter(context, "context");
         return new FamilyTreePrefs(context);
      }
   }
}

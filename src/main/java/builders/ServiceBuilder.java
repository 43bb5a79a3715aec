/*
 * Builds the per-service component for Hilt. service records the service, and build checks it was
 * given and returns a fresh marker component each time.
 */
package builders;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

import app.di.ComponentMarker;
import app.di.SingletonComponentImpl;

/**
 * Service-component builder of the singleton component. No service of the app is a Hilt entry
 * point, so the component it builds has no bindings.
 */
public final class ServiceBuilder implements ServiceComponentBuilder {
   public final SingletonComponentImpl singletonComponent;
   public final int kind;
   public Service service;

   public ServiceBuilder(SingletonComponentImpl singletonComponent, int kind) {
      this.singletonComponent = singletonComponent;
      this.kind = kind;
   }

   public final ServiceComponentBuilder service(Service service) {
      // getClass on a null service throws NullPointerException, so a null is rejected here rather
      // than at build.
      service.getClass();
      this.service = service;
      return this;
   }

   public final ServiceComponent build() {
      // Throws if service was never called, which keeps the builder's required-argument contract.
      Preconditions.checkBuilderRequirement(this.service, Service.class);
      return new ComponentMarker();
   }
}

/*
 * Hilt builder for a fragment-scoped component. fragment(...) records the fragment, and build()
 * checks that it was set before creating a ViewWithFragmentComponentImpl from the three parent
 * components given to the constructor. The fragment itself is only checked, not passed on. The
 * nested ViewBuilder does the same for a View, but its build() returns a ComponentMarker. Calls
 * must go in order, setter first and then build, or build fails.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.ComponentMarker;
import app.di.SingletonComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.internal.Preconditions;

public final class FragmentViewComponentBuilder implements FragmentComponentBuilder {
    public Object instance;
    public Object singletonComponent;
    public Object activityRetainedComponent;
    public Object activityComponent;
    // Set and read when the class serves as the JS bridge's call context (WebBridgeTask, BridgeTask).
    public Object component, applicationModule, activityModule, fragmentModule;

    public FragmentViewComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                 ActivityComponentImpl activityCImpl) {
        this.singletonComponent = singletonCImpl;
        this.activityRetainedComponent = activityRetainedComponentImpl;
        this.activityComponent = activityCImpl;
    }

    // Fragment variant of build(); the view variant is ViewBuilder, as both builder interfaces declare build() with different return types.
    @Override
    public final FragmentComponent build() {
        // checkBuilderRequirement throws IllegalStateException if fragment(...) was not called
        // first.
        Preconditions.checkBuilderRequirement((Fragment) instance, Fragment.class);
        return new ViewWithFragmentComponentImpl((SingletonComponentImpl) singletonComponent, (ActivityRetainedComponentImpl) activityRetainedComponent,
                (ActivityComponentImpl) activityComponent);
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // getClass() makes a null fragment throw NullPointerException here rather than in build().
        fragment.getClass();
        this.instance = fragment;
        return this;
    }

    public static final class ViewBuilder implements ViewComponentBuilder {
        public Object instance;

        @Override
        public final ViewComponentBuilder view(View view) {
            // A null view fails here in the same way.
            view.getClass();
            this.instance = view;
            return this;
        }

        @Override
        public final ViewComponent build() {
            // Same requirement check as the outer build(), this time on the view.
            Preconditions.checkBuilderRequirement((View) instance, View.class);
            return new ComponentMarker();
        }
    }

    /**
     * Leaves every field null until it is assigned directly, including the three parent components
     * that build() passes on.
     */
    public FragmentViewComponentBuilder() {}
}

package app.di;

import com.renmenix.app.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Memberless entry point that ActivityComponentBase implements, so the activity component casts to
 * it.
 */
@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
}

/*
 * Empty entry point installed in the singleton component for FamilyTreeApplication;
 * SingletonComponentBase implements it, so ApplicationBase can cast its component to it.
 */
package app.di;

import com.renmenix.app.FamilyTreeApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = {SingletonComponent.class})
@OriginatingElement(topLevelClass = FamilyTreeApplication.class)
@GeneratedEntryPoint
public interface ApplicationEntryPoint {
}

/*
 * Declares the single injection entry point, for ConvertActivity, in a Singleton-scoped component
 * built from DependencyModule.
 */
package com.midavia.audio.converter.pstr;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DependencyModule.class})
public interface DiComponent {

    void inject(ConvertActivity convertActivity);
}

/*
 * Builds the dependency graph that supplies ConvertActivity with FFmpeg. The Builder uses the
 * module it was given, or a new DependencyModule if none was set. initialize wraps the module's
 * FFmpeg factory in DoubleCheck and hands that provider to the ConvertActivity injector, and
 * inject delegates to the injector.
 */
package com.midavia.audio.converter.pstr;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiComponent implements DiComponent {
  private Provider<FFmpeg> provideFFmpegProvider;

  private MembersInjector<ConvertActivity> convertActivityMembersInjector;

  private DaggerDiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DiComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first FFmpeg it obtains, so every activity injected through this
    // component gets the same instance; provideFFmpeg runs only on that first request.
    this.provideFFmpegProvider =
        DoubleCheck.provider(DependencyModule_ProvideFFmpegFactory.create(builder.dependencyModule));

    this.convertActivityMembersInjector = ConvertActivity_MembersInjector.create(provideFFmpegProvider);
  }

  @Override
  public void inject(ConvertActivity convertActivity) {
    convertActivityMembersInjector.injectMembers(convertActivity);
  }

  public static final class Builder {
    private DependencyModule dependencyModule;

    private Builder() {}

    public DiComponent build() {
      if (dependencyModule == null) {
        this.dependencyModule = new DependencyModule();
      }
      return new DaggerDiComponent(this);
    }

    public Builder dependencyModule(DependencyModule dependencyModule) {
      // A null module is rejected here, not later during initialize.
      this.dependencyModule = Preconditions.checkNotNull(dependencyModule);
      return this;
    }
  }
}

/*
 * Adapts DependencyModule.provideFFmpeg to Dagger's Factory interface. Each get() calls the module
 * method again, and a null result fails with the given message. The component wraps this factory
 * in DoubleCheck to cache the instance.
 */
package com.midavia.audio.converter.pstr;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvideFFmpegFactory implements Factory<FFmpeg> {
  private final DependencyModule module;

  public DependencyModule_ProvideFFmpegFactory(DependencyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FFmpeg get() {
    return Preconditions.checkNotNull(
        module.provideFFmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FFmpeg> create(DependencyModule module) {
    return new DependencyModule_ProvideFFmpegFactory(module);
  }
}

/*
 * Fills the ffmpeg field of a ConvertActivity from a Provider, either through an injector instance
 * or through the static injectFfmpeg helper. Each injection calls provider.get(), so whether
 * activities share one FFmpeg depends on the provider supplied.
 */
package com.midavia.audio.converter.pstr;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvertActivity_MembersInjector implements MembersInjector<ConvertActivity> {
  private final Provider<FFmpeg> ffmpegProvider;

  public ConvertActivity_MembersInjector(Provider<FFmpeg> ffmpegProvider) {
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static MembersInjector<ConvertActivity> create(Provider<FFmpeg> ffmpegProvider) {
    return new ConvertActivity_MembersInjector(ffmpegProvider);
  }

  @Override
  public void injectMembers(ConvertActivity instance) {
    // A null activity fails at once with a descriptive NullPointerException, instead of failing on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ffmpeg = ffmpegProvider.get();
  }

  public static void injectFfmpeg(ConvertActivity instance, Provider<FFmpeg> ffmpegProvider) {
    instance.ffmpeg = ffmpegProvider.get();
  }
}

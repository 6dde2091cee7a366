package com.midavia.audio.converter.pstr;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DependencyModule {

    @Provides
    @Singleton
    FFmpeg provideFFmpeg(){
        // Needs MidaViaToAudioApp.onCreate to have run, because the context is set there.
        return FFmpeg.getInstance(MidaViaToAudioApp.getContext());
    }
}

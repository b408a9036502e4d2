package com.tortevex.core.util;

import android.content.Context;
import android.net.Uri;

import app.exercise.media.ExerciseFilesKt;
import app.workout.model.Exercise;

import com.tortevex.core.ui.player.ExercisePlayerView.RawResourceDataSourceFactory;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import kotlin.u.d.g_2;

public final class ExerciseMediaSourceFactory {
    public static final s createMediaSource(Context context, Exercise exercise) {
        g_2.b(context, "context");
        g_2.b(exercise, "exercise");
        x mediaSource;
        // Downloaded exercises play from their local video file. Others play from a raw resource
        // bundled in the app.
        if (exercise.isDownloaded()) {
            FileDataSource.a fileDataSourceFactory = new FileDataSource.a();
            Uri uri = Uri.fromFile(ExerciseFilesKt.getVideoFile(exercise, context));
            com.google.android.exoplayer2.upstream.i_2 dataSpec = new com.google.android.exoplayer2.upstream.i_2(uri);
            FileDataSource fileDataSource = new FileDataSource();
            // A failure to open the file is only printed, and the media source is still built.
            try {
                fileDataSource.a(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            mediaSource = (new x.a(fileDataSourceFactory)).a(fileDataSource.u());
            g_2.a(mediaSource, "ProgressiveMediaSource.F…ource(fileDataSource.uri)");
            // The file was opened only for its URI; the media source reads it through its own factory.
            try {
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
        } else {
            RawResourceDataSourceFactory dsFactory = new RawResourceDataSourceFactory(context);
            // The URI uses the raw resource scheme, which is read through
            // RawResourceDataSourceFactory.
            Uri uri = RawResourceDataSource.buildRawResourceUri(ExerciseFilesKt.getVideoResource(exercise, context));
            mediaSource = (new x.a(dsFactory)).a(uri);
            g_2.a(mediaSource, "ProgressiveMediaSource.F…  .createMediaSource(uri)");
        }
        return mediaSource;
    }

}

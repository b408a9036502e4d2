/*
 * Builds an ExoPlayer ProgressiveMediaSource for an exercise video. When Exercise.isDownloaded()
 * is true it reads the downloaded file; otherwise it reads a bundled raw resource. The file branch
 * opens a FileDataSource only to read back its Uri and then closes it, while playback reads
 * through a separate FileDataSource.Factory. The raw branch turns the resource id into a
 * raw-resource URI read by the player view's RawResourceDataSourceFactory.
 */
package com.tortevex.core.util;

import android.content.Context;
import android.net.Uri;

import app.exercise.media.ExerciseFilesKt;
import app.workout.model.Exercise;

import com.tortevex.core.ui.player.ExercisePlayerView.RawResourceDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseMediaSourceFactory {
    public static final MediaSource createMediaSource(Context context, Exercise exercise) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(exercise, "exercise");
        ProgressiveMediaSource mediaSource;
        if (exercise.isDownloaded()) {
            FileDataSource.Factory fileDataSourceFactory = new FileDataSource.Factory();
            Uri uri = Uri.fromFile(ExerciseFilesKt.getVideoFile(exercise, context));
            DataSpec dataSpec = new DataSpec(uri);
            FileDataSource fileDataSource = new FileDataSource();
            try {
                // An open failure is only printed, and execution continues to build the media
                // source.
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            // The Uri handed to the factory is the one read back from the opened source, built
            // from getVideoFile.
            mediaSource = (new ProgressiveMediaSource.Factory(fileDataSourceFactory)).createMediaSource(fileDataSource.getUri());
            Intrinsics.checkExpressionValueIsNotNull(mediaSource, "ProgressiveMediaSource.F…ource(fileDataSource.uri)");
            // The file was opened only for its URI; the media source reads it through its own factory.
            try {
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
        } else {
            RawResourceDataSourceFactory dsFactory = new RawResourceDataSourceFactory(context);
            // buildRawResourceUri wraps the int id from getVideoResource in a URI that
            // RawResourceDataSource can open.
            Uri uri = RawResourceDataSource.buildRawResourceUri(ExerciseFilesKt.getVideoResource(exercise, context));
            mediaSource = (new ProgressiveMediaSource.Factory(dsFactory)).createMediaSource(uri);
            Intrinsics.checkExpressionValueIsNotNull(mediaSource, "ProgressiveMediaSource.F…  .createMediaSource(uri)");
        }
        return mediaSource;
    }

}

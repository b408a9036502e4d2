/*
 * Layout that hosts a SimpleExoPlayer for exercise videos and can mirror the video horizontally.
 * playExercise builds a MediaSource for an Exercise through ExerciseMediaSourceFactory and
 * prepares the player with it when one is set. The player is released when the view leaves the
 * window. findCachedView remembers findViewById results by id, and RawResourceDataSourceFactory
 * supplies data sources that read raw resources.
 */
package com.tortevex.core.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.IdIds;
import app.workout.model.Exercise;

import com.tortevex.core.util.ExerciseMediaSourceFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Layout which manages ExoPlayer instance.
 */
public final class ExercisePlayerView extends ConstraintLayout {

    public ExercisePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SimpleExoPlayer player;

    /**
     * Set only through a setter that rejects null.
     */
    private Function1<? super Long, Unit> onRenderedFirstFrame;

    /**
     * Only stored and returned within this class.
     */
    private boolean forcedPlayReversed;

    private boolean playReversed;

    private HashMap viewCache;


    public final void playExercise(Exercise exercise) {
        Intrinsics.checkParameterIsNotNull(exercise, "exercise");

        MediaSource mediaSource = ExerciseMediaSourceFactory.createMediaSource(getContext(), exercise);
        SimpleExoPlayer player = this.player;
        // With no player the source is still built but nothing plays.
        if (player != null) {
            // Both flags true: playback restarts from the default position and earlier player
            // state is cleared.
            player.prepare(mediaSource, true, true);
        }
    }

    /**
     * Ids are boxed into Integer keys. A missing view stores null, so the next call with that id
     * runs findViewById again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Released before super so the player is freed while the view is still being detached.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    public final boolean getForcedPlayReversed() {
        return forcedPlayReversed;
    }

    public final Function1<Long, Unit> getOnRenderedFirstFrame() {
        return (Function1<Long, Unit>) onRenderedFirstFrame;
    }

    public final boolean getPlayReversed() {
        return playReversed;
    }

    private void releasePlayer() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        // Set to null so a second release cannot happen and later playExercise calls do nothing.
        this.player = null;
    }

    public final void setForcedPlayReversed(boolean forcedPlayReversed) {
        this.forcedPlayReversed = forcedPlayReversed;
    }

    public final void setOnRenderedFirstFrame(Function1<? super Long, Unit> onRenderedFirstFrame) {
        Intrinsics.checkParameterIsNotNull(onRenderedFirstFrame, "<set-?>");
        this.onRenderedFirstFrame = onRenderedFirstFrame;
    }

    public final void setPlayReversed(boolean playReversed) {
        this.playReversed = playReversed;
        TextureView textureView = (TextureView) findCachedView(IdIds.textureView);
        Intrinsics.checkExpressionValueIsNotNull(textureView, "textureView");
        // A scaleX of -1 mirrors the TextureView around its pivot: true gives -1.0, false gives
        // 1.0. The layout must contain textureView.
        textureView.setScaleX(playReversed ? -1.0f : 1.0f);
    }

    /**
     * Creates data source instance to read raw resources.
     */
    public static final class RawResourceDataSourceFactory implements DataSource.Factory {

        private final Context context;


        public RawResourceDataSourceFactory(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            this.context = context;
        }

        @Override
        public DataSource createDataSource() {
            // Each call returns a new RawResourceDataSource built with the stored context.
            return new RawResourceDataSource(this.context);
        }
    }
}

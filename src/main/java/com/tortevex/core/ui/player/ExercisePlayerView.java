package com.tortevex.core.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.IdIds;
import app.workout.model.Exercise;

import com.tortevex.core.util.ExerciseMediaSourceFactory;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.t0;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.h_2;

import java.util.HashMap;

import kotlin.p;
import kotlin.u.c.b_2;
import kotlin.u.d.g_2;

/**
 * Layout which manages ExoPlayer instance.
 */
public final class ExercisePlayerView extends ConstraintLayout {

    public ExercisePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private t0 player;

    private b_2<? super Long, p> onRenderedFirstFrame;

    private boolean forcedPlayReversed;

    private boolean playReversed;

    private HashMap viewCache;


    /**
     * The media source is built even when no player is set, and in that case nothing is played.
     */
    public final void playExercise(Exercise exercise) {
        g_2.b(exercise, "exercise");

        s mediaSource = ExerciseMediaSourceFactory.createMediaSource(getContext(), exercise);
        t0 player = this.player;
        if (player != null) {
            player.a(mediaSource, true, true);
        }
    }

    /**
     * A null lookup is stored, but the next call looks it up again, because a stored null cannot
     * be told apart from a missing entry.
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
        // Releases the player before the view leaves the window; after this, playExercise does
        // nothing until a player is set again.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    public final boolean getForcedPlayReversed() {
        return forcedPlayReversed;
    }

    public final b_2<Long, p> getOnRenderedFirstFrame() {
        return (b_2<Long, p>) onRenderedFirstFrame;
    }

    public final boolean getPlayReversed() {
        return playReversed;
    }

    private void releasePlayer() {
        t0 player = this.player;
        if (player != null) {
            player.f();
        }
        // The field is cleared, so a second release does nothing.
        this.player = null;
    }

    public final void setForcedPlayReversed(boolean forcedPlayReversed) {
        this.forcedPlayReversed = forcedPlayReversed;
    }

    public final void setOnRenderedFirstFrame(b_2<? super Long, p> onRenderedFirstFrame) {
        g_2.b(onRenderedFirstFrame, "<set-?>");
        this.onRenderedFirstFrame = onRenderedFirstFrame;
    }

    public final void setPlayReversed(boolean playReversed) {
        this.playReversed = playReversed;
        // The layout must contain a view with id textureView.
        TextureView textureView = (TextureView) findCachedView(IdIds.textureView);
        g_2.a(textureView, "textureView");
        // Reversal is shown by mirroring the texture horizontally: scaleX -1 flips it and 1
        // restores it.
        textureView.setScaleX(playReversed ? -1.0f : 1.0f);
    }

    /**
     * Creates data source instance to read raw resources.
     */
    public static final class RawResourceDataSourceFactory implements h_2.a {

        private final Context context;


        public RawResourceDataSourceFactory(Context context) {
            g_2.b(context, "context");
            this.context = context;
        }

        /**
         * Each call returns a new data source that uses the same context.
         */
        @Override
        public h_2 a() {
            return new RawResourceDataSource(this.context);
        }
    }
}

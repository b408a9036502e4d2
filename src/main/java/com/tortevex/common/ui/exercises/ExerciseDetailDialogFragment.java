/*
 * Shows one exercise in a dialog: its display name, a close button and its video looping in a
 * TextureView, with an overlay that stays until the first frame renders. The exercise travels as a
 * Serializable argument set in newInstance and read back in onCreate. onViewCreated then binds the
 * views that initializePlayer needs. The player is built and released in paired lifecycle
 * callbacks chosen by API level, and releasePlayer resets the field so a later callback can build
 * a fresh one.
 */
package com.tortevex.common.ui.exercises;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class ExerciseDetailDialogFragment extends DialogFragment {
    private Exercise exercise;
    private TextureView videoView;
    private SimpleExoPlayer player;
    private View overlayView;

    /**
     * Needs exercise, videoView and overlayView to be set already, so this may only run after onCreate()
     * and onViewCreated.
     */
    private void initializePlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        player.setVideoTextureView(videoView);
        // With play-when-ready set, playback starts on its own once prepare has buffered enough,
        // and no explicit play call follows.
        player.setPlayWhenReady(true);
        DataSource.Factory factory = new RawResourceDataSourceFactory(getContext());
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The int from getReps() is passed as the raw resource id of the video file.
        Uri uri = RawResourceDataSource.buildRawResourceUri(exercise.getReps());
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory, extractorsFactory).createMediaSource(uri);
        // Repeating the single item makes the clip loop until the player is released.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(mediaSource);
        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                // Hide the overlay once the video actually shows
                overlayView.setVisibility(View.GONE);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }
        });
    }

    /**
     * Nulling the field lets the null check in onResume create a new player, and makes a repeated
     * call do nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Holds the application context so the factory does not keep the hosting activity. Each call
     * returns a new data source that reads raw resources.
     */
    static class RawResourceDataSourceFactory implements DataSource.Factory {
        private Context context;

        RawResourceDataSourceFactory(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public DataSource createDataSource() {
            return new RawResourceDataSource(context);
        }
    }

    /**
     * putSerializable requires Exercise to implement Serializable. Build the fragment here, since
     * onCreate expects this argument to be present.
     */
    public static ExerciseDetailDialogFragment newInstance(Exercise exercise) {
        Bundle args = new Bundle();
        // The key "exercise" must match the one read back in onCreate().
        args.putSerializable("exercise", exercise);
        ExerciseDetailDialogFragment fragment = new ExerciseDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the window's content is set, which is why the
        // title bar is removed here rather than after the view exists.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_exercise_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView)view.findViewById(R.id.title)).setText(exercise.getDisplayName(getContext()));
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        videoView = view.findViewById(R.id.video);
        // Size the video view to a fixed aspect ratio once its width is known
        videoView.post(() -> {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            int width = videoView.getWidth();
            // The height follows the measured width by a fixed factor, truncated by the int cast:
            // a width of 1000 px gives 715.9 and so 715 px.
            params.height = (int)(width * 0.71590906f);
            videoView.setLayoutParams(params);
        });
        overlayView = view.findViewById(R.id.overlay);
    }

    /**
     * Adds the dialog through a plain transaction with no back stack entry. commit() schedules the
     * change rather than running it at once, and must be called before the host's state is saved.
     */
    public void showDialog(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle from newInstance; if the fragment is created any other way,
        // getArguments() has nothing to cast.
        exercise = (Exercise) getArguments().getSerializable("exercise");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a player that is still held when the fragment is destroyed.
        if (player != null) {
            player.release();
        }
    }

    // Up to API 23 the player is created and released in onResume/onPause, above that in onStart/onStop
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 23 and below this always builds a player, to pair with the release in onPause.
        // Above 23 it builds one only when no player is held, since onStart normally created it
        // already.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The dialog is 95% as wide as the shorter screen side, and its height wraps the content.
        // For example, 1080 by 1920 px gives min 1080 and a width of 1026 px.
        getDialog().getWindow().setLayout((int)(minSize * 0.95f), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the creation in onStart on API levels above 23.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
}

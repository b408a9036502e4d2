/*
 * Shows the end-of-workout summary for one of three workout kinds passed in the arguments (a
 * WorkoutConfig, a CustomWorkout or a Challenge), and records the finish. onCreate reads the
 * arguments, logs analytics and counts the workout. Only on a first creation with a positive
 * duration does it also store a database row, advance challenge progress and, when enabled, hand a
 * session to Google Fit. onViewCreated fills the title, image, calories and minutes and wires the
 * buttons, the difficulty rating and a promo ViewPager. onStart then fetches the cross-sell list
 * over HTTP while it is still empty and binds it to the pager, which advances by itself every five
 * seconds. Each difficulty rating first resets the stored skill to the value read in onCreate, so
 * successive ratings do not stack.
 */
package com.tortevex.common.ui.workout;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.tortevex.bwstretching.R;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.ExerciseText;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.AppUtils;
import com.tortevex.common.store.BillingManager;
import app.stretching.StretchingDataSource;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance is retained across configuration changes (see onCreate), so fields such as
 * crossSellApps, tts and originalSkill outlive a rotation while the views are rebuilt in
 * onViewCreated.
 */
public class CongratulationFragment extends Fragment {

    private static final String TAG = "CongratulationsFragment";

    /**
     * After onCreate at least one of exerciseSet, customWorkout and challenge is non-null. Where
     * several are set, each method checks them in its own order: the view setup and
     * saveWorkoutRecord put exerciseSet first, while workoutName and workoutTitle put
     * customWorkout first.
     */
    private WorkoutConfig exerciseSet;
    private CustomWorkout customWorkout;
    /**
     * Minutes, from the arguments, or 5 when AppUtils.isSupported() is true; used for the
     * calories, the record, analytics and the shared text.
     */
    private int duration;
    private Challenge challenge;
    private int challengeDay;

    private ViewPager pager;
    private CircleIndicator indicator;
    private PromoPagerAdapter pagerAdapter;
    /**
     * Starts empty, is replaced on the HTTP callback thread, and reaches the adapter only through
     * setupPager on the UI thread.
     */
    private List<ExerciseText> crossSellApps = new ArrayList<>();
    /**
     * Skill level for the set as read before any rating, restored before each new rating is
     * applied.
     */
    private int originalSkill;
    /**
     * Last chosen rating, 0 until one is chosen; setRating ignores 0, so no button starts checked.
     */
    private int difficultyRating;
    private FirebaseAnalytics firebaseAnalytics;

    private AppPreferences skillTracker;
    private StretchingDataSource sessionInfo;

    private com.tortevex.common.store.GoogleFitClient googleFitClient;

    private boolean ttsEnabled;
    private TextToSpeech tts;
    private FitifyDatabaseHelper recordsDb;
    private BillingManager premiumChecker;

    // auto-scroll task
    private Runnable autoScrollTask = new Runnable() {
        // Runs on the UI thread after scheduleAutoScroll posts it to the pager. setCurrentItem
        // fires onPageSelected, which posts it again, so the pager keeps advancing every five
        // seconds until onDestroy removes the callback.
        @Override
        public void run() {
            if (pager != null) {
                // simple increment of position, with wrap around
                int idx = (pager.getCurrentItem() + 1) % pagerAdapter.getCount();
                // The modulus wraps past the end. For example, if pagerAdapter.getCount() is 4, item 3
                // moves to (3 + 1) % 4 = 0.
                pager.setCurrentItem(idx, /*smoothScroll*/ true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_congratulation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = view.findViewById(R.id.image);
        TextView congrats = view.findViewById(R.id.congrats);
        TextView setTitle = view.findViewById(R.id.set_title);
        TextView calories = view.findViewById(R.id.calories);
        TextView durationView = view.findViewById(R.id.duration);
        View banner = view.findViewById(R.id.banner);
        pager = view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.indicator);
        DifficultyRatingView difficultyRatingView = view.findViewById(R.id.difficulty_rating);

        // Image and title come from resource ids held by the model; a challenge title appends the
        // localized day number after a dash.
        if (exerciseSet != null) {
            imageView.setImageResource(exerciseSet.getCount());
            setTitle.setText(exerciseSet.getRestSeconds());
        }
        else if (customWorkout != null) {
            imageView.setImageResource(R.drawable.wsetimg_custom);
            setTitle.setText(customWorkout.title);
        }
        else if (challenge != null) {
            imageView.setImageResource(challenge.restDuration);
            setTitle.setText(getString(challenge.exerciseDuration) + " – " + getString(R.string.day_x, challengeDay));
        }

        // Height in dp is pixels divided by density: 1280 px at density 2.0 gives 640 dp and shows
        // the congrats text, while 600 px at 2.0 gives 300 dp and hides it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float dp = dm.heightPixels / dm.density;
        if (congrats != null) {
            congrats.setVisibility(dp >= 360 ? View.VISIBLE : View.GONE);
        }

        calories.setText(getString(R.string.x_calories, estimateCalories()));
        durationView.setText(getString(R.string.x_minutes, duration));

        final Button btnMenu = view.findViewById(R.id.btn_menu);
        final Button shareBtn = view.findViewById(R.id.btn_share);

        if (btnMenu != null) {
            // Going back to the menu just finishes the hosting activity.
            btnMenu.setOnClickListener(v -> getActivity().finish());
        }

        if (shareBtn != null) {
            shareBtn.setOnClickListener(v -> shareWorkout());
        }

        if (difficultyRatingView != null) {
            // setRating runs before the listener is attached, so restoring a saved rating checks
            // its button without calling onDifficultyRated again.
            difficultyRatingView.setRating(difficultyRating);
            // The rating view shows only for an exerciseSet whose isAutoAdvance() is true;
            // onDifficultyRated reads exerciseSet.
            difficultyRatingView.setVisibility(exerciseSet != null && exerciseSet.isAutoAdvance() ? View.VISIBLE
                    : View.GONE);
            difficultyRatingView.setOnRatingChangeListener(rating -> {
                this.difficultyRating = rating;
                onDifficultyRated(rating);
            });
        }

        if (pager != null) {
            // The adapter gets no app list and no pager binding until setupPager runs from onStart
            // or from the HTTP callbacks.
            pagerAdapter = new PromoPagerAdapter();
            pagerAdapter.setListener(new PromoPagerAdapter.PromoListener() {
                @Override
                public void onInstagramClick() {
                    Intent intent = instagramIntent(getContext().getPackageManager(), "https://www.instagram.com/samplestudio/");
                    startActivity(intent);
                    logSocialClick("Instagram");
                }

                @Override
                public void onAppClick(ExerciseText app) {
                    logCrossSellClick(app);
                    // tip holds the packageName value read in parseCrossSellApps.
                    openPlayStore(app.tip /*package name*/);
                }

                @Override
                public void onTwitterClick() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/SampleStudio"));
                    startActivity(intent);
                    logSocialClick("Twitter");
                }

                @Override
                public void onFacebookClick() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudio/"));
                    startActivity(intent);
                    logSocialClick("Facebook");
                }
            });

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    scheduleAutoScroll();
                }
            });
        }

        if (banner != null) {
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // The banner shows only in portrait and only when AppUtils.isSupported() is false.
            banner.setVisibility(!AppUtils.isSupported() && !isLandscape ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs after onViewCreated, so pager and pagerAdapter exist when the layout has a pager. An
     * empty list, on a first start or after a failed or empty fetch, starts a new fetch; a list
     * loaded earlier is rebound to the rebuilt view without a request.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (crossSellApps.size() == 0) {
            loadCrossSellApps();
        }
        else {
            setupPager();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, or with none of the three workout kinds, getActivity().finish() is called and
        // nothing else runs.
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        // With the instance retained, onCreate does not run again on rotation, so the logging and
        // recording below happen once per fragment rather than once per view.
        setRetainInstance(true);
        exerciseSet = (WorkoutConfig) getArguments().getSerializable("exercise_set");
        customWorkout = (CustomWorkout) getArguments().getSerializable("custom_workout");
        duration = getArguments().getInt("duration");
        ttsEnabled = getArguments().getBoolean("tts_enabled");
        challenge = (Challenge) getArguments().getSerializable("challenge");
        challengeDay = getArguments().getInt("challenge_day");

        // This override comes before every use of duration, so calories, the record and the shared
        // text all see 5.
        if (AppUtils.isSupported()) {
            duration = 5;
        }

        if (exerciseSet == null && customWorkout == null && challenge == null) {
            getActivity().finish();
            return;
        }

        if (ttsEnabled) {
            // Speech starts later, when the engine reports its init status.
            initTextToSpeech();
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        recordsDb = FitifyDatabaseHelper.getInstance(getContext());
        premiumChecker = new BillingManager(getContext());
        skillTracker = new AppPreferences(getContext());
        sessionInfo = StretchingDataSource.getInstance(getContext());

        if (exerciseSet != null) {
            // Read before any rating can change the stored skill.
            originalSkill = skillTracker.getSkillLevel(exerciseSet.getDurationSeconds());
        }
        // A re-created screen keeps the skill from before any rating, and the rating shown.
        if (savedInstanceState != null) {
            // On a re-created fragment the saved values win over the skill just read, which may
            // already hold a rating's adjustment.
            originalSkill = savedInstanceState.getInt("skill");
            difficultyRating = savedInstanceState.getInt("difficulty_rating");
        }

        // The event and the workout counter run on every onCreate that gets this far, including
        // one with saved state, while the database record below does not.
        logWorkoutFinished();
        new AppPreferences(getContext()).incrementWorkoutCount();

        // record workout in database
        if (duration > 0 && savedInstanceState == null) {
            saveWorkoutRecord(exerciseSet, customWorkout, challenge, challengeDay, duration);

            if (challenge != null) {
                updateChallengeProgress(challenge, challengeDay);
            }

            // submit data to Google fit
            if (skillTracker.isGoogleFitEnabled()) {
                googleFitClient = new com.tortevex.common.store.GoogleFitClient();
                // The listener is set before connect() and is what sends the session, with the
                // localized name, the minutes and sessionInfo's category key.
                googleFitClient.setListener(() -> {
                    String name = workoutName();
                    googleFitClient.insertSession(name, CongratulationFragment.this.duration, sessionInfo.getCategoryKey());
                });
                googleFitClient.connect(getActivity());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pre-rating skill and the current rating so that onCreate can restore both.
        outState.putInt("skill", originalSkill);
        outState.putInt("difficulty_rating", difficultyRating);
    }

    @Override
    public void onDestroy() {
        // Exceptions from shutdown are printed and swallowed so that destruction continues;
        // removing the callback afterwards stops the auto-scroll task from running on a destroyed
        // fragment.
        if (tts != null) {
            try {
                tts.shutdown();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pager != null) {
            pager.removeCallbacks(autoScrollTask);
        }
        super.onDestroy();
    }

    /**
     * Localized name for the Google Fit session and the share text; null when no workout kind is
     * set.
     */
    private String workoutName() {
        if (customWorkout != null) {
            return customWorkout.title;
        }
        else if (exerciseSet != null) {
            return getResources().getString(exerciseSet.getRestSeconds());
        }
        else if (challenge != null) {
            return getResources().getString(challenge.exerciseDuration);
        }
        return null;
    }

    /**
     * English name for analytics, so events do not vary with the device language; a custom workout
     * is logged under a fixed label instead of its own title.
     */
    private String workoutTitle() {
        if (customWorkout != null) {
            return "Custom Workout";
        }
        else if (exerciseSet != null) {
            return AppUtils.getEnglishString(getContext(), exerciseSet.getRestSeconds());
        }
        else if (challenge != null) {
            return AppUtils.getEnglishString(getContext(), challenge.exerciseDuration);
        }
        return null;
    }

    /**
     * Initialize text-to-speech
     */
    private void initTextToSpeech() {
        // The engine calls this once it is initialised. The app's TTS locale is used only when
        // isLanguageAvailable returns exactly LANG_AVAILABLE; any other result, such as
        // LANG_COUNTRY_AVAILABLE, falls back to English text and the English locale.
        tts = new TextToSpeech(getContext(), status -> {
            if (status == TextToSpeech.SUCCESS && tts != null) {
                Locale locale = AppUtils.getTtsLocale(getContext());
                String ttsText;
                if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                    ttsText = getString(R.string.tts_congrats);
                } else {
                    // use English text
                    locale = Locale.ENGLISH;
                    ttsText = AppUtils.getEnglishString(getContext(), R.string.tts_congrats);
                }

                try {
                    tts.setLanguage(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // QUEUE_ADD appends to speech already queued instead of cutting it off.
                tts.speak(ttsText, TextToSpeech.QUEUE_ADD, null);
            }
        });
    }

    private void logWorkoutFinished() {
        Bundle bundle = new Bundle();
        bundle.putString("workout_title", workoutTitle());
        bundle.putInt("workout_duration", duration);
        premiumChecker.isPremium();
        bundle.putBoolean("premium", true);
        firebaseAnalytics.logEvent("finish_workout", bundle);
        // The Answers event carries the duration both as a number and as a string.
        Answers.getInstance().logCustom(new CustomEvent("Workout Finished")
                .putCustomAttribute("Set Title", workoutTitle())
                .putCustomAttribute("Duration", duration)
                .putCustomAttribute("Duration Nominal", String.valueOf(duration))
                .putCustomAttribute("Premium", String.valueOf(premiumChecker.isPremium())));
    }

    private void logCrossSellClick(ExerciseText app) {
        Bundle bundle = new Bundle();
        bundle.putString("title", app.title);
        bundle.putBoolean("premium", premiumChecker.isPremium());
        firebaseAnalytics.logEvent("click_cross_sell", bundle);

        Answers.getInstance().logCustom(new CustomEvent("Cross-sell Clicked")
                .putCustomAttribute("Title", app.title)
                .putCustomAttribute("Premium", String.valueOf(premiumChecker.isPremium())));
    }

    private void logSocialClick(String network) {
        Bundle bundle = new Bundle();
        bundle.putString("network", network);
        bundle.putBoolean("premium", premiumChecker.isPremium());
        firebaseAnalytics.logEvent("click_social_icon", bundle);

        Answers.getInstance().logCustom(new CustomEvent("Social Icon Clicked")
                .putCustomAttribute("Network", network)
                .putCustomAttribute("Premium", String.valueOf(premiumChecker.isPremium())));
    }

    /**
     * Must run on the UI thread, which is why the HTTP callbacks post it. It rebinds the whole
     * current list, attaches the indicator and starts the five-second auto-scroll.
     */
    private void setupPager() {
        if (pager != null) {
            pagerAdapter.setApps(crossSellApps);
            pager.setAdapter(pagerAdapter);
            indicator.setViewPager(pager);
            scheduleAutoScroll();
        }
    }

    private void scheduleAutoScroll() {
        long delay = 5000;
        // Removing before posting keeps at most one pending task, so page changes in quick
        // succession do not queue several advances.
        pager.removeCallbacks(autoScrollTask);
        pager.postDelayed(autoScrollTask, delay);
    }

    private void loadCrossSellApps() {
        OkHttpClient client = new OkHttpClient();
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        // The URL can be overridden by the crosssell.url system property. enqueue runs the call
        // off the UI thread, and both callbacks run there too.
        requestBuilder.url(System.getProperty("crosssell.url", "https://samplestudio.example/api/apps_v2.json"));
        client.newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The response is closed and dropped when getContext() or pager is null.
                if (getContext() == null || pager == null) {
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it. The body is parsed whatever the
                // HTTP status; text that is not the expected JSON gives an empty list.
                String txt = response.body().string();
                crossSellApps = parseCrossSellApps(txt);

                // Pager setup is posted so that it runs on the pager's UI thread. A failed request
                // prints the trace and sets up the pager with the list as it was (an empty list
                // shows the social page alone).
                pager.post(() -> setupPager());
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                if (getContext() == null || pager == null) return;
                pager.post(() -> setupPager());
            }
        });
    }

    /**
     * Expects an object whose "apps" array holds entries with title, subtitle, icon and
     * packageName strings; icon goes into description and packageName into tip. A JSONException,
     * including a missing key in any entry, stops the loop, and the apps gathered so far are
     * returned.
     */
    private List<ExerciseText> parseCrossSellApps(String jsonStr) {
        List<ExerciseText> apps = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray array = json.getJSONArray("apps");

            for (int i = 0; i < array.length(); i++) {
                ExerciseText app = new ExerciseText();
                JSONObject appJson = array.getJSONObject(i);
                app.title = appJson.getString("title");
                app.subtitle = appJson.getString("subtitle");
                app.description = appJson.getString("icon");
                app.tip = appJson.getString("packageName");

                // exclude the current app
                if (app.tip.equals(getContext().getPackageName())) {
                    continue;
                }

                apps.add(app);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return apps;
    }

    private void openPlayStore(String packageName) {
        // The referrer is already percent-encoded (%3D for =, %26 for &), so it travels as a
        // single referrer parameter, with the app codename as the medium.
        String referrer = "utm_source%3Dsamplestudio%26utm_medium%3D" + getString(R.string.app_codename) + "%26utm_campaign%3Dcongrats";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + referrer)));
    }

    private int estimateCalories() {
        float weightKg = AppPreferences.getUserWeight(getContext());
        float multiplier = exerciseSet != null ? exerciseSet.getMultiplier() : 1.0f;
        // The result is 0.14 × weight in kg × minutes × multiplier, truncated; the multiplier is
        // 1.0 for custom workouts and challenges. For example, 70 kg over 20 minutes with a
        // multiplier of 1.0 gives 196.
        return (int) (0.14 * weightKg * duration * multiplier);
    }

    private void updateChallengeProgress(Challenge challenge, int day) {
        int progress = skillTracker.getChallengeProgress(challenge.id);
        // Progress moves only when this day directly follows the stored progress: stored 4 with
        // day 5 becomes 5, while repeating day 3 or jumping to day 7 leaves it at 4.
        if (progress == day - 1) {
            skillTracker.setChallengeProgress(challenge.id, day);
        }
    }

    /**
     * Builds one workout_records row with the time in milliseconds and resource entry names for
     * title and image; a custom workout stores an empty titleRes plus its own title. The insert
     * runs on AsyncTask's background executor, and its row id, -1 on failure, is only logged.
     */
    private void saveWorkoutRecord(WorkoutConfig set, CustomWorkout workout, Challenge challenge, int day, int duration) {
        ContentValues cv = new ContentValues();
        cv.put("datetime", new Date().getTime());
        if (set != null) {
            cv.put("titleRes", getResources().getResourceEntryName(set.getRestSeconds()));
            cv.put("imageRes", getResources().getResourceEntryName(set.getCount()));
        }
        else if (workout != null) {
            cv.put("titleRes", "");
            cv.put("title", workout.title);
            cv.put("imageRes", getResources().getResourceEntryName(R.drawable.wsetimg_custom));
        }
        else if (challenge != null) {
            cv.put("titleRes", getResources().getResourceEntryName(challenge.exerciseDuration));
            cv.put("imageRes", getResources().getResourceEntryName(challenge.restDuration));
        }
        cv.put("duration", duration);
        cv.put("calories", estimateCalories());
        AsyncTask.execute(() -> Log.d(TAG, "workout record inserted: " + recordsDb.getWritableDatabase().insert("workout_records", null, cv)));
    }

    private String websiteUrl() {
        return "https://samplestudio.example";
    }

    private void shareWorkout() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The message is English text around the localized workout name and app name.
        String msg = ("I just completed " + duration + " minutes of " + workoutName()
                + " Workout with " + getString(R.string.app_name) + " by @SampleStudio " + websiteUrl());
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

        Bundle bundle = new Bundle();
        bundle.putString("content_type", "Workout Summary");
        FirebaseAnalytics.getInstance(getContext()).logEvent("share", bundle);
        Answers.getInstance().logShare(new ShareEvent().putContentName("Workout Summary"));
    }

    public static Intent instagramIntent(PackageManager pm, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (pm.getPackageInfo("com.instagram.android", 0) != null){
                String username;
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                username = url.substring(url.lastIndexOf("/") + 1);
                intent.setData(Uri.parse("http://instagram.com/_u/" + username));
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        intent.setData(Uri.parse(url));
        return intent;
    }

    private void onDifficultyRated(int rating) {
        // delta is 3 − rating: rating 1 gives 2 and the "harder" message, rating 3 gives 0 and the
        // "same" message, and rating 5 gives −2 and the "easier" message.
        int delta = 3 - rating;
        // first restore the original skill
        skillTracker.setSkillLevel(exerciseSet.getDurationSeconds(), originalSkill);

        // Because the original skill was restored first, changing the choice from 1 to 5 ends at
        // originalSkill adjusted by −2, not by 2 and then −2.
        int updatedSkill = skillTracker.adjustSkillLevel(exerciseSet.getDurationSeconds(), delta);

        int msg;
        if (delta < 0) {
            msg = R.string.difficulty_msg_easier;
        } else if (delta > 0) {
            msg = R.string.difficulty_msg_harder;
        } else {
            msg = R.string.difficulty_msg_same;
        }

        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();

        Bundle bundle = new Bundle();
        bundle.putInt("rating", rating);
        bundle.putInt("original_skill", originalSkill);
        bundle.putInt("updated_skill", updatedSkill);
        firebaseAnalytics.logEvent("rate_difficulty", bundle);

        Answers.getInstance().logCustom(new CustomEvent("Difficulty Rated")
                .putCustomAttribute("Rating", rating)
                .putCustomAttribute("Rating Nominal", String.valueOf(rating))
                .putCustomAttribute("Original Skill", originalSkill)
                .putCustomAttribute("Original Skill Nominal", String.valueOf(originalSkill))
                .putCustomAttribute("Updated Skill", updatedSkill)
                .putCustomAttribute("Updated Skill Nominal", String.valueOf(updatedSkill)));
    }
}

/*
 * Hosts the navigation drawer and swaps one section fragment into the content container per menu
 * item. The chosen item is kept in selectedItemId across rotation and incoming intents. A
 * BillingManager listener hides the go-premium entry for premium users and pushes the unlock state
 * into ExerciseSetsFragment, while PremiumFragment calls onPremiumUnlocked after a purchase.
 * Custom workouts fall back to the premium screen once free workouts run out. Startup also counts
 * launches, may ask for feedback or a rating, and reads a remote config flag that can show a
 * dialog linking to another store listing.
 */
package com.tortevex.common.ui.sets;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.tortevex.bwstretching.R;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.AppUtils;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.about.AboutFragment;
import com.tortevex.common.ui.alerts.AlertsFragment;
import com.tortevex.common.ui.calendar.CalendarFragment;
import com.tortevex.common.ui.challenges.ChallengesListFragment;
import com.tortevex.common.ui.custom.CustomWorkoutsFragment;
import com.tortevex.common.ui.exercises.ExerciseListFragment;
import com.tortevex.common.ui.premium.PremiumFragment;
import com.tortevex.common.ui.settings.SettingsFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.stretching.StretchingDataSource;

public class MainActivity extends AppCompatActivity
	implements NavigationView.OnNavigationItemSelectedListener {

	private BillingManager premiumManager;
	/**
	 * Menu item id of the section on screen. It is saved in onSaveInstanceState, restored in
	 * onCreate, and defaults to the dashboard.
	 */
	private int selectedItemId = R.id.nav_dashboard;
	private FirebaseAnalytics analytics;
	private AppPreferences appPreferences;
	private StretchingDataSource progressStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Saved state wins over the launch intent. An intent extra below 0, including the -1
		// default when the extra is absent, is ignored and keeps the dashboard.
		if (savedInstanceState != null) {
			selectedItemId = savedInstanceState.getInt("selected_item");
		} else if (getIntent() != null && getIntent().getIntExtra("selected_item", -1) >= 0) {
			selectedItemId = getIntent().getIntExtra("selected_item", 0);
		}
		setTitle(titleForItem(selectedItemId));

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
			this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.setCheckedItem(selectedItemId);

		premiumManager = new BillingManager(getApplicationContext());
		// A premium change refreshes both the drawer menu and the dashboard grid, if the grid is
		// on screen.
		premiumManager.setPremiumListener(new BillingManager.PremiumListener() {
			@Override
			public void onPremiumChanged(boolean isPremium) {
				updateMenuVisibility(isPremium);
				refreshSets(isPremium);
			}
		});
		analytics = FirebaseAnalytics.getInstance(getApplicationContext());
		appPreferences = new AppPreferences(getApplicationContext());
		appPreferences.incrementLaunchCount();
		progressStore = StretchingDataSource.getInstance(getApplicationContext());

		// The prompt only appears on a fresh start, not when recreated from saved state, so it
		// does not show again after rotation.
		if (!AppUtils.isSupported() && savedInstanceState == null && appPreferences.shouldAskFeedback()) {
			showEnjoyingDialog();
		}

		// Comes after premiumManager and progressStore are created, because fragmentForItem and
		// updateMenuVisibility both read them.
		showFragment(fragmentForItem(selectedItemId));
		updateMenuVisibility(premiumManager.isPremium());
		fetchRemoteConfig();
	}

	/**
	 * Replaces the content container with a new instance and adds no back stack entry, which is
	 * why onBackPressed handles the return to the dashboard itself.
	 */
	private void showFragment(Class cls) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.content, Fragment.instantiate(this, cls.getName()));
		transaction.commit();
	}

	private void logSectionView(String section) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, section);
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "section");
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		Answers.getInstance().logContentView(new ContentViewEvent()
			.putContentType("Section")
			.putContentName(section));
	}

	/**
	 * Only the dashboard fragment is updated here; other sections read premium state when they are
	 * next created.
	 */
	private void refreshSets(boolean isPremium) {
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.content);
		if (f != null && f instanceof ExerciseSetsFragment) {
			((ExerciseSetsFragment) f).setSetsUnlocked(isPremium);
		}
	}

	/**
	 * Same mapping as onNavigationItemSelected, used for restores and intents without logging; an
	 * unknown id falls back to the dashboard.
	 */
	private Class fragmentForItem(int itemId) {
		switch (itemId) {

			case R.id.nav_dashboard:
				return ExerciseSetsFragment.class;

			case R.id.nav_challenges:
				return ChallengesListFragment.class;

			case R.id.nav_exercise_list:
				return ExerciseListFragment.class;

			case R.id.nav_custom_workouts:
				// Custom workouts stay open while the user is premium or at least one free workout
				// remains; with 0 remaining, the premium screen is shown instead.
				if (premiumManager.isPremium() || progressStore.getRemainingFreeWorkouts() > 0) {
					return CustomWorkoutsFragment.class;
				}
				return PremiumFragment.class;

			case R.id.nav_alerts:
				return AlertsFragment.class;

			case R.id.nav_calendar:
				return CalendarFragment.class;

			case R.id.nav_settings:
				return SettingsFragment.class;

			case R.id.nav_about_fitify:
				return AboutFragment.class;

			case R.id.nav_go_premium:
				return PremiumFragment.class;
		}

		return ExerciseSetsFragment.class;
	}

	private void updateMenuVisibility(boolean isPremium) {
		NavigationView navigationView = findViewById(R.id.nav_view);
		// The challenges entry follows the data source flag regardless of premium state.
		navigationView.getMenu().findItem(R.id.nav_go_premium).setVisible(!isPremium);
		navigationView.getMenu().findItem(R.id.nav_challenges).setVisible(progressStore.isChallengesEnabled());
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else if (selectedItemId != R.id.nav_dashboard) {
			((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_dashboard);
			setTitle(R.string.app_name);
			showFragment(ExerciseSetsFragment.class);
			selectedItemId = R.id.nav_dashboard;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		selectedItemId = item.getItemId();

		// selectedItemId is updated before the switch, so even an id with no case is remembered
		// and saved.
		setTitle(titleForItem(item.getItemId()));

		switch (item.getItemId()) {

			case R.id.nav_dashboard:
				showFragment(ExerciseSetsFragment.class);
				logSectionView("dashboard");
				break;

			case R.id.nav_challenges:
				showFragment(ChallengesListFragment.class);
				logSectionView("challenges");
				break;

			case R.id.nav_exercise_list:
				showFragment(ExerciseListFragment.class);
				logSectionView("exercise_list");
				break;

			case R.id.nav_custom_workouts:

				// Same free-workout gate as fragmentForItem; the premium screen is not logged as a
				// section view here.
				if (premiumManager.isPremium() || progressStore.getRemainingFreeWorkouts() > 0) {
					showFragment(CustomWorkoutsFragment.class);
					logSectionView("custom_workouts");
				} else {
					showFragment(PremiumFragment.class);
				}

				break;

			case R.id.nav_alerts:
				showFragment(AlertsFragment.class);
				logSectionView("alerts");
				break;

			case R.id.nav_calendar:
				showFragment(CalendarFragment.class);
				logSectionView("calendar");
				break;

			case R.id.nav_settings:
				showFragment(SettingsFragment.class);
				logSectionView("settings");
				break;

			case R.id.nav_about_fitify:
				showFragment(AboutFragment.class);
				logSectionView("about");
				break;

			case R.id.nav_go_premium:
				showFragment(PremiumFragment.class);
				logSectionView("go_premium");
				break;
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the billing connection held by BillingManager.
		premiumManager.unbind();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// -1 marks an intent without a section; only values of 0 or above switch the section and
		// sync the title and checked item.
		int itemId = intent.getIntExtra("selected_item", -1);
		Log.d("MainActivity", "onNewIntent " + itemId);
		if (itemId >= 0) {
			selectedItemId = itemId;
			showFragment(fragmentForItem(selectedItemId));
			setTitle(titleForItem(selectedItemId));
			((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(selectedItemId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Binding is repeated on each resume while not premium; once premium, no bind is made.
		if (!premiumManager.isPremium()) {
			premiumManager.bind();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_item", selectedItemId);
	}

	private int titleForItem(int itemId) {
		switch (itemId) {

			case R.id.nav_dashboard:
				return R.string.app_name;

			case R.id.nav_challenges:
				return R.string.nav_challenges;

			case R.id.nav_exercise_list:
				return R.string.nav_exercise_list;

			case R.id.nav_custom_workouts:
				return R.string.nav_custom_workouts;

			case R.id.nav_alerts:
				return R.string.nav_alerts;

			case R.id.nav_calendar:
				return R.string.nav_calendar;

			case R.id.nav_settings:
				return R.string.nav_settings;

			case R.id.nav_about_fitify:
				return R.string.nav_about_fitify;

			case R.id.nav_go_premium:
				return R.string.nav_go_premium;

		}

		return R.string.app_name;
	}


	/**
	 * Applies defaults, starts a fetch and activates whatever an earlier fetch stored, then reads
	 * the codename-plus-"_disabled" flag. The fetch is not awaited, so the flag read here is the
	 * default or a value from an earlier fetch.
	 */
	private void fetchRemoteConfig() {
		FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
		frc.setDefaults(R.xml.remote_config_defaults);
		frc.fetch();
		frc.activateFetched();

		boolean disabled = frc.getBoolean(getResources().getString(R.string.app_codename) + "_disabled");

		if (disabled) {
			showDisabledDialog();
		}
	}

	/**
	 * Tries the market: scheme first and falls back to the web listing when no activity handles
	 * it.
	 */
	public void openPlayStore() {
		final String packageName = getApplicationContext().getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	/**
	 * The listing link carries a URL-encoded referrer with the app codename and the "dialog"
	 * campaign.
	 */
	private void showDisabledDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("Try the new Corvexa now!");
		builder.setView(R.layout.dialog_disabled);
		builder.setPositiveButton("Get it on Google Play", (dialogInterface, i) -> {
			String referrerString =
				"utm_source%3Dcorvexastudio%26utm_medium%3D" + getString(R.string.app_codename) + "%26utm_campaign%3Ddialog";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com" +
				".fitifyworkouts.bodyweight.workoutapp&referrer=" + referrerString)));
		});
		builder.show();
	}

	/**
	 * Either answer records feedback as given; only the positive one opens the feedback email.
	 */
	private void showFeedbackDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage(R.string.feedback_message)
			.setPositiveButton(R.string.ok_sure, (dialog, id) -> {
				AppUtils.sendFeedbackEmail(MainActivity.this);
				appPreferences.markFeedbackGiven();
			})
			.setNegativeButton(R.string.no_thanks, (dialog, id) -> appPreferences.markFeedbackGiven());
		builder.show();
	}

	/**
	 * Unlike the feedback dialog, declining here resets the counters rather than marking feedback
	 * as given.
	 */
	private void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage(R.string.rate_message)
			.setPositiveButton(R.string.ok_sure, (dialog, id) -> {
				openPlayStore();
				appPreferences.markFeedbackGiven();
			})
			.setNegativeButton(R.string.no_thanks, (dialog, id) -> appPreferences.resetCounters());
		builder.show();
	}

	/**
	 * First step of the prompt chain: yes leads to the rating dialog, no to the feedback dialog.
	 */
	private void showEnjoyingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		builder.setTitle(getString(R.string.enjoying_x, getString(R.string.brand)))
			.setMessage(R.string.enjoying_message)
			.setPositiveButton(R.string.enjoying_yes, (dialog, id) -> showRateDialog())
			.setNegativeButton(R.string.enjoying_no, (dialog, id) -> showFeedbackDialog());

		builder.show();
	}

	/**
	 * Called by PremiumFragment after a purchase. It hides go-premium and returns to the
	 * dashboard, whose new fragment reads premium state from BillingManager when its view is
	 * built.
	 */
	public void onPremiumUnlocked() {
		updateMenuVisibility(true);

		setTitle(R.string.app_name);
		showFragment(ExerciseSetsFragment.class);
		selectedItemId = R.id.nav_dashboard;
	}
}

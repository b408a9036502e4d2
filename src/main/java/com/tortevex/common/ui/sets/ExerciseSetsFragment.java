/*
 * Shows the exercise sets as a grid and routes taps: a shuffled set needs premium, and any other
 * set opens the time picker. The repository, billing state and preferences are loaded in onCreate
 * and read when the view is built, where the adapter receives the purchase and promo flags. The
 * premium screen is started for result with request code 10. MainActivity also pushes premium
 * changes in through setSetsUnlocked. A promo card links to a store listing, and only premium
 * users can hide it.
 */
package com.tortevex.common.ui.sets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutPlan;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.premium.PremiumActivity;
import com.tortevex.common.ui.time.TimePickerActivity;

import app.stretching.StretchingDataSource;

import java.util.List;

public class ExerciseSetsFragment extends Fragment implements ExerciseSetAdapter.OnSetActionListener {

	RecyclerView recyclerView;

	WorkoutPlan repository;
	BillingManager premiumManager;
	AppPreferences preferences;
	ExerciseSetAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_exercise_sets, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 pairs with openPremiumScreen. On RESULT_OK the host is told first, then
		// the grid is redrawn with the sets unlocked.
		if (requestCode == 10) {
			if (Activity.RESULT_OK == resultCode) {
				((MainActivity) getActivity()).onPremiumUnlocked();
				adapter.setPurchased(true);
				adapter.notifyDataSetChanged();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		List<WorkoutConfig> items = repository.getItems();
		recyclerView = view.findViewById(R.id.recycler_view);

		final int spanCount = getResources().getInteger(R.integer.sets_cols);
		int spacing = getResources().getDimensionPixelSize(R.dimen.sets_spacing);
		int itemHeight = getResources().getDimensionPixelSize(R.dimen.sets_item_height);
		final GridLayoutManager layoutManager = new SpanningGridLayoutManager(getContext(), spanCount, spacing, itemHeight);
		// With two columns and three sets, the first set spans both columns so the grid has no
		// gap: positions 0, 1 and 2 get spans 2, 1 and 1.
		if (spanCount == 2 && items.size() == 3) {
			// need to expand one
			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return position == 0 ? 2 : 1;
				}
			});
		}
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new SpacingItemDecoration(spanCount, spacing, layoutManager));
		adapter = new ExerciseSetAdapter(getContext(), items);
		adapter.setListener(this);
		// Both flags are set before the adapter is attached, so the first layout already shows the
		// purchase and promo state.
		adapter.setPurchased(premiumManager.isPremium());
		adapter.setShowPromo(preferences.isPromoVisible());
		adapter.onPositionChanged(spanCount);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onSetSelected(WorkoutConfig set) {
		// Premium is read from BillingManager at tap time, so an unlock made elsewhere applies
		// without recreating the fragment.
		if (set.isShuffled() && !premiumManager.isPremium()) {
			openPremiumScreen();
		} else {
			Intent intent = new Intent(getActivity(), TimePickerActivity.class);
			intent.putExtra("exercise_set", set);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		repository = StretchingDataSource.getInstance(getContext());
		premiumManager = new BillingManager(getContext());
		preferences = new AppPreferences(getContext());

	}

	/**
	 * Called by MainActivity when premium changes. A null adapter means the view is not built yet,
	 * and onViewCreated will read the current state when it is.
	 */
	public void setSetsUnlocked(boolean unlocked) {
		if (adapter != null) {
			adapter.setPurchased(unlocked);
			adapter.notifyDataSetChanged();
		}
	}

	private void openPremiumScreen() {
		Intent intent = new Intent(getActivity(), PremiumActivity.class);
		startActivityForResult(intent, 10);
	}

	@Override
	public void onPromoClick() {
		// The referrer is passed URL-encoded, and the app codename fills the medium field.
		String referrerString = "utm_source%3Dcorvexastudio%26utm_medium%3D" + getString(R.string.app_codename) + "%26utm_campaign%3Dhome";
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fitifyworkouts" +
			".bodyweight.workoutapp&referrer=" +
			referrerString)));
	}

	@Override
	public void onHideClick() {
		// Only premium users can dismiss the promo; for anyone else, the hide button leads to the
		// purchase screen.
		if (premiumManager.isPremium()) {
			preferences.hidePromo();
			// The promo's position is taken as the last index, read before setShowPromo(false)
			// shrinks the item count.
			int position = adapter.getItemCount() - 1;
			adapter.setShowPromo(false);
			adapter.notifyItemRemoved(position);

		} else {
			openPremiumScreen();
		}
	}
}

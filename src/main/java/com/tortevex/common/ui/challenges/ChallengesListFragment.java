/*
 * Lists every challenge from StretchingDataSource and routes a tap either to the premium purchase
 * screen or to ChallengeOverviewActivity. onCreate sets the data source, preferences and billing
 * fields. onViewCreated loads the challenges and builds the adapter. onResume runs after both and
 * writes a percent from stored progress into the shared Challenge objects the adapter shows. A
 * successful purchase result switches the adapter into premium mode.
 */
package com.tortevex.common.ui.challenges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.premium.PremiumActivity;
import com.tortevex.common.ui.sets.MainActivity;
import app.stretching.StretchingDataSource;

import java.util.List;

public class ChallengesListFragment extends Fragment {

    private StretchingDataSource repository;
    private AppPreferences progressManager;
    private BillingManager purchases;

    private RecyclerView recyclerView;

    private ChallengesAdapter adapter;

    /**
     * The same list instance goes to the adapter, so percents written by updateProgress appear
     * after notifyDataSetChanged.
     */
    private List<Challenge> challenges;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenges_list, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 10 matches the one used in openPremium.
            case 10:
                if (Activity.RESULT_OK == resultCode) {
                    ((MainActivity) getActivity()).onPremiumUnlocked();
                    adapter.setPremium(true);
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        challenges = repository.getChallenges();

        adapter = new ChallengesAdapter();
        adapter.setPremium(purchases.isPremium());
        adapter.setChallenges(challenges);
        adapter.setOnChallengeClickListener(new ChallengesAdapter.OnChallengeClickListener() {
            @Override
            public void onChallengeClick(Challenge challenge) {
                // Challenges with the completed flag set stay locked until premium. isPremium is
                // read again at click time, so a purchase made after binding takes effect.
                if (challenge.completed && !purchases.isPremium()) {
                    openPremium();
                } else {
                    openChallenge(challenge);
                }
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = StretchingDataSource.getInstance(getContext());
        progressManager = new AppPreferences(getContext());
        purchases = new BillingManager(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProgress();
    }

    private void updateProgress() {
        for (Challenge challenge : challenges) {
            int progress = progressManager.getChallengeProgress(challenge.id);
            // Integer percent of 30 days: progress 15 gives 50, and progress 30 gives 100, which
            // shows the completed icon.
            challenge.position = (progress * 100) / 30;
        }
        adapter.notifyDataSetChanged();
    }

    private void openPremium() {
        Intent intent = new Intent(getActivity(), PremiumActivity.class);
        startActivityForResult(intent, 10);
    }

    private void openChallenge(final Challenge challenge) {
        Intent intent = new Intent(getActivity(), ChallengeOverviewActivity.class);
        intent.putExtra("challenge", challenge);
        startActivity(intent);
    }
}

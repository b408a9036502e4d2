/*
 * Shows the about screen from the fragment_about layout, fills in the installed app version, and
 * wires up the feedback and rate buttons.
 */
package com.tortevex.common.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortevex.bwstretching.R;
import com.tortevex.common.store.AppUtils;
import com.tortevex.common.ui.sets.MainActivity;

/** What the app is, its version, and the ways to reach its maker: feedback e-mail and rating in the store. */
public class AboutFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Stays empty when the package info cannot be read, so the version line shows a blank
		// version instead of failing.
		String version = "";
		try {
			version = requireContext().getPackageManager()
				.getPackageInfo(requireContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// no version to show
		}
		((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
		view.findViewById(R.id.btn_feedback).setOnClickListener(v -> AppUtils.sendFeedbackEmail(requireActivity()));
		// The cast requires MainActivity to host this fragment; in any other activity a tap throws
		// ClassCastException.
		view.findViewById(R.id.btn_rate).setOnClickListener(v -> ((MainActivity) requireActivity()).openPlayStore());
	}
}

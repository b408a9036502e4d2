// TEMPORARY compile shim, not part of the program: PremiumFragment names MainActivity, which enters the
// build only once every section compiles. Delete this file when ui/sets/MainActivity.java enters the build.
package com.tortevex.common.ui.sets;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	public void onPremiumUnlocked() {
	}
}

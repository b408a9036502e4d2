package com.tortevex.core.util;

import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.c_2;
import androidx.navigation.j;
import androidx.navigation.k;
import androidx.navigation.q;

public final class NavControllerExtKt {

    public static final void navigateSafe(NavController navController, k directions, q options) {
        j currentDestination = navController.b();
        // The action is looked up on the current destination first, then on c() of the controller.
        c_2 action = currentDestination != null ? currentDestination.i(directions.b()) : null;
        if (action == null) {
            action = navController.c().i(directions.b());
        }
        if (action != null) {
            j destination = navController.b();
            // Navigation is skipped when the current destination's l() equals the action's b().
            // That case only logs, the same as an unresolved action.
            if (destination == null || destination.l() != action.b()) {
                navController.a(directions, options);
                return;
            }
        }
        Log.e("NavController", "navigation directions " + directions + " not resolvable in this NavController");
    }
}

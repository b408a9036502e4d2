package com.tortevex.core.util;

import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

public final class NavControllerExtKt {

    public static final void navigateSafe(NavController navController, NavDirections directions, NavOptions options) {
        NavDestination currentDestination = navController.getCurrentDestination();
        // The action is looked up on the current destination first, then on getGraph() of the controller.
        NavAction action = currentDestination != null ? currentDestination.getAction(directions.getActionId()) : null;
        if (action == null) {
            action = navController.getGraph().getAction(directions.getActionId());
        }
        if (action != null) {
            NavDestination destination = navController.getCurrentDestination();
            // Navigation is skipped when the current destination's getId() equals the action's getDestinationId().
            // That case only logs, the same as an unresolved action.
            if (destination == null || destination.getId() != action.getDestinationId()) {
                navController.navigate(directions, options);
                return;
            }
        }
        Log.e("NavController", "navigation directions " + directions + " not resolvable in this NavController");
    }
}

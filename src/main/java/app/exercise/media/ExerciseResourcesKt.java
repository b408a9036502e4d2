/*
 * Gives the display data for any BaseWorkout: an image resource, where a gender-specific variant
 * is preferred over the plain image, and a title. The title is either the stored name itself or a
 * string resource looked up by that name.
 */
package app.exercise.media;

import android.content.Context;

import app.workout.model.Gender;

import app.workout.model.custom.BaseWorkout;

import app.workout.model.custom.CustomWorkout;

import kotlin.jvm.internal.Intrinsics;

import com.tortevex.core.util.ContextExtKt;

public final class ExerciseResourcesKt {

public static final int getImageResource(BaseWorkout baseWorkout, Context context, Gender gender) {
    Intrinsics.checkParameterIsNotNull(baseWorkout, "$this$getImageResource");
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(gender, "gender");
    // A null result means the workout has no gender variant, so the plain image name is used in
    // its place.
    String genderImageName = baseWorkout.describeGender(gender);
    if (genderImageName == null) {
        genderImageName = baseWorkout.getImageName();
    }
    int genderRes = ContextExtKt.getResourceId(context, genderImageName, "drawable");
    // Only a positive id counts as found; otherwise the plain name is tried, which repeats the
    // same lookup when describeGender returned null.
    if (genderRes > 0) {
        return genderRes;
    }
    // Fall back to the image without a gender variant
    int nonGenderRes = ContextExtKt.getResourceId(context, baseWorkout.getImageName(), "drawable");
    // If neither name resolves, the non-positive id is passed back unchanged to the caller.
    return nonGenderRes;
}

public static final String getTitle(BaseWorkout baseWorkout, Context context) {
    Intrinsics.checkParameterIsNotNull(baseWorkout, "$this$getTitle");
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Custom workouts carry a user-entered title rather than a resource name
    if (baseWorkout instanceof CustomWorkout) {
        return baseWorkout.getName();
    }
    // For every other workout type, the name is treated as a string resource name and formatted
    // with no arguments.
    return ContextExtKt.getString2(context, baseWorkout.getName(), new Object[0]);
}

}

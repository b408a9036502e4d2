/*
 * Finds the media for one exercise, either as files under the app's private files directory or as
 * bundled resources named by the exercise id. The two file paths follow the pattern
 * exercises/<folder>/<kind>/<id>.<ext>, so an exercise's thumbnail and its video share a folder
 * and a base name. Thumbnails use the drawable resource type and videos use the raw type. Each
 * method is a Kotlin extension on Exercise and rejects a null receiver or context.
 */
package app.exercise.media;

import android.content.Context;

import app.workout.model.Exercise;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import com.tortevex.core.util.ContextExtKt;

public final class ExerciseFilesKt {

public static final File getThumbnailFile(Exercise exercise, Context context) {
    Intrinsics.checkParameterIsNotNull(exercise, "$this$getThumbnailFile");
    Intrinsics.checkParameterIsNotNull(context, "context");
    String folder = exercise.getFolder();
    // For example, folder "legs" and id "squat" give
    // <filesDir>/exercises/legs/thumbnails/squat.jpg; a null folder would appear in the path as
    // the text "null".
    return new File(context.getFilesDir(), "exercises/" + folder + "/thumbnails/" + exercise.getId() + ".jpg");
}

public static final int getThumbnailResource(Exercise exercise, Context context) {
    Intrinsics.checkParameterIsNotNull(exercise, "$this$getThumbnailResource");
    Intrinsics.checkParameterIsNotNull(context, "context");
    String resourceName = exercise.getId();
    // The id is used directly as the drawable name, with no folder or extension, unlike the file
    // path above.
    return ContextExtKt.getDrawableResourceId(context, resourceName);
}

public static final File getVideoFile(Exercise exercise, Context context) {
    Intrinsics.checkParameterIsNotNull(exercise, "$this$getVideoFile");
    Intrinsics.checkParameterIsNotNull(context, "context");
    String folder = exercise.getFolder();
    return new File(context.getFilesDir(), "exercises/" + folder + "/videos/" + exercise.getId() + ".mp4");
}

public static final int getVideoResource(Exercise exercise, Context context) {
    Intrinsics.checkParameterIsNotNull(exercise, "$this$getVideoResource");
    Intrinsics.checkParameterIsNotNull(context, "context");
    String resourceName = exercise.getId();
    return ContextExtKt.getRawResourceId(context, resourceName);
}

}

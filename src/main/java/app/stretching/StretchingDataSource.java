/*
 * Supplies the stretching catalogue: a map from exercise id to Exercise resources, four stretching
 * sets, the candidate exercises each set draws from, and two challenges built on those sets.
 * Callers share one instance from getInstance, and it keeps the context it was built with for
 * preference and database reads. One integer ties the pieces together: the value 990 to 993 given
 * to each WorkoutConfig in getItems is what getSegments switches on, and what a Challenge id must
 * equal for getChallengeItems to find its set. getChallengeItems hands the matched config to the
 * inherited createWorkout. The exercise map comes from loadExercises, which ensureLoaded calls
 * only while the inherited exercises field is still null.
 */
package app.stretching;

import android.content.Context;
import android.util.SparseArray;

import com.tortevex.bwstretching.R;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.Challenge;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.ExerciseCandidate;
import com.tortevex.common.model.ExerciseRepository;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.model.WorkoutPlan;
import com.tortevex.common.model.WorkoutPlanner;
import com.tortevex.common.model.WorkoutStep;
import com.tortevex.common.store.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ExerciseRepository for the exercise map and workout building, and implements WorkoutPlan
 * for the set, rest, challenge and limit queries that the rest of the app asks of this app.
 */
public class StretchingDataSource extends ExerciseRepository implements WorkoutPlan {
	/**
	 * Free cap returned by getCustomWorkoutLimit, which getRemainingFreeWorkouts subtracts the
	 * saved count from.
	 */
	private static final int FREE_CUSTOM_WORKOUTS = 3;
	/**
	 * Set on the first getInstance call and never cleared, so every later caller gets this same
	 * object.
	 */
	private static StretchingDataSource instance;
	/**
	 * Kept alongside the context handed to super; getCurrentExercise reads the rest length with it
	 * and getRemainingFreeWorkouts opens the database helper with it.
	 */
	private Context context2;

	/**
	 * Private, so getInstance is the only way to obtain an object.
	 */
	private StretchingDataSource(Context context) {
		super(context);
		this.context2 = context;
		new WorkoutPlanner();
	}

	/**
	 * Only the context passed on the first call is kept; contexts passed on later calls are
	 * ignored because the stored instance is returned as is.
	 */
	public static StretchingDataSource getInstance(Context context) {
		if (instance == null)
			instance = new StretchingDataSource(context);
		return instance;
	}

	@Override
	public List<ExerciseCandidate> getSegments(WorkoutConfig config) {
		// A new list on every call, so a caller may change it without affecting later calls.
		ArrayList<ExerciseCandidate> candidates = new ArrayList<ExerciseCandidate>();
		// The config value is used as a set key, not as a length: only 990, 991, 992 and 993
		// match, and any other value falls through to an empty list.
		switch (config.getDurationSeconds()) {
		// Each call adds one candidate for the given exercise id with the given second number; ids
		// and numbers are kept exactly as written, with no sorting or merging.
		case 990: // full body
			addExercise(candidates, 6, 5);
			addExercise(candidates, 5, 3);
			addExercise(candidates, 2, 3);
			addExercise(candidates, 3, 4);
			addExercise(candidates, 4, 5);
			addExercise(candidates, 9, 5);
			addExercise(candidates, 8, 7);
			addExercise(candidates, 10, 2);
			addExercise(candidates, 7, 2);
			addExercise(candidates, 50, 7);
			addExercise(candidates, 13, 4);
			addExercise(candidates, 12, 5);
			addExercise(candidates, 11, 1);
			addExercise(candidates, 21, 6);
			addExercise(candidates, 23, 8);
			addExercise(candidates, 1, 4);
			addExercise(candidates, 25, 2);
			addExercise(candidates, 42, 5);
			addExercise(candidates, 55, 6);
			addExercise(candidates, 18, 2);
			addExercise(candidates, 69, 3);
			addExercise(candidates, 70, 7);
			addExercise(candidates, 15, 8);
			addExercise(candidates, 16, 4);
			addExercise(candidates, 17, 7);
			addExercise(candidates, 26, 4);
			addExercise(candidates, 29, 5);
			addExercise(candidates, 20, 2);
			addExercise(candidates, 22, 7);
			addExercise(candidates, 24, 4);
			addExercise(candidates, 59, 7);
			addExercise(candidates, 67, 5);
			addExercise(candidates, 49, 5);
			addExercise(candidates, 19, 4);
			addExercise(candidates, 28, 7);
			addExercise(candidates, 14, 7);
			addExercise(candidates, 30, 4);
			addExercise(candidates, 31, 4);
			addExercise(candidates, 33, 4);
			addExercise(candidates, 36, 1);
			addExercise(candidates, 46, 4);
			addExercise(candidates, 39, 2);
			addExercise(candidates, 45, 3);
			addExercise(candidates, 34, 6);
			addExercise(candidates, 37, 8);
			addExercise(candidates, 38, 2);
			addExercise(candidates, 62, 6);
			addExercise(candidates, 44, 2);
			addExercise(candidates, 40, 4);
			addExercise(candidates, 47, 4);
			addExercise(candidates, 32, 2);
			addExercise(candidates, 35, 4);
			addExercise(candidates, 41, 4);
			addExercise(candidates, 63, 6);
			addExercise(candidates, 43, 4);
			addExercise(candidates, 65, 7);
			addExercise(candidates, 48, 4);
			addExercise(candidates, 56, 3);
			addExercise(candidates, 58, 10);
			break;
		case 991: // upper body
			addExercise(candidates, 1, 6);
			addExercise(candidates, 2, 5);
			addExercise(candidates, 3, 6);
			addExercise(candidates, 4, 6);
			addExercise(candidates, 5, 4);
			addExercise(candidates, 6, 7);
			addExercise(candidates, 7, 1);
			addExercise(candidates, 8, 6);
			addExercise(candidates, 9, 2);
			addExercise(candidates, 10, 1);
			addExercise(candidates, 11, 2);
			addExercise(candidates, 12, 3);
			addExercise(candidates, 13, 4);
			addExercise(candidates, 14, 6);
			addExercise(candidates, 15, 6);
			addExercise(candidates, 16, 4);
			addExercise(candidates, 17, 5);
			addExercise(candidates, 18, 1);
			addExercise(candidates, 19, 3);
			addExercise(candidates, 20, 2);
			addExercise(candidates, 21, 6);
			addExercise(candidates, 22, 1);
			addExercise(candidates, 23, 6);
			addExercise(candidates, 24, 3);
			addExercise(candidates, 25, 7);
			addExercise(candidates, 26, 4);
			addExercise(candidates, 27, 5);
			addExercise(candidates, 28, 5);
			addExercise(candidates, 29, 4);
			addExercise(candidates, 30, 1);
			addExercise(candidates, 31, 4);
			// From here the upper-body pool lists earlier ids again with other second numbers, so
			// ids such as 5 (first with 4, now with 10) occur twice in the returned list.
			addExercise(candidates, 5, 10);
			addExercise(candidates, 7, 7);
			addExercise(candidates, 9, 8);
			addExercise(candidates, 10, 7);
			addExercise(candidates, 11, 8);
			addExercise(candidates, 12, 9);
			addExercise(candidates, 13, 10);
			addExercise(candidates, 16, 10);
			addExercise(candidates, 18, 7);
			addExercise(candidates, 19, 9);
			addExercise(candidates, 20, 8);
			addExercise(candidates, 22, 7);
			addExercise(candidates, 24, 9);
			addExercise(candidates, 26, 10);
			addExercise(candidates, 28, 10);
			addExercise(candidates, 29, 10);
			addExercise(candidates, 30, 7);
			addExercise(candidates, 31, 10);
			break;
		case 992: // lower body
			// The lower-body pool also holds its ids twice: the run starting at id 32 with 7
			// repeats ids from the first run with other numbers.
			addExercise(candidates, 48, 5);
			addExercise(candidates, 32, 2);
			addExercise(candidates, 57, 5);
			addExercise(candidates, 33, 4);
			addExercise(candidates, 56, 5);
			addExercise(candidates, 34, 4);
			addExercise(candidates, 35, 1);
			addExercise(candidates, 36, 2);
			addExercise(candidates, 37, 4);
			addExercise(candidates, 59, 6);
			addExercise(candidates, 65, 5);
			addExercise(candidates, 38, 1);
			addExercise(candidates, 39, 1);
			addExercise(candidates, 40, 2);
			addExercise(candidates, 41, 3);
			addExercise(candidates, 62, 5);
			addExercise(candidates, 42, 4);
			addExercise(candidates, 43, 1);
			addExercise(candidates, 58, 6);
			addExercise(candidates, 44, 1);
			addExercise(candidates, 45, 2);
			addExercise(candidates, 46, 3);
			addExercise(candidates, 63, 5);
			addExercise(candidates, 47, 3);
			addExercise(candidates, 32, 7);
			addExercise(candidates, 63, 8);
			addExercise(candidates, 47, 8);
			addExercise(candidates, 34, 8);
			addExercise(candidates, 35, 7);
			addExercise(candidates, 57, 8);
			addExercise(candidates, 36, 7);
			addExercise(candidates, 37, 8);
			addExercise(candidates, 48, 8);
			addExercise(candidates, 38, 7);
			addExercise(candidates, 39, 7);
			addExercise(candidates, 40, 7);
			addExercise(candidates, 33, 8);
			addExercise(candidates, 56, 8);
			addExercise(candidates, 44, 7);
			addExercise(candidates, 45, 7);
			addExercise(candidates, 46, 8);
			addExercise(candidates, 41, 8);
			addExercise(candidates, 62, 8);
			addExercise(candidates, 42, 8);
			addExercise(candidates, 43, 7);
			addExercise(candidates, 65, 8);
			break;
		case 993: // back stretching
			// The back pool is the longest; from id 30 with 6 onward it lists many earlier ids a
			// second time, some with the same number and some with a different one.
			addExercise(candidates, 5, 3);
			addExercise(candidates, 52, 5);
			addExercise(candidates, 53, 5);
			addExercise(candidates, 2, 3);
			addExercise(candidates, 3, 4);
			addExercise(candidates, 4, 4);
			addExercise(candidates, 6, 5);
			addExercise(candidates, 65, 6);
			addExercise(candidates, 36, 4);
			addExercise(candidates, 61, 8);
			addExercise(candidates, 60, 8);
			addExercise(candidates, 23, 9);
			addExercise(candidates, 30, 1);
			addExercise(candidates, 70, 5);
			addExercise(candidates, 62, 6);
			addExercise(candidates, 59, 4);
			addExercise(candidates, 33, 1);
			addExercise(candidates, 26, 2);
			addExercise(candidates, 66, 8);
			addExercise(candidates, 67, 3);
			addExercise(candidates, 34, 5);
			addExercise(candidates, 15, 3);
			addExercise(candidates, 16, 4);
			addExercise(candidates, 19, 2);
			addExercise(candidates, 35, 4);
			addExercise(candidates, 11, 3);
			addExercise(candidates, 14, 5);
			addExercise(candidates, 42, 4);
			addExercise(candidates, 31, 2);
			addExercise(candidates, 24, 3);
			addExercise(candidates, 49, 4);
			addExercise(candidates, 17, 5);
			addExercise(candidates, 10, 9);
			addExercise(candidates, 41, 5);
			addExercise(candidates, 55, 6);
			addExercise(candidates, 63, 6);
			addExercise(candidates, 7, 1);
			addExercise(candidates, 8, 6);
			addExercise(candidates, 44, 8);
			addExercise(candidates, 32, 7);
			addExercise(candidates, 28, 3);
			addExercise(candidates, 18, 1);
			addExercise(candidates, 54, 7);
			addExercise(candidates, 20, 2);
			addExercise(candidates, 48, 7);
			addExercise(candidates, 43, 8);
			addExercise(candidates, 39, 3);
			addExercise(candidates, 69, 1);
			addExercise(candidates, 37, 8);
			addExercise(candidates, 9, 6);
			addExercise(candidates, 46, 8);
			addExercise(candidates, 29, 9);
			addExercise(candidates, 30, 6);
			addExercise(candidates, 33, 6);
			addExercise(candidates, 26, 7);
			addExercise(candidates, 67, 8);
			addExercise(candidates, 15, 8);
			addExercise(candidates, 19, 7);
			addExercise(candidates, 11, 8);
			addExercise(candidates, 7, 7);
			addExercise(candidates, 31, 7);
			addExercise(candidates, 18, 7);
			addExercise(candidates, 54, 7);
			addExercise(candidates, 20, 8);
			addExercise(candidates, 48, 7);
			addExercise(candidates, 43, 8);
			addExercise(candidates, 39, 9);
			addExercise(candidates, 69, 8);
			addExercise(candidates, 37, 8);
			addExercise(candidates, 9, 6);
			addExercise(candidates, 46, 8);
			addExercise(candidates, 29, 9);
			break;
		}
		// Returns the pool as filled; for an unmatched set key this is the empty list made above.
		return candidates;
	}

	@Override
	public List<WorkoutConfig> getItems() {
		// Built fresh on each call, so getChallengeItems, which loops over it, always sees these
		// four configs in this order.
		final List<WorkoutConfig> plans = new ArrayList<WorkoutConfig>();
		// The first argument is the key that getSegments switches on and that a Challenge id must
		// equal; changing it here without changing both places leaves that set with no candidates
		// and no challenge steps.
		plans.add(new WorkoutConfig(990, R.string.bwstretching_full_body_stretching, R.drawable.wsetimg_full_body_stretching, false, 0.3f, false, WorkoutConfig.Mode.STRETCHING));
		plans.add(new WorkoutConfig(991, R.string.bwstretching_upper_body_stretching, R.drawable.wsetimg_upperbody_stretching, false, 0.3f, false, WorkoutConfig.Mode.STRETCHING));
		plans.add(new WorkoutConfig(992, R.string.bwstretching_lower_body_stretching, R.drawable.wsetimg_leg_stretching, false, 0.3f, false, WorkoutConfig.Mode.STRETCHING));
		plans.add(new WorkoutConfig(993, R.string.bwstretching_back_stretching, R.drawable.wsetimg_stretch_and_release, false, 0.3f, false, WorkoutConfig.Mode.STRETCHING));
		return plans;
	}

	@Override
	public Exercise getCurrentExercise() {
		// The rest length is read from preferences on every call, so a changed setting applies to
		// the next Exercise built here.
		int restSeconds=AppPreferences.getDefaultDuration(context2);
		// Returns a new rest Exercise each time, with no image resource, unlike the entries in
		// loadExercises.
		return new Exercise(R.string.rest, R.raw.bo000_rest, restSeconds, true);
	}

	@Override
	protected SparseArray<Exercise> loadExercises() {
		// SparseArray keeps its keys sorted, so the order of the puts below does not matter; a
		// second put with an existing key would replace the earlier entry.
		SparseArray<Exercise> map = new SparseArray<Exercise>();
		// region Arms
		map.put(2, new Exercise(R.string.side_neck_stretch, R.raw.bo089_side_neck_stretch,
				R.drawable.bo089_side_neck_stretch, R.string.carms, 0, R.string.pseated, 30, true, 8, 0));
		// Each entry follows one argument pattern: name string, raw resource, drawable, category
		// string matching its region, 0, position string, then a number, a flag, a number and a
		// trailing 0.
		map.put(3, new Exercise(R.string.back_neck_stretch, R.raw.bo090_back_neck_stretch,
				R.drawable.bo090_back_neck_stretch, R.string.carms, 0, R.string.pseated, 25, false, 7, 0));
		map.put(4, new Exercise(R.string.front_neck_stretch, R.raw.bo091_front_neck_stretch,
				R.drawable.bo091_front_neck_stretch, R.string.carms, 0, R.string.pseated, 30, true, 6, 0));
		map.put(6, new Exercise(R.string.neck_looking_around, R.raw.bo093_neck_looking_around,
				R.drawable.bo093_neck_looking_around, R.string.carms, 0, R.string.pseated, 25, false, 6, 0));
		map.put(8, new Exercise(R.string.front_shoulder_circles, R.raw.bo096_front_shoulder_circles,
				R.drawable.bo096_front_shoulder_circles, R.string.carms, 0, R.string.pseated, 25, false, 7, 0));
		map.put(5, new Exercise(R.string.armpit_check_stretch, R.raw.bo097_armpit_check_stretch,
				R.drawable.bo097_armpit_check_stretch, R.string.carms, 0, R.string.pseated, 25, true, 7, 0));
		map.put(9, new Exercise(R.string.backward_shoulder_circles, R.raw.bo095_backward_shoulder_circles,
				R.drawable.bo095_backward_shoulder_circles, R.string.carms, 0, R.string.pseated, 25, false, 7, 0));
		map.put(10, new Exercise(R.string.deltoid_stretch, R.raw.bo098_deltoid_stretch,
				R.drawable.bo098_deltoid_stretch, R.string.carms, 0, R.string.pseated, 20, true, 7, 0));
		map.put(11, new Exercise(R.string.upper_back_stretch, R.raw.bo059_upper_back_stretch,
				R.drawable.bo059_upper_back_stretch, R.string.carms, 0, R.string.pseated, 20, false, 7, 0));
		map.put(13, new Exercise(R.string.back_wrist_stretch, R.raw.bo057_back_wrist_stretch,
				R.drawable.bo057_back_wrist_stretch, R.string.carms, 0, R.string.psupine, 20, false, 6, 0));
		map.put(12, new Exercise(R.string.front_wrist_stretch, R.raw.bo058_front_wrist_stretch,
				R.drawable.bo058_front_wrist_stretch, R.string.carms, 0, R.string.psupine, 20, false, 6, 0));
		map.put(14, new Exercise(R.string.fish_pose, R.raw.bo107_fish_pose,
				R.drawable.bo107_fish_pose, R.string.carms, 0, R.string.psupine, 20, false, 4, 0));
		map.put(15, new Exercise(R.string.mountain_pose, R.raw.bo110_mountain_pose,
				R.drawable.bo110_mountain_pose, R.string.carms, 0, R.string.pseated, 30, false, 4, 0));
		map.put(16, new Exercise(R.string.yoga_backbend, R.raw.bo113_yoga_backbend,
				R.drawable.bo113_yoga_backbend, R.string.carms, 0, R.string.pseated, 20, false, 6, 0));
		map.put(23, new Exercise(R.string.namaste_breathing, R.raw.bo114_namaste_breathing,
				R.drawable.bo114_namaste_breathing, R.string.carms, 0, R.string.pseated, 25, false, 5, 0));
		map.put(17, new Exercise(R.string.side_angle_extension, R.raw.bo115_side_angle_extension,
				R.drawable.bo115_side_angle_extension, R.string.carms, 0, R.string.pseated, 35, true, 4, 0));
		map.put(18, new Exercise(R.string.resisted_chest_stretch, R.raw.bo145_resisted_chest_stretch,
				R.drawable.bo145_resisted_chest_stretch, R.string.carms, 0, R.string.pspecial, 35, true, 7, 0));
		map.put(29, new Exercise(R.string.standing_chest_stretch, R.raw.bo127_standing_chest_stretch,
				R.drawable.bo127_standing_chest_stretch, R.string.carms, 0, R.string.pseated, 25, false, 6, 0));
		map.put(19, new Exercise(R.string.threading_the_needle, R.raw.bo140_threading_the_needle,
				R.drawable.bo140_threading_the_needle, R.string.carms, 0, R.string.psupine, 35, true, 5, 0));
		map.put(20, new Exercise(R.string.side_oblique_stretch, R.raw.bo141_side_oblique_stretch,
				R.drawable.bo141_side_oblique_stretch, R.string.carms, 0, R.string.pseated, 30, true, 5, 0));
		map.put(21, new Exercise(R.string.like_and_dislike, R.raw.bo143_like_and_dislike,
				R.drawable.bo143_like_and_dislike, R.string.carms, 0, R.string.pseated, 25, false, 6, 0));
		map.put(22, new Exercise(R.string.forearm_stretch, R.raw.bo061_forearm_stretch,
				R.drawable.bo061_forearm_stretch, R.string.carms, 0, R.string.pseated, 25, false, 6, 0));
		map.put(24, new Exercise(R.string.side_bend, R.raw.bo117_side_bend,
				R.drawable.bo117_side_bend, R.string.carms, 0, R.string.pseated, 30, true, 6, 0));
		map.put(25, new Exercise(R.string.extended_arm_circles, R.raw.bo122_extended_arm_circles,
				R.drawable.bo122_extended_arm_circles, R.string.carms, 0, R.string.pseated, 25, false, 7, 0));
		map.put(26, new Exercise(R.string.standing_torso_twist, R.raw.bo148_standing_torso_twist,
				R.drawable.bo148_standing_torso_twist, R.string.carms, 0, R.string.pseated, 25, false, 6, 0));
		map.put(28, new Exercise(R.string.child_pose, R.raw.bo160_child_pose,
				R.drawable.bo160_child_pose, R.string.carms, 0, R.string.psupine, 25, false, 5, 0));
		map.put(30, new Exercise(R.string.lumbar_rotation, R.raw.bo169_lumbar_rotation,
				R.drawable.bo169_lumbar_rotation, R.string.carms, 0, R.string.psupine, 30, false, 6, 0));
		map.put(31, new Exercise(R.string.spinal_rocking, R.raw.bo209_spinal_rocking,
				R.drawable.bo209_spinal_rocking, R.string.carms, 0, R.string.psupine, 25, false, 6, 0));
		map.put(7, new Exercise(R.string.shoulder_opener, R.raw.bo238_shoulder_opener,
				R.drawable.bo238_shoulder_opener, R.string.carms, 0, R.string.psupine, 25, false, 7, 0));
		map.put(1, new Exercise(R.string.arm_circles, R.raw.bo239_arm_circles,
				R.drawable.bo239_arm_circles, R.string.carms, 0, R.string.pseated, 25, false, 6, 0));
		// endregion
		// region Legs
		map.put(32, new Exercise(R.string.hurdler_stretch, R.raw.bo033_hurdler_stretch,
				R.drawable.bo033_hurdler_stretch, R.string.clegs, 0, R.string.psupine, 30, true, 7, 0));
		// Keys are not contiguous, and SparseArray.get returns null for a key with no entry, so a
		// lookup must be for an id put here.
		map.put(33, new Exercise(R.string.forward_fold, R.raw.bo108_forward_fold,
				R.drawable.bo108_forward_fold, R.string.clegs, 0, R.string.pstanding, 25, false, 6, 0));
		map.put(34, new Exercise(R.string.triangle_pose, R.raw.bo116_triangle_pose,
				R.drawable.bo116_triangle_pose, R.string.clegs, 0, R.string.pstanding, 30, true, 5, 0));
		map.put(35, new Exercise(R.string.supine_hamstring_stretch, R.raw.bo121_supine_hamstring_stretch,
				R.drawable.bo121_supine_hamstring_stretch, R.string.clegs, 0, R.string.psupine, 30, true, 6, 0));
		map.put(43, new Exercise(R.string.calf_and_ham_stretch, R.raw.bo126_calf_and_ham_stretch,
				R.drawable.bo126_calf_and_ham_stretch, R.string.clegs, 0, R.string.pstanding, 30, true, 6, 0));
		map.put(37, new Exercise(R.string.hip_forward_stretch, R.raw.bo142_hip_forward_stretch,
				R.drawable.bo142_hip_forward_stretch, R.string.clegs, 0, R.string.pstanding, 25, false, 5, 0));
		map.put(38, new Exercise(R.string.quadricep_stretch, R.raw.bo150_quadricep_stretch,
				R.drawable.bo150_quadricep_stretch, R.string.clegs, 0, R.string.pstanding, 30, true, 7, 0));
		map.put(39, new Exercise(R.string.hip_flexor_stretch, R.raw.bo151_hip_flexor_stretch,
				R.drawable.bo151_hip_flexor_stretch, R.string.clegs, 0, R.string.pstanding, 30, true, 7, 0));
		map.put(41, new Exercise(R.string.hip_flexion, R.raw.bo153_hip_flexion,
				R.drawable.bo153_hip_flexion, R.string.clegs, 0, R.string.psupine, 30, true, 6, 0));
		map.put(36, new Exercise(R.string.forward_bend, R.raw.bo154_forward_bend,
				R.drawable.bo154_forward_bend, R.string.clegs, 0, R.string.pstanding, 25, false, 7, 0));
		map.put(46, new Exercise(R.string.wide_legged_bend, R.raw.bo155_wide_legged_bend,
				R.drawable.bo155_wide_legged_bend, R.string.clegs, 0, R.string.pstanding, 25, false, 6, 0));
		map.put(42, new Exercise(R.string.bent_over_twist, R.raw.bo156_bent_over_twist,
				R.drawable.bo156_bent_over_twist, R.string.clegs, 0, R.string.pstanding, 25, true, 6, 0));
		map.put(45, new Exercise(R.string.deep_squat_stretch, R.raw.bo158_deep_squat_stretch,
				R.drawable.bo158_deep_squat_stretch, R.string.clegs, 0, R.string.pstanding, 20, false, 5, 0));
		map.put(44, new Exercise(R.string.butterfly_stretch, R.raw.bo162_butterfly_stretch,
				R.drawable.bo162_butterfly_stretch, R.string.clegs, 0, R.string.psupine, 25, false, 7, 0));
		map.put(40, new Exercise(R.string.lying_glute_stretch, R.raw.bo166_lying_glute_stretch,
				R.drawable.bo166_lying_glute_stretch, R.string.clegs, 0, R.string.psupine, 30, true, 6, 0));
		map.put(47, new Exercise(R.string.reclined_cobblers_pose, R.raw.bo168_reclined_cobblers_pose,
				R.drawable.bo168_reclined_cobblers_pose, R.string.clegs, 0, R.string.psupine, 25, false, 6, 0));
		// endregion
		// region Stretching
		map.put(48, new Exercise(R.string.wide_leg_bend, R.raw.bo037_wide_leg_bend,
				R.drawable.bo037_wide_leg_bend, R.string.cstretching, 0, R.string.pstanding, 25, false, 6, 0));
		// Entries in this region use the cstretching category but mix standing, supine, seated and
		// kneeling positions.
		map.put(49, new Exercise(R.string.plow_pose, R.raw.bo050_plow_pose,
				R.drawable.bo050_plow_pose, R.string.cstretching, 0, R.string.psupine, 25, false, 6, 0));
		map.put(50, new Exercise(R.string.wrist_circles, R.raw.bo060_wrist_circles,
				R.drawable.bo060_wrist_circles, R.string.cstretching, 0, R.string.pstanding, 25, false, 5, 0));
		map.put(52, new Exercise(R.string.side_neck_resistance, R.raw.bo092_side_neck_resistance,
				R.drawable.bo092_side_neck_resistance, R.string.cstretching, 0, R.string.pstanding, 30, true, 3, 0));
		map.put(53, new Exercise(R.string.front_neck_resistance, R.raw.bo094_front_neck_resistance,
				R.drawable.bo094_front_neck_resistance, R.string.cstretching, 0, R.string.pstanding, 25, false, 3, 0));
		map.put(54, new Exercise(R.string.windmill, R.raw.bo125_windmill,
				R.drawable.bo125_windmill, R.string.cstretching, 0, R.string.pstanding, 25, false, 3, 0));
		map.put(55, new Exercise(R.string.bent_over_stretch, R.raw.bo144_bent_over_stretch,
				R.drawable.bo144_bent_over_stretch, R.string.cstretching, 0, R.string.pstanding, 25, false, 6, 0));
		map.put(56, new Exercise(R.string.sprinters_calf_stretch, R.raw.bo146_sprinters_calf_stretch,
				R.drawable.bo146_sprinters_calf_stretch, R.string.cstretching, 0, R.string.pstanding, 25, false, 5, 0));
		map.put(57, new Exercise(R.string.alternating_side_lunge, R.raw.bo157_alternating_side_lunge,
				R.drawable.bo157_alternating_side_lunge, R.string.cstretching, 0, R.string.pstanding, 25, false, 3, 0));
		map.put(58, new Exercise(R.string.ankle_twist, R.raw.bo159_ankle_twist,
				R.drawable.bo159_ankle_twist, R.string.cstretching, 0, R.string.pstanding, 25, false, 3, 0));
		map.put(59, new Exercise(R.string.seated_forward_bend, R.raw.bo165_seated_forward_bend,
				R.drawable.bo165_seated_forward_bend, R.string.cstretching, 0, R.string.pseated, 25, false, 5, 0));
		map.put(62, new Exercise(R.string.pigeon_pose, R.raw.bo051_pigeon_pose,
				R.drawable.bo051_pigeon_pose, R.string.cstretching, 0, R.string.pkneeling, 30, true, 4, 0));
		map.put(63, new Exercise(R.string.roof_pose, R.raw.bo149_roof_pose,
				R.drawable.bo149_roof_pose, R.string.cstretching, 0, R.string.pstanding, 25, false, 4, 0));
		map.put(65, new Exercise(R.string.half_triangle, R.raw.bo118_half_triangle,
				R.drawable.bo118_half_triangle, R.string.cstretching, 0, R.string.pstanding, 30, true, 4, 0));
		map.put(67, new Exercise(R.string.swan_pose, R.raw.bo105_swan_pose,
				R.drawable.bo105_swan_pose, R.string.cstretching, 0, R.string.psupine, 25, false, 5, 0));
		map.put(69, new Exercise(R.string.cat_cow_pose, R.raw.bo164_cat_cow_pose,
				R.drawable.bo164_cat_cow_pose, R.string.cstretching, 0, R.string.pkneeling, 25, false, 5, 0));
		map.put(70, new Exercise(R.string.elbow_cat_cow_pose, R.raw.bo163_elbow_cat_cow_pose,
				R.drawable.bo163_elbow_cat_cow_pose, R.string.cstretching, 0, R.string.pkneeling, 25, false, 4, 0));
		map.put(66, new Exercise(R.string.deep_breathing, R.raw.bo109_deep_breathing,
				R.drawable.bo109_deep_breathing, R.string.cstretching, 0, R.string.psupine, 25, false, 3, 0));
		// endregion
		return map;
	}

	@Override
	public int getRestCount() {
		// A fixed value with no dependence on state or set.
		return 17;
	}

	@Override
	public int getDefaultLevel() {
		// A fixed value, the same for every set and user.
		return 31;
	}

	/** Custom workouts a free user may keep. */
	public int getCustomWorkoutLimit() {
		// Goes through the constant so getRemainingFreeWorkouts and other callers share one cap.
		return FREE_CUSTOM_WORKOUTS;
	}

	public int getRemainingFreeWorkouts() {
		// Opens a new CustomWorkoutRepository over the shared database helper on each call and
		// counts the saved workouts, so the result reflects the database at the moment of the
		// call.
		int saved = new CustomWorkoutRepository(FitifyDatabaseHelper.getInstance(context2), this).getWorkouts().size();
		// Clamped at zero: with 1 saved workout the result is 3 - 1 = 2, and with 5 saved it is
		// max(0, 3 - 5) = 0 rather than -2.
		return Math.max(0, getCustomWorkoutLimit() - saved);
	}

	@Override
	public boolean isChallengesEnabled() {
		// Always true, so challenges are offered whatever the user state.
		return true;
	}

	/** Every stretching set can be generated afresh in random order. */
	public boolean isRandomizeAvailable() {
		return true;
	}

	public void ensureLoaded() {
		// Loads only while the inherited field is null; once set, later calls leave it unchanged,
		// so changes to loadExercises do not reach an already loaded instance.
		if (exercises == null) {
			exercises = loadExercises();
		}
	}

	/**
	 * Two 30-day challenges, each made of one set's candidates (its id is the set's). The second is
	 * for premium users.
	 */
	@Override
	public List<Challenge> getChallenges() {
		// New list on each call; the two challenge ids, 990 and 993, must match set keys in
		// getItems or getChallengeItems finds no set.
		List<Challenge> challenges = new ArrayList<Challenge>();
		// Full-body challenge: SHORT length and 2 rounds, which getChallengeItems turns into
		// 135-second rounds.
		challenges.add(newChallenge(990, R.string.challenge_full_body, R.drawable.challenge_thumb_full_body,
				R.drawable.challenge_header_full_body, Challenge.Difficulty.EASY, Challenge.Length.SHORT, 2, false));
		// Back challenge: LONG length and 3 rounds, which getChallengeItems turns into 180-second
		// rounds.
		challenges.add(newChallenge(993, R.string.challenge_back, R.drawable.challenge_thumb_back,
				R.drawable.challenge_header_back, Challenge.Difficulty.MEDIUM, Challenge.Length.LONG, 3, true));
		return challenges;
	}

	/**
	 * Fills a Challenge field by field; the title, thumbnail and header resource ids are stored in
	 * exerciseDuration, exerciseCount and restDuration, and the premium flag in completed, so
	 * readers of those fields receive these values.
	 */
	private static Challenge newChallenge(int setId, int title, int thumbnail, int header,
			Challenge.Difficulty difficulty, Challenge.Length length, int rounds, boolean premium) {
		Challenge challenge = new Challenge();
		// The set key, compared with each config value in getChallengeItems.
		challenge.id = setId;
		challenge.exerciseDuration = title;
		challenge.exerciseCount = thumbnail;
		challenge.restDuration = header;
		challenge.difficulty = difficulty;
		challenge.length = length;
		// Must be at least 1, since getChallengeItems divides by it.
		challenge.rounds = rounds;
		// getChallengeItems subtracts this value once for each gap between rounds.
		challenge.level = 30; // rest seconds between rounds
		challenge.completed = premium;
		return challenge;
	}

	/** One round of a day: the set's workout for the day's minutes less the rests, split in rounds. */
	@Override
	public List<WorkoutStep> getChallengeItems(Challenge challenge, int day) {
		// SHORT gives 5 minutes, any other length 10, so 300 or 600 seconds for the whole day.
		int seconds = (challenge.length == Challenge.Length.SHORT ? 5 : 10) * 60;
		// Removes one rest per gap between rounds, then splits the rest evenly with integer
		// division: SHORT with 2 rounds gives (300 - 30) / 2 = 135, and LONG with 3 rounds gives
		// (600 - 2 * 30) / 3 = 180.
		int roundSeconds = (seconds - (challenge.rounds - 1) * challenge.level) / challenge.rounds;
		List<WorkoutStep> steps = new ArrayList<WorkoutStep>();
		// Scans the sets rather than indexing, so the challenge id only needs to equal one config
		// value, not a position.
		for (WorkoutConfig config : getItems()) {
			if (config.getDurationSeconds() == challenge.id) {
				// The inherited builder makes one round of the matched set for roundSeconds,
				// passing false as its third argument.
				for (WorkoutEntry entry : createWorkout(config, roundSeconds, false)) {
					// Copies only the exercise, group and duration of each built entry into a
					// step.
					steps.add(new WorkoutStep(entry.getExercise(), entry.getGroup(), entry.getDuration()));
				}
			}
		}
		// Holds a single round's steps; if no set matches the challenge id, the list is empty.
		return steps;
	}
}

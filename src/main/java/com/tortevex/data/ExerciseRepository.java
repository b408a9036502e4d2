/*
 * Supplies the data for stretching routines through a single lazily created instance. The int
 * constants tie the pieces together. getSets hands out ExerciseSet objects whose ids are the
 * 990-range constants. getExercises switches on such an id to pick an ordered run of
 * addSetExercise calls, each naming an exercise id. createExercises builds a SparseArray that maps
 * exercise ids to Exercise objects holding a name, media and other settings. getRestExercise
 * builds a rest entry from a stored preference on every call, using the Context kept from
 * construction, and the two test getters return fixed exercise ids from the same table.
 */
package com.tortevex.data;

import android.content.Context;
import android.util.SparseArray;

import com.tortevex.ads.R;
import com.tortevex.common.data.BaseExerciseRepository;
import com.tortevex.common.data.Exercise;
import com.tortevex.common.data.ExerciseScheduler;
import com.tortevex.common.data.ExerciseSet;
import com.tortevex.common.data.IExerciseRepository;
import com.tortevex.common.data.SetExercise;
import com.tortevex.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context-taking constructor and the addSetExercise helper come from the supertypes. The
 * content itself comes from six overrides: getSets, getExercises, createExercises,
 * getRestExercise, getTestExerciseFirst and getTestExerciseSecond.
 */
public class ExerciseRepository extends BaseExerciseRepository implements IExerciseRepository {

    /**
     * The constants from here to ARM_CIRCLES are exercise ids. createExercises uses them as
     * SparseArray keys and getExercises passes them to addSetExercise. Each value is distinct, and
     * must stay so: two constants sharing a value would make the later put in createExercises
     * replace the earlier entry. Declaration order does not follow numeric order. For example,
     * BACK_WRIST_STRETCH is 13 but comes before FRONT_WRIST_STRETCH at 12, and ARM_CIRCLES, value
     * 1, comes last. Only the numbers matter, not where they sit in the list.
     */
    private static final int SIDE_NECK_STRETCH = 2;

    private static final int BACK_NECK_STRETCH = 3;

    private static final int FRONT_NECK_STRETCH = 4;

    private static final int ARMPIT_CHECK_STRETCH = 5;

    private static final int NECK_LOOKING_AROUND = 6;

    private static final int SHOULDER_OPENER = 7;

    private static final int FRONT_SHOULDER_CIRCLES = 8;

    private static final int BACKWARD_SHOULDER_CIRCLES = 9;

    private static final int DELTOID_STRETCH = 10;

    private static final int UPPER_BACK_STRETCH = 11;

    private static final int BACK_WRIST_STRETCH = 13;

    private static final int FRONT_WRIST_STRETCH = 12;

    private static final int YOGA_BACKBEND = 16;

    private static final int FISH_POSE = 14;

    private static final int MOUNTAIN_POSE = 15;

    private static final int SIDE_ANGLE_EXTENSION = 17;

    private static final int RESISTED_CHEST_STRETCH = 18;

    private static final int THREADING_THE_NEEDLE = 19;

    private static final int SIDE_OBLIQUE_STRETCH = 20;

    private static final int LIKE_AND_DISLIKE = 21;

    private static final int FOREARM_STRETCH = 22;

    private static final int NAMASTE_BREATHING = 23;

    private static final int SIDE_BEND = 24;

    private static final int EXTENDED_ARM_CIRCLES = 25;

    private static final int STANDING_TORSO_TWIST = 26;

    private static final int CHAIR_POSE_TWIST = 27;

    private static final int CHILD_POSE = 28;

    private static final int STANDING_CHEST_STRETCH = 29;

    private static final int LUMBAR_ROTATION = 30;

    private static final int SPINAL_ROCKING = 31;

    private static final int TRIANGLE_POSE = 34;

    private static final int HURDLER_STRETCH = 32;

    private static final int FORWARD_FOLD = 33;

    private static final int SUPINE_HAMSTRING_STRETCH = 35;

    private static final int FORWARD_BEND = 36;

    private static final int HIP_FORWARD_STRETCH = 37;

    private static final int QUADRICEP_STRETCH = 38;

    private static final int HIP_FLEXOR_STRETCH = 39;

    private static final int HIP_FLEXION = 41;

    private static final int LYING_GLUTE_STRETCH = 40;

    private static final int BENT_OVER_TWIST = 42;

    private static final int CALF_AND_HAM_STRETCH = 43;

    private static final int RECLINED_COBBLERS_POSE = 47;

    private static final int WIDE_LEGGED_BEND = 46;

    private static final int BUTTERFLY_STRETCH = 44;

    private static final int DEEP_SQUAT_STRETCH = 45;

    private static final int WIDE_LEG_BEND = 48;

    private static final int PLOW_POSE = 49;

    private static final int WRIST_CIRCLES = 50;

    private static final int SIDE_NECK_RESISTANCE = 52;

    private static final int FRONT_NECK_RESISTANCE = 53;

    private static final int WINDMILL = 54;

    private static final int BENT_OVER_STRETCH = 55;

    private static final int SPRINTERS_CALF_STRETCH = 56;

    private static final int ALTERNATING_SIDE_LUNGE = 57;

    private static final int ANKLE_TWIST = 58;

    private static final int SEATED_FORWARD_BEND = 59;

    private static final int SHOULDER_STAND = 60;

    private static final int HALF_SHOULDER_STAND = 61;

    private static final int PIGEON_POSE = 62;

    private static final int ROOF_POSE = 63;

    private static final int HALF_TRIANGLE = 65;

    private static final int DEEP_BREATHING = 66;

    private static final int SWAN_POSE = 67;

    private static final int CAT_COW_POSE = 69;

    private static final int ELBOW_CAT_COW_POSE = 70;

    private static final int ARM_CIRCLES = 1;

    /**
     * The single shared instance, created by the first getInstance call and held in a static field
     * for as long as the class stays loaded.
     */
    private static ExerciseRepository INSTANCE;

    /**
     * The Context from the first getInstance call. getRestExercise reads the rest-time preference
     * through it on every call.
     */
    private Context mContext;

    private ExerciseScheduler mExerciseScheduler;

    /**
     * Set ids sit far above the exercise ids, which run from 1 to 70, so the two kinds of id never
     * share a number. getSets stamps them onto ExerciseSet objects and getExercises uses them as
     * case labels, where Java requires distinct compile-time constants.
     */
    private static final int FULL_BODY_STRETCHING = 990;

    private static final int UPPER_BODY_STRETCHING = 991;

    private static final int LOWER_BODY_STRETCHING = 992;

    private static final int BACK_STRETCHING = 993;

    private static final int STANDING_ONLY_STRETCHING = 994;

    /**
     * Private, so other classes can only get an instance through getInstance.
     */
    private ExerciseRepository(Context context) {
        // The base class receives the same Context. A separate reference is also kept here because
        // getRestExercise needs it directly.
        super(context);
        mContext = context;
        mExerciseScheduler = new ExerciseScheduler();
    }

    /**
     * Only the first call constructs, and it uses its own Context. Every later call returns that
     * same object and does not use its argument, so passing a different Context later changes
     * nothing.
     */
    public static ExerciseRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ExerciseRepository(context);
        }
        return INSTANCE;
    }

    /**
     * Builds a new list and new ExerciseSet objects on every call, so a caller can change what it
     * gets back without affecting later calls. The four sets come in a fixed order: full body,
     * upper body, lower body, back. All share the same middle settings (false, 0.3f, false) and
     * SchedulerType.STRETCHING, so only the id, title string and image differ.
     */
    @Override
    public List<ExerciseSet> getSets() {
        List<ExerciseSet> result = new ArrayList<>();
        // Titles come from the imported R of this module, while images come from
        // com.tortevex.common.R, so the code compiles only when both resource sets are on the
        // build path.
        result.add(new ExerciseSet(FULL_BODY_STRETCHING, R.string.bwstretching_full_body_stretching,
                com.tortevex.common.R.drawable.wsetimg_full_body_stretching, false, 0.3f, false,
                ExerciseSet.SchedulerType.STRETCHING));
        result.add(new ExerciseSet(UPPER_BODY_STRETCHING, R.string.bwstretching_upper_body_stretching,
                com.tortevex.common.R.drawable.wsetimg_upperbody_stretching, false, 0.3f, false,
                ExerciseSet.SchedulerType.STRETCHING));
        result.add(new ExerciseSet(LOWER_BODY_STRETCHING, R.string.bwstretching_lower_body_stretching,
                com.tortevex.common.R.drawable.wsetimg_leg_stretching, false, 0.3f, false,
                ExerciseSet.SchedulerType.STRETCHING));
        result.add(new ExerciseSet(BACK_STRETCHING, R.string.bwstretching_back_stretching,
                com.tortevex.common.R.drawable.wsetimg_stretch_and_release, false, 0.3f, false,
                ExerciseSet.SchedulerType.STRETCHING));
        return result;
    }

    /**
     * Picks the exercise list purely from exerciseSet.getId(). An id with no case falls through
     * the switch and returns an empty list rather than an error. A null exerciseSet throws
     * NullPointerException at getId. The list is new on each call and is filled only through
     * addSetExercise. Each call passes an exercise id and a number from 1 to 10; this class never
     * reads those numbers itself.
     */
    @Override
    public List<SetExercise> getExercises(ExerciseSet exerciseSet) {
        ArrayList<SetExercise> result = new ArrayList<>();
        switch (exerciseSet.getId()) {
            // 59 calls, each with a different exercise id, so nothing repeats within this set.
            case FULL_BODY_STRETCHING:
                // Call order here is the only ordering information getExercises provides for the
                // set.
                addSetExercise(result, NECK_LOOKING_AROUND, 5);
                addSetExercise(result, ARMPIT_CHECK_STRETCH, 3);
                addSetExercise(result, SIDE_NECK_STRETCH, 3);
                addSetExercise(result, BACK_NECK_STRETCH, 4);
                addSetExercise(result, FRONT_NECK_STRETCH, 5);
                addSetExercise(result, BACKWARD_SHOULDER_CIRCLES, 5);
                addSetExercise(result, FRONT_SHOULDER_CIRCLES, 7);
                addSetExercise(result, DELTOID_STRETCH, 2);
                addSetExercise(result, SHOULDER_OPENER, 2);
                addSetExercise(result, WRIST_CIRCLES, 7);
                addSetExercise(result, BACK_WRIST_STRETCH, 4);
                addSetExercise(result, FRONT_WRIST_STRETCH, 5);
                addSetExercise(result, UPPER_BACK_STRETCH, 1);
                addSetExercise(result, LIKE_AND_DISLIKE, 6);
                addSetExercise(result, NAMASTE_BREATHING, 8);
                addSetExercise(result, ARM_CIRCLES, 4);
                addSetExercise(result, EXTENDED_ARM_CIRCLES, 2);
                addSetExercise(result, BENT_OVER_TWIST, 5);
                addSetExercise(result, BENT_OVER_STRETCH, 6);
                addSetExercise(result, RESISTED_CHEST_STRETCH, 2);
                addSetExercise(result, CAT_COW_POSE, 3);
                addSetExercise(result, ELBOW_CAT_COW_POSE, 7);
                addSetExercise(result, MOUNTAIN_POSE, 8);
                addSetExercise(result, YOGA_BACKBEND, 4);
                addSetExercise(result, SIDE_ANGLE_EXTENSION, 7);
                addSetExercise(result, STANDING_TORSO_TWIST, 4);
                addSetExercise(result, STANDING_CHEST_STRETCH, 5);
                addSetExercise(result, SIDE_OBLIQUE_STRETCH, 2);
                addSetExercise(result, FOREARM_STRETCH, 7);
                addSetExercise(result, SIDE_BEND, 4);
                addSetExercise(result, SEATED_FORWARD_BEND, 7);
                addSetExercise(result, SWAN_POSE, 5);
                addSetExercise(result, PLOW_POSE, 5);
                addSetExercise(result, THREADING_THE_NEEDLE, 4);
                addSetExercise(result, CHILD_POSE, 7);
                addSetExercise(result, FISH_POSE, 7);
                addSetExercise(result, LUMBAR_ROTATION, 4);
                addSetExercise(result, SPINAL_ROCKING, 4);
                addSetExercise(result, FORWARD_FOLD, 4);
                addSetExercise(result, FORWARD_BEND, 1);
                addSetExercise(result, WIDE_LEGGED_BEND, 4);
                addSetExercise(result, HIP_FLEXOR_STRETCH, 2);
                addSetExercise(result, DEEP_SQUAT_STRETCH, 3);
                addSetExercise(result, TRIANGLE_POSE, 6);
                addSetExercise(result, HIP_FORWARD_STRETCH, 8);
                addSetExercise(result, QUADRICEP_STRETCH, 2);
                addSetExercise(result, PIGEON_POSE, 6);
                addSetExercise(result, BUTTERFLY_STRETCH, 2);
                addSetExercise(result, LYING_GLUTE_STRETCH, 4);
                addSetExercise(result, RECLINED_COBBLERS_POSE, 4);
                addSetExercise(result, HURDLER_STRETCH, 2);
                addSetExercise(result, SUPINE_HAMSTRING_STRETCH, 4);
                addSetExercise(result, HIP_FLEXION, 4);
                addSetExercise(result, ROOF_POSE, 6);
                addSetExercise(result, CALF_AND_HAM_STRETCH, 4);
                addSetExercise(result, HALF_TRIANGLE, 7);
                addSetExercise(result, WIDE_LEG_BEND, 4);
                addSetExercise(result, SPRINTERS_CALF_STRETCH, 3);
                // ANKLE_TWIST closes the set with 10, the only 10 in this case.
                addSetExercise(result, ANKLE_TWIST, 10);
                break;
            // 49 calls in three groups separated by blank lines. The first two groups, 31 calls,
            // use numbers 1 to 7.
            case UPPER_BODY_STRETCHING:
                // One exercise id can take different numbers in different sets. ARM_CIRCLES gets 4
                // in full body and 6 here, so the number belongs to the call, not to the exercise.
                addSetExercise(result, ARM_CIRCLES, 6);
                addSetExercise(result, SIDE_NECK_STRETCH, 5);
                addSetExercise(result, BACK_NECK_STRETCH, 6);
                addSetExercise(result, FRONT_NECK_STRETCH, 6);
                addSetExercise(result, ARMPIT_CHECK_STRETCH, 4);
                addSetExercise(result, NECK_LOOKING_AROUND, 7);
                addSetExercise(result, SHOULDER_OPENER, 1);
                addSetExercise(result, FRONT_SHOULDER_CIRCLES, 6);
                addSetExercise(result, BACKWARD_SHOULDER_CIRCLES, 2);
                addSetExercise(result, DELTOID_STRETCH, 1);
                addSetExercise(result, UPPER_BACK_STRETCH, 2);
                addSetExercise(result, FRONT_WRIST_STRETCH, 3);
                addSetExercise(result, BACK_WRIST_STRETCH, 4);
                addSetExercise(result, FISH_POSE, 6);
                addSetExercise(result, MOUNTAIN_POSE, 6);
                addSetExercise(result, YOGA_BACKBEND, 4);
                addSetExercise(result, SIDE_ANGLE_EXTENSION, 5);
                addSetExercise(result, RESISTED_CHEST_STRETCH, 1);
                addSetExercise(result, THREADING_THE_NEEDLE, 3);
                addSetExercise(result, SIDE_OBLIQUE_STRETCH, 2);
                addSetExercise(result, LIKE_AND_DISLIKE, 6);
                addSetExercise(result, FOREARM_STRETCH, 1);
                addSetExercise(result, NAMASTE_BREATHING, 6);
                addSetExercise(result, SIDE_BEND, 3);
                addSetExercise(result, EXTENDED_ARM_CIRCLES, 7);

                // Second group: six calls with numbers from 1 to 5, including CHAIR_POSE_TWIST,
                // which no other case passes.
                addSetExercise(result, STANDING_TORSO_TWIST, 4);
                addSetExercise(result, CHAIR_POSE_TWIST, 5);
                addSetExercise(result, CHILD_POSE, 5);
                addSetExercise(result, STANDING_CHEST_STRETCH, 4);
                addSetExercise(result, LUMBAR_ROTATION, 1);
                addSetExercise(result, SPINAL_ROCKING, 4);

                // Every id from here to the break already appeared earlier in this case, now with
                // a larger number from 7 to 10. ARMPIT_CHECK_STRETCH went in with 4 and comes back
                // with 10; LUMBAR_ROTATION went in with 1 and comes back with 7. These 18 ids
                // therefore reach addSetExercise twice within this set.
                addSetExercise(result, ARMPIT_CHECK_STRETCH, 10);
                addSetExercise(result, SHOULDER_OPENER, 7);
                addSetExercise(result, BACKWARD_SHOULDER_CIRCLES, 8);
                addSetExercise(result, DELTOID_STRETCH, 7);
                addSetExercise(result, UPPER_BACK_STRETCH, 8);
                addSetExercise(result, FRONT_WRIST_STRETCH, 9);
                addSetExercise(result, BACK_WRIST_STRETCH, 10);
                addSetExercise(result, YOGA_BACKBEND, 10);
                addSetExercise(result, RESISTED_CHEST_STRETCH, 7);
                addSetExercise(result, THREADING_THE_NEEDLE, 9);
                addSetExercise(result, SIDE_OBLIQUE_STRETCH, 8);
                addSetExercise(result, FOREARM_STRETCH, 7);
                addSetExercise(result, SIDE_BEND, 9);
                addSetExercise(result, STANDING_TORSO_TWIST, 10);
                addSetExercise(result, CHILD_POSE, 10);
                addSetExercise(result, STANDING_CHEST_STRETCH, 10);
                addSetExercise(result, LUMBAR_ROTATION, 7);
                addSetExercise(result, SPINAL_ROCKING, 10);
                break;
            // 46 calls. The first 24 use numbers 1 to 6 and the last 22 use only 7 or 8. Every id
            // in the second run already appeared in the first; SEATED_FORWARD_BEND and ANKLE_TWIST
            // appear only once.
            case LOWER_BODY_STRETCHING:
                // WIDE_LEG_BEND (48) and WIDE_LEGGED_BEND (46) are separate ids with separate
                // entries in createExercises, and this case passes both.
                addSetExercise(result, WIDE_LEG_BEND, 5);
                addSetExercise(result, HURDLER_STRETCH, 2);
                addSetExercise(result, ALTERNATING_SIDE_LUNGE, 5);
                addSetExercise(result, FORWARD_FOLD, 4);
                addSetExercise(result, SPRINTERS_CALF_STRETCH, 5);
                addSetExercise(result, TRIANGLE_POSE, 4);
                addSetExercise(result, SUPINE_HAMSTRING_STRETCH, 1);
                addSetExercise(result, FORWARD_BEND, 2);
                addSetExercise(result, HIP_FORWARD_STRETCH, 4);
                addSetExercise(result, SEATED_FORWARD_BEND, 6);
                addSetExercise(result, HALF_TRIANGLE, 5);
                addSetExercise(result, QUADRICEP_STRETCH, 1);
                addSetExercise(result, HIP_FLEXOR_STRETCH, 1);
                addSetExercise(result, LYING_GLUTE_STRETCH, 2);
                addSetExercise(result, HIP_FLEXION, 3);
                addSetExercise(result, PIGEON_POSE, 5);
                addSetExercise(result, BENT_OVER_TWIST, 4);
                addSetExercise(result, CALF_AND_HAM_STRETCH, 1);
                addSetExercise(result, ANKLE_TWIST, 6);
                addSetExercise(result, BUTTERFLY_STRETCH, 1);
                addSetExercise(result, DEEP_SQUAT_STRETCH, 2);
                addSetExercise(result, WIDE_LEGGED_BEND, 3);
                addSetExercise(result, ROOF_POSE, 5);
                addSetExercise(result, RECLINED_COBBLERS_POSE, 3);
                // Start of the run that uses only 7 or 8. HURDLER_STRETCH went in with 2 above and
                // comes back here with 7.
                addSetExercise(result, HURDLER_STRETCH, 7);
                addSetExercise(result, ROOF_POSE, 8);
                addSetExercise(result, RECLINED_COBBLERS_POSE, 8);
                addSetExercise(result, TRIANGLE_POSE, 8);
                addSetExercise(result, SUPINE_HAMSTRING_STRETCH, 7);
                addSetExercise(result, ALTERNATING_SIDE_LUNGE, 8);
                addSetExercise(result, FORWARD_BEND, 7);
                addSetExercise(result, HIP_FORWARD_STRETCH, 8);
                addSetExercise(result, WIDE_LEG_BEND, 8);
                addSetExercise(result, QUADRICEP_STRETCH, 7);
                addSetExercise(result, HIP_FLEXOR_STRETCH, 7);
                addSetExercise(result, LYING_GLUTE_STRETCH, 7);
                addSetExercise(result, FORWARD_FOLD, 8);
                addSetExercise(result, SPRINTERS_CALF_STRETCH, 8);
                addSetExercise(result, BUTTERFLY_STRETCH, 7);
                addSetExercise(result, DEEP_SQUAT_STRETCH, 7);
                addSetExercise(result, WIDE_LEGGED_BEND, 8);
                addSetExercise(result, HIP_FLEXION, 8);
                addSetExercise(result, PIGEON_POSE, 8);
                addSetExercise(result, BENT_OVER_TWIST, 8);
                addSetExercise(result, CALF_AND_HAM_STRETCH, 7);
                addSetExercise(result, HALF_TRIANGLE, 8);
                break;
            // 72 calls, the longest case, with numbers from 1 to 9 and many ids passed more than
            // once. Nothing in this method removes repeats, so every call reaches addSetExercise.
            case BACK_STRETCHING:
                addSetExercise(result, ARMPIT_CHECK_STRETCH, 3);
                // SIDE_NECK_RESISTANCE and FRONT_NECK_RESISTANCE are passed only in this case;
                // WINDMILL and DEEP_BREATHING, further down, are also used nowhere else.
                addSetExercise(result, SIDE_NECK_RESISTANCE, 5);
                addSetExercise(result, FRONT_NECK_RESISTANCE, 5);
                addSetExercise(result, SIDE_NECK_STRETCH, 3);
                addSetExercise(result, BACK_NECK_STRETCH, 4);
                addSetExercise(result, FRONT_NECK_STRETCH, 4);
                addSetExercise(result, NECK_LOOKING_AROUND, 5);
                addSetExercise(result, HALF_TRIANGLE, 6);
                addSetExercise(result, FORWARD_BEND, 4);
                addSetExercise(result, HALF_SHOULDER_STAND, 8);
                addSetExercise(result, SHOULDER_STAND, 8);
                addSetExercise(result, NAMASTE_BREATHING, 9);
                addSetExercise(result, LUMBAR_ROTATION, 1);
                addSetExercise(result, ELBOW_CAT_COW_POSE, 5);
                addSetExercise(result, PIGEON_POSE, 6);
                addSetExercise(result, SEATED_FORWARD_BEND, 4);
                addSetExercise(result, FORWARD_FOLD, 1);
                addSetExercise(result, STANDING_TORSO_TWIST, 2);
                addSetExercise(result, DEEP_BREATHING, 8);
                addSetExercise(result, SWAN_POSE, 3);
                addSetExercise(result, TRIANGLE_POSE, 5);
                addSetExercise(result, MOUNTAIN_POSE, 3);
                addSetExercise(result, YOGA_BACKBEND, 4);
                addSetExercise(result, THREADING_THE_NEEDLE, 2);
                addSetExercise(result, SUPINE_HAMSTRING_STRETCH, 4);
                addSetExercise(result, UPPER_BACK_STRETCH, 3);
                addSetExercise(result, FISH_POSE, 5);
                addSetExercise(result, BENT_OVER_TWIST, 4);
                addSetExercise(result, SPINAL_ROCKING, 2);
                addSetExercise(result, SIDE_BEND, 3);
                addSetExercise(result, PLOW_POSE, 4);
                addSetExercise(result, SIDE_ANGLE_EXTENSION, 5);
                addSetExercise(result, DELTOID_STRETCH, 9);
                addSetExercise(result, HIP_FLEXION, 5);
                addSetExercise(result, BENT_OVER_STRETCH, 6);
                addSetExercise(result, ROOF_POSE, 6);
                addSetExercise(result, SHOULDER_OPENER, 1);
                addSetExercise(result, FRONT_SHOULDER_CIRCLES, 6);
                addSetExercise(result, BUTTERFLY_STRETCH, 8);
                addSetExercise(result, HURDLER_STRETCH, 7);
                addSetExercise(result, CHILD_POSE, 3);
                addSetExercise(result, RESISTED_CHEST_STRETCH, 1);
                addSetExercise(result, WINDMILL, 7);
                addSetExercise(result, SIDE_OBLIQUE_STRETCH, 2);
                addSetExercise(result, WIDE_LEG_BEND, 7);
                addSetExercise(result, CALF_AND_HAM_STRETCH, 8);
                addSetExercise(result, HIP_FLEXOR_STRETCH, 3);
                addSetExercise(result, CAT_COW_POSE, 1);
                addSetExercise(result, HIP_FORWARD_STRETCH, 8);
                addSetExercise(result, BACKWARD_SHOULDER_CIRCLES, 6);
                addSetExercise(result, WIDE_LEGGED_BEND, 8);
                addSetExercise(result, STANDING_CHEST_STRETCH, 9);
                addSetExercise(result, LUMBAR_ROTATION, 6);
                addSetExercise(result, FORWARD_FOLD, 6);
                addSetExercise(result, STANDING_TORSO_TWIST, 7);
                addSetExercise(result, SWAN_POSE, 8);
                addSetExercise(result, MOUNTAIN_POSE, 8);
                addSetExercise(result, THREADING_THE_NEEDLE, 7);
                addSetExercise(result, UPPER_BACK_STRETCH, 8);
                addSetExercise(result, SHOULDER_OPENER, 7);
                addSetExercise(result, SPINAL_ROCKING, 7);
                addSetExercise(result, RESISTED_CHEST_STRETCH, 7);
                addSetExercise(result, WINDMILL, 7);
                addSetExercise(result, SIDE_OBLIQUE_STRETCH, 8);
                addSetExercise(result, WIDE_LEG_BEND, 7);
                addSetExercise(result, CALF_AND_HAM_STRETCH, 8);
                addSetExercise(result, HIP_FLEXOR_STRETCH, 9);
                addSetExercise(result, CAT_COW_POSE, 8);
                addSetExercise(result, HIP_FORWARD_STRETCH, 8);
                addSetExercise(result, BACKWARD_SHOULDER_CIRCLES, 6);
                addSetExercise(result, WIDE_LEGGED_BEND, 8);
                addSetExercise(result, STANDING_CHEST_STRETCH, 9);
                break;
        }
        // Reached after any case's break and also when no case matched, which is how an unknown
        // set id gives an empty list.
        return result;
    }

    /**
     * Builds a fresh SparseArray on each call with 64 puts, each keyed by one of the id constants.
     * Every entry uses the ten-argument Exercise constructor, in this order: name string; raw
     * resource and drawable from com.tortevex.common.R sharing one base name; category string
     * (carms, clegs or cstretching from this module's R); 0; position string; 20, 25, 30 or 35; a
     * boolean; a number from 3 to 8; and a final 0. The method keeps no reference to the array it
     * returns.
     */
    @Override
    protected SparseArray<Exercise> createExercises() {
        // SparseArray maps int keys to objects without boxing and keeps its keys in ascending
        // order whatever order the puts come in.
        SparseArray<Exercise> exercises = new SparseArray<>();

        // First of 30 entries filed under R.string.carms. Within this group the position string is
        // pseated, psupine, or pspecial for RESISTED_CHEST_STRETCH alone. The ninth argument here,
        // 8, is the highest in the whole table.
        exercises.put(SIDE_NECK_STRETCH, new Exercise(com.tortevex.common.R.string.side_neck_stretch,
                com.tortevex.common.R.raw.bo089_side_neck_stretch,
                com.tortevex.common.R.drawable.bo089_side_neck_stretch, R.string.carms,
                0, R.string.pseated, 30, true, 8, 0));

        exercises.put(BACK_NECK_STRETCH, new Exercise(com.tortevex.common.R.string.back_neck_stretch,
                com.tortevex.common.R.raw.bo090_back_neck_stretch,
                com.tortevex.common.R.drawable.bo090_back_neck_stretch, R.string.carms, 0, R.string.pseated, 25,
                false, 7, 0));

        exercises.put(FRONT_NECK_STRETCH, new Exercise(com.tortevex.common.R.string.front_neck_stretch,
                com.tortevex.common.R.raw.bo091_front_neck_stretch,
                com.tortevex.common.R.drawable.bo091_front_neck_stretch, R.string.carms, 0, R.string.pseated, 30,
                true, 6, 0));

        exercises.put(NECK_LOOKING_AROUND, new Exercise(com.tortevex.common.R.string.neck_looking_around,
                com.tortevex.common.R.raw.bo093_neck_looking_around,
                com.tortevex.common.R.drawable.bo093_neck_looking_around, R.string.carms,
                0, R.string.pseated, 25, false, 6, 0));

        // Puts need not follow id order. FRONT_SHOULDER_CIRCLES (8) goes in before
        // ARMPIT_CHECK_STRETCH (5), yet the SparseArray still orders them by key.
        exercises.put(FRONT_SHOULDER_CIRCLES, new Exercise(com.tortevex.common.R.string.front_shoulder_circles,
                com.tortevex.common.R.raw.bo096_front_shoulder_circles,
                com.tortevex.common.R.drawable.bo096_front_shoulder_circles, R.string.carms,
                0, R.string.pseated, 25, false, 7, 0));

        exercises.put(ARMPIT_CHECK_STRETCH, new Exercise(com.tortevex.common.R.string.armpit_check_stretch,
                com.tortevex.common.R.raw.bo097_armpit_check_stretch,
                com.tortevex.common.R.drawable.bo097_armpit_check_stretch, R.string.carms,
                0, R.string.pseated, 25, true, 7, 0));

        exercises.put(BACKWARD_SHOULDER_CIRCLES, new Exercise(com.tortevex.common.R.string.backward_shoulder_circles,
                com.tortevex.common.R.raw.bo095_backward_shoulder_circles,
                com.tortevex.common.R.drawable.bo095_backward_shoulder_circles,
                R.string.carms, 0, R.string.pseated, 25, false, 7, 0));

        exercises.put(DELTOID_STRETCH, new Exercise(com.tortevex.common.R.string.deltoid_stretch,
                com.tortevex.common.R.raw.bo098_deltoid_stretch,
                com.tortevex.common.R.drawable.bo098_deltoid_stretch, R.string.carms, 0, R.string.pseated, 20,
                true, 7, 0));

        exercises.put(UPPER_BACK_STRETCH, new Exercise(com.tortevex.common.R.string.upper_back_stretch,
                com.tortevex.common.R.raw.bo059_upper_back_stretch,
                com.tortevex.common.R.drawable.bo059_upper_back_stretch, R.string.carms,
                0, R.string.pseated, 20, false, 7, 0));

        exercises.put(BACK_WRIST_STRETCH, new Exercise(com.tortevex.common.R.string.back_wrist_stretch,
                com.tortevex.common.R.raw.bo057_back_wrist_stretch,
                com.tortevex.common.R.drawable.bo057_back_wrist_stretch, R.string.carms,
                0, R.string.psupine, 20, false, 6, 0));

        exercises.put(FRONT_WRIST_STRETCH, new Exercise(com.tortevex.common.R.string.front_wrist_stretch,
                com.tortevex.common.R.raw.bo058_front_wrist_stretch,
                com.tortevex.common.R.drawable.bo058_front_wrist_stretch, R.string.carms,
                0, R.string.psupine, 20, false, 6, 0));

        exercises.put(FISH_POSE, new Exercise(com.tortevex.common.R.string.fish_pose,
                com.tortevex.common.R.raw.bo107_fish_pose,
                com.tortevex.common.R.drawable.bo107_fish_pose, R.string.carms, 0, R.string.psupine, 20, false, 4,
                0));

        exercises.put(MOUNTAIN_POSE, new Exercise(com.tortevex.common.R.string.mountain_pose,
                com.tortevex.common.R.raw.bo110_mountain_pose,
                com.tortevex.common.R.drawable.bo110_mountain_pose, R.string.carms, 0, R.string.pseated, 30, false,
                4, 0));

        exercises.put(YOGA_BACKBEND, new Exercise(com.tortevex.common.R.string.yoga_backbend,
                com.tortevex.common.R.raw.bo113_yoga_backbend,
                com.tortevex.common.R.drawable.bo113_yoga_backbend, R.string.carms, 0, R.string.pseated, 20, false,
                6, 0));

        exercises.put(NAMASTE_BREATHING, new Exercise(com.tortevex.common.R.string.namaste_breathing,
                com.tortevex.common.R.raw.bo114_namaste_breathing,
                com.tortevex.common.R.drawable.bo114_namaste_breathing, R.string.carms,
                0, R.string.pseated, 25, false, 5, 0));

        // SIDE_ANGLE_EXTENSION is also the id getTestExerciseFirst returns, so that getter's value
        // has an entry here.
        exercises.put(SIDE_ANGLE_EXTENSION, new Exercise(com.tortevex.common.R.string.side_angle_extension,
                com.tortevex.common.R.raw.bo115_side_angle_extension,
                com.tortevex.common.R.drawable.bo115_side_angle_extension, R.string.carms, 0, R.string.pseated, 35,
                true, 4, 0));

        // The only entry using R.string.pspecial. It is one of three entries with 35 as the
        // seventh argument, along with SIDE_ANGLE_EXTENSION and THREADING_THE_NEEDLE.
        exercises.put(RESISTED_CHEST_STRETCH, new Exercise(com.tortevex.common.R.string.resisted_chest_stretch,
                com.tortevex.common.R.raw.bo145_resisted_chest_stretch,
                com.tortevex.common.R.drawable.bo145_resisted_chest_stretch, R.string.carms, 0, R.string.pspecial,
                35, true, 7, 0));

        exercises.put(STANDING_CHEST_STRETCH, new Exercise(com.tortevex.common.R.string.standing_chest_stretch,
                com.tortevex.common.R.raw.bo127_standing_chest_stretch,
                com.tortevex.common.R.drawable.bo127_standing_chest_stretch, R.string.carms,
                0, R.string.pseated, 25, false, 6, 0));

        exercises.put(THREADING_THE_NEEDLE, new Exercise(com.tortevex.common.R.string.threading_the_needle,
                com.tortevex.common.R.raw.bo140_threading_the_needle,
                com.tortevex.common.R.drawable.bo140_threading_the_needle, R.string.carms,
                0, R.string.psupine, 35, true, 5, 0));

        exercises.put(SIDE_OBLIQUE_STRETCH, new Exercise(com.tortevex.common.R.string.side_oblique_stretch,
                com.tortevex.common.R.raw.bo141_side_oblique_stretch,
                com.tortevex.common.R.drawable.bo141_side_oblique_stretch, R.string.carms,
                0, R.string.pseated, 30, true, 5, 0));

        exercises.put(LIKE_AND_DISLIKE, new Exercise(com.tortevex.common.R.string.like_and_dislike,
                com.tortevex.common.R.raw.bo143_like_and_dislike,
                com.tortevex.common.R.drawable.bo143_like_and_dislike, R.string.carms,
                0, R.string.pseated, 25, false, 6, 0));

        exercises.put(FOREARM_STRETCH, new Exercise(com.tortevex.common.R.string.forearm_stretch,
                com.tortevex.common.R.raw.bo061_forearm_stretch,
                com.tortevex.common.R.drawable.bo061_forearm_stretch, R.string.carms,
                0, R.string.pseated, 25, false, 6, 0));

        exercises.put(SIDE_BEND, new Exercise(com.tortevex.common.R.string.side_bend,
                com.tortevex.common.R.raw.bo117_side_bend,
                com.tortevex.common.R.drawable.bo117_side_bend, R.string.carms, 0, R.string.pseated, 30, true, 6,
                0));

        exercises.put(EXTENDED_ARM_CIRCLES, new Exercise(com.tortevex.common.R.string.extended_arm_circles,
                com.tortevex.common.R.raw.bo122_extended_arm_circles,
                com.tortevex.common.R.drawable.bo122_extended_arm_circles, R.string.carms,
                0, R.string.pseated, 25, false, 7, 0));

        exercises.put(STANDING_TORSO_TWIST, new Exercise(com.tortevex.common.R.string.standing_torso_twist,
                com.tortevex.common.R.raw.bo148_standing_torso_twist,
                com.tortevex.common.R.drawable.bo148_standing_torso_twist, R.string.carms,
                0, R.string.pseated, 25, false, 6, 0));

        exercises.put(CHILD_POSE, new Exercise(com.tortevex.common.R.string.child_pose,
                com.tortevex.common.R.raw.bo160_child_pose,
                com.tortevex.common.R.drawable.bo160_child_pose, R.string.carms, 0, R.string.psupine, 25, false, 5,
                0));

        exercises.put(LUMBAR_ROTATION, new Exercise(com.tortevex.common.R.string.lumbar_rotation,
                com.tortevex.common.R.raw.bo169_lumbar_rotation,
                com.tortevex.common.R.drawable.bo169_lumbar_rotation, R.string.carms, 0, R.string.psupine, 30,
                false, 6, 0));

        // SPINAL_ROCKING is the id getTestExerciseSecond returns.
        exercises.put(SPINAL_ROCKING, new Exercise(com.tortevex.common.R.string.spinal_rocking,
                com.tortevex.common.R.raw.bo209_spinal_rocking,
                com.tortevex.common.R.drawable.bo209_spinal_rocking, R.string.carms, 0, R.string.psupine, 25, false,
                6, 0));

        exercises.put(SHOULDER_OPENER, new Exercise(com.tortevex.common.R.string.shoulder_opener,
                com.tortevex.common.R.raw.bo238_shoulder_opener,
                com.tortevex.common.R.drawable.bo238_shoulder_opener, R.string.carms, 0, R.string.psupine, 25,
                false, 7, 0));

        // Last carms entry. Its key, 1, is the smallest id, so it sorts to index 0 of the
        // SparseArray even though it is the thirtieth put.
        exercises.put(ARM_CIRCLES, new Exercise(com.tortevex.common.R.string.arm_circles,
                com.tortevex.common.R.raw.bo239_arm_circles,
                com.tortevex.common.R.drawable.bo239_arm_circles, R.string.carms, 0, R.string.pseated, 25, false, 6,
                0));

        // Start of the 16 entries filed under R.string.clegs. Each is positioned either pstanding
        // or psupine.
        exercises.put(HURDLER_STRETCH, new Exercise(com.tortevex.common.R.string.hurdler_stretch,
                com.tortevex.common.R.raw.bo033_hurdler_stretch,
                com.tortevex.common.R.drawable.bo033_hurdler_stretch, R.string.clegs, 0, R.string.psupine, 30, true,
                7, 0));

        exercises.put(FORWARD_FOLD, new Exercise(com.tortevex.common.R.string.forward_fold,
                com.tortevex.common.R.raw.bo108_forward_fold,
                com.tortevex.common.R.drawable.bo108_forward_fold, R.string.clegs, 0, R.string.pstanding, 25, false,
                6, 0));

        exercises.put(TRIANGLE_POSE, new Exercise(com.tortevex.common.R.string.triangle_pose,
                com.tortevex.common.R.raw.bo116_triangle_pose,
                com.tortevex.common.R.drawable.bo116_triangle_pose, R.string.clegs, 0, R.string.pstanding, 30, true,
                5, 0));

        exercises.put(SUPINE_HAMSTRING_STRETCH, new Exercise(com.tortevex.common.R.string.supine_hamstring_stretch,
                com.tortevex.common.R.raw.bo121_supine_hamstring_stretch,
                com.tortevex.common.R.drawable.bo121_supine_hamstring_stretch, R.string.clegs,
                0, R.string.psupine, 30, true, 6, 0));

        exercises.put(CALF_AND_HAM_STRETCH, new Exercise(com.tortevex.common.R.string.calf_and_ham_stretch,
                com.tortevex.common.R.raw.bo126_calf_and_ham_stretch,
                com.tortevex.common.R.drawable.bo126_calf_and_ham_stretch, R.string.clegs, 0, R.string.pstanding,
                30, true, 6, 0));

        exercises.put(HIP_FORWARD_STRETCH, new Exercise(com.tortevex.common.R.string.hip_forward_stretch,
                com.tortevex.common.R.raw.bo142_hip_forward_stretch,
                com.tortevex.common.R.drawable.bo142_hip_forward_stretch, R.string.clegs, 0, R.string.pstanding,
                25, false, 5, 0));

        exercises.put(QUADRICEP_STRETCH, new Exercise(com.tortevex.common.R.string.quadricep_stretch,
                com.tortevex.common.R.raw.bo150_quadricep_stretch,
                com.tortevex.common.R.drawable.bo150_quadricep_stretch, R.string.clegs, 0, R.string.pstanding, 30,
                true, 7, 0));

        exercises.put(HIP_FLEXOR_STRETCH, new Exercise(com.tortevex.common.R.string.hip_flexor_stretch,
                com.tortevex.common.R.raw.bo151_hip_flexor_stretch,
                com.tortevex.common.R.drawable.bo151_hip_flexor_stretch, R.string.clegs, 0, R.string.pstanding, 30,
                true, 7, 0));

        exercises.put(HIP_FLEXION, new Exercise(com.tortevex.common.R.string.hip_flexion,
                com.tortevex.common.R.raw.bo153_hip_flexion,
                com.tortevex.common.R.drawable.bo153_hip_flexion, R.string.clegs, 0, R.string.psupine, 30, true, 6,
                0));

        // FORWARD_BEND (36), FORWARD_FOLD (33) and SEATED_FORWARD_BEND (59) are three separate
        // keys, each with its own media resources.
        exercises.put(FORWARD_BEND, new Exercise(com.tortevex.common.R.string.forward_bend,
                com.tortevex.common.R.raw.bo154_forward_bend,
                com.tortevex.common.R.drawable.bo154_forward_bend, R.string.clegs, 0, R.string.pstanding, 25, false,
                7, 0));

        exercises.put(WIDE_LEGGED_BEND, new Exercise(com.tortevex.common.R.string.wide_legged_bend,
                com.tortevex.common.R.raw.bo155_wide_legged_bend,
                com.tortevex.common.R.drawable.bo155_wide_legged_bend, R.string.clegs, 0, R.string.pstanding, 25,
                false, 6, 0));

        exercises.put(BENT_OVER_TWIST, new Exercise(com.tortevex.common.R.string.bent_over_twist,
                com.tortevex.common.R.raw.bo156_bent_over_twist,
                com.tortevex.common.R.drawable.bo156_bent_over_twist, R.string.clegs, 0, R.string.pstanding, 25,
                true, 6, 0));

        exercises.put(DEEP_SQUAT_STRETCH, new Exercise(com.tortevex.common.R.string.deep_squat_stretch,
                com.tortevex.common.R.raw.bo158_deep_squat_stretch,
                com.tortevex.common.R.drawable.bo158_deep_squat_stretch, R.string.clegs, 0, R.string.pstanding, 20,
                false, 5, 0));

        exercises.put(BUTTERFLY_STRETCH, new Exercise(com.tortevex.common.R.string.butterfly_stretch,
                com.tortevex.common.R.raw.bo162_butterfly_stretch,
                com.tortevex.common.R.drawable.bo162_butterfly_stretch, R.string.clegs, 0, R.string.psupine, 25,
                false, 7, 0));

        exercises.put(LYING_GLUTE_STRETCH, new Exercise(com.tortevex.common.R.string.lying_glute_stretch,
                com.tortevex.common.R.raw.bo166_lying_glute_stretch,
                com.tortevex.common.R.drawable.bo166_lying_glute_stretch, R.string.clegs, 0, R.string.psupine, 30,
                true, 6, 0));

        exercises.put(RECLINED_COBBLERS_POSE, new Exercise(com.tortevex.common.R.string.reclined_cobblers_pose,
                com.tortevex.common.R.raw.bo168_reclined_cobblers_pose,
                com.tortevex.common.R.drawable.bo168_reclined_cobblers_pose, R.string.clegs, 0, R.string.psupine,
                25, false, 6, 0));

        // The remaining 18 entries use R.string.cstretching. Positions here are pstanding,
        // psupine, pseated or pkneeling. Only PIGEON_POSE, CAT_COW_POSE and ELBOW_CAT_COW_POSE use
        // pkneeling, and no other group does.
        exercises.put(WIDE_LEG_BEND, new Exercise(com.tortevex.common.R.string.wide_leg_bend,
                com.tortevex.common.R.raw.bo037_wide_leg_bend,
                com.tortevex.common.R.drawable.bo037_wide_leg_bend, R.string.cstretching, 0, R.string.pstanding,
                25, false, 6, 0));

        exercises.put(PLOW_POSE, new Exercise(com.tortevex.common.R.string.plow_pose,
                com.tortevex.common.R.raw.bo050_plow_pose,
                com.tortevex.common.R.drawable.bo050_plow_pose, R.string.cstretching, 0, R.string.psupine, 25,
                false, 6, 0));

        exercises.put(WRIST_CIRCLES, new Exercise(com.tortevex.common.R.string.wrist_circles,
                com.tortevex.common.R.raw.bo060_wrist_circles,
                com.tortevex.common.R.drawable.bo060_wrist_circles, R.string.cstretching, 0, R.string.pstanding,
                25, false, 5, 0));

        // The lowest ninth-argument value, 3, occurs only in this last group. It appears on
        // SIDE_NECK_RESISTANCE, FRONT_NECK_RESISTANCE, WINDMILL, ALTERNATING_SIDE_LUNGE,
        // ANKLE_TWIST and DEEP_BREATHING.
        exercises.put(SIDE_NECK_RESISTANCE, new Exercise(com.tortevex.common.R.string.side_neck_resistance,
                com.tortevex.common.R.raw.bo092_side_neck_resistance,
                com.tortevex.common.R.drawable.bo092_side_neck_resistance, R.string.cstretching, 0,
                R.string.pstanding, 30, true, 3, 0));

        exercises.put(FRONT_NECK_RESISTANCE, new Exercise(com.tortevex.common.R.string.front_neck_resistance,
                com.tortevex.common.R.raw.bo094_front_neck_resistance,
                com.tortevex.common.R.drawable.bo094_front_neck_resistance, R.string.cstretching, 0,
                R.string.pstanding, 25, false, 3, 0));

        exercises.put(WINDMILL, new Exercise(com.tortevex.common.R.string.windmill,
                com.tortevex.common.R.raw.bo125_windmill,
                com.tortevex.common.R.drawable.bo125_windmill, R.string.cstretching, 0, R.string.pstanding, 25,
                false, 3, 0));

        exercises.put(BENT_OVER_STRETCH, new Exercise(com.tortevex.common.R.string.bent_over_stretch,
                com.tortevex.common.R.raw.bo144_bent_over_stretch,
                com.tortevex.common.R.drawable.bo144_bent_over_stretch, R.string.cstretching, 0, R.string.pstanding,
                25, false, 6, 0));

        exercises.put(SPRINTERS_CALF_STRETCH, new Exercise(com.tortevex.common.R.string.sprinters_calf_stretch,
                com.tortevex.common.R.raw.bo146_sprinters_calf_stretch,
                com.tortevex.common.R.drawable.bo146_sprinters_calf_stretch, R.string.cstretching, 0,
                R.string.pstanding, 25, false, 5, 0));

        exercises.put(ALTERNATING_SIDE_LUNGE, new Exercise(com.tortevex.common.R.string.alternating_side_lunge,
                com.tortevex.common.R.raw.bo157_alternating_side_lunge,
                com.tortevex.common.R.drawable.bo157_alternating_side_lunge, R.string.cstretching, 0,
                R.string.pstanding, 25, false, 3, 0));

        exercises.put(ANKLE_TWIST, new Exercise(com.tortevex.common.R.string.ankle_twist,
                com.tortevex.common.R.raw.bo159_ankle_twist,
                com.tortevex.common.R.drawable.bo159_ankle_twist, R.string.cstretching, 0, R.string.pstanding, 25,
                false, 3, 0));

        exercises.put(SEATED_FORWARD_BEND, new Exercise(com.tortevex.common.R.string.seated_forward_bend,
                com.tortevex.common.R.raw.bo165_seated_forward_bend,
                com.tortevex.common.R.drawable.bo165_seated_forward_bend, R.string.cstretching, 0, R.string.pseated,
                25, false, 5, 0));

        exercises.put(PIGEON_POSE, new Exercise(com.tortevex.common.R.string.pigeon_pose,
                com.tortevex.common.R.raw.bo051_pigeon_pose,
                com.tortevex.common.R.drawable.bo051_pigeon_pose, R.string.cstretching, 0, R.string.pkneeling, 30,
                true, 4, 0));

        exercises.put(ROOF_POSE, new Exercise(com.tortevex.common.R.string.roof_pose,
                com.tortevex.common.R.raw.bo149_roof_pose,
                com.tortevex.common.R.drawable.bo149_roof_pose, R.string.cstretching, 0, R.string.pstanding, 25,
                false, 4, 0));

        // HALF_TRIANGLE (65) and TRIANGLE_POSE (34) are distinct keys with different category
        // strings: cstretching here, clegs for TRIANGLE_POSE.
        exercises.put(HALF_TRIANGLE, new Exercise(com.tortevex.common.R.string.half_triangle,
                com.tortevex.common.R.raw.bo118_half_triangle,
                com.tortevex.common.R.drawable.bo118_half_triangle, R.string.cstretching, 0, R.string.pstanding, 30,
                true, 4, 0));

        exercises.put(SWAN_POSE, new Exercise(com.tortevex.common.R.string.swan_pose,
                com.tortevex.common.R.raw.bo105_swan_pose,
                com.tortevex.common.R.drawable.bo105_swan_pose, R.string.cstretching, 0, R.string.psupine, 25,
                false, 5, 0));

        exercises.put(CAT_COW_POSE, new Exercise(com.tortevex.common.R.string.cat_cow_pose,
                com.tortevex.common.R.raw.bo164_cat_cow_pose,
                com.tortevex.common.R.drawable.bo164_cat_cow_pose, R.string.cstretching, 0, R.string.pkneeling, 25,
                false, 5, 0));

        exercises.put(ELBOW_CAT_COW_POSE, new Exercise(com.tortevex.common.R.string.elbow_cat_cow_pose,
                com.tortevex.common.R.raw.bo163_elbow_cat_cow_pose,
                com.tortevex.common.R.drawable.bo163_elbow_cat_cow_pose, R.string.cstretching, 0,
                R.string.pkneeling, 25, false, 4, 0));

        exercises.put(DEEP_BREATHING, new Exercise(com.tortevex.common.R.string.deep_breathing,
                com.tortevex.common.R.raw.bo109_deep_breathing,
                com.tortevex.common.R.drawable.bo109_deep_breathing, R.string.cstretching, 0, R.string.psupine, 25,
                false, 3, 0));

        // The caller receives all 64 entries, already sorted by id.
        return exercises;
    }

    /**
     * Built on every call rather than stored in the createExercises table, so the current
     * rest-time preference is always used and a changed setting applies from the next call. It
     * uses the four-argument Exercise constructor: the rest title from this module's R, the rest
     * raw resource, the preference value, and true. No id constant refers to it.
     */
    @Override
    public Exercise getRestExercise() {
        // Read through mContext, the Context captured when the first getInstance call built the
        // instance.
        int breakTime = PreferenceUtils.getRestTime(mContext);
        return new Exercise(R.string.rest, com.tortevex.common.R.raw.bo000_rest, breakTime, true);
    }

    /**
     * Returns 17, SIDE_ANGLE_EXTENSION, which is a key in the table createExercises builds.
     */
    @Override
    public int getTestExerciseFirst() {
        return SIDE_ANGLE_EXTENSION;
    }

    /**
     * Returns 31, SPINAL_ROCKING, also a key in the createExercises table, so the two test getters
     * return different ids.
     */
    @Override
    public int getTestExerciseSecond() {
        return SPINAL_ROCKING;
    }
}

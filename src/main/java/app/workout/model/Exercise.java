/*
 * Describes one catalogue exercise: its texts, timing, equipment, skill bounds, hint lists,
 * rep-counting data and ten per-category weights. The only derived value is
 * getDifficultyMultiplier, which puts the weights into an ordered map, picks the heaviest category
 * and turns that category into a multiplier. The no-argument constructor calls the mask-taking one
 * with every bit set, and that one swaps in empty strings, zeros, empty lists and fixed enum
 * constants before calling the full constructor. writeToParcel and Creator.createFromParcel mirror
 * each other field by field, so adding or reordering a field means changing both together.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Exercise implements Parcelable {
    /**
     * Assigned in the static initializer below; Android finds this field by name when it rebuilds
     * instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR;
    private final String code;
    private final String title;
    private final int duration;
    private final Equipment tool;
    private final boolean changeSides;
    private final int sexyness;
    private final Goal stance;
    private final boolean rest;
    /**
     * skillRequired defaults to 0 and skillMax to 10 when the mask constructor fills them in.
     */
    private final int skillRequired;
    private final int skillMax;
    /**
     * Both constraint strings must be non-null and default to empty strings.
     */
    private final String constraintPositive;
    private final String constraintNegative;
    /**
     * The ten category ints are weights read only by categoryCounts; whichever is largest decides
     * getDifficultyMultiplier.
     */
    private final int categoryCardio;
    private final int categoryPlyometric;
    private final int categoryLowerBody;
    private final int categoryUpperBody;
    private final int categoryShoulderAndBack;
    private final int categoryCore;
    private final int categoryStretching;
    private final int categoryYoga;
    private final int categoryBalance;
    private final int categoryWarmup;
    private final boolean remote;
    /**
     * These four lists default to empty and together decide hasAdditionalInfo.
     */
    private final List<String> breathing;
    private final List<String> hints;
    private final List<String> harder;
    private final List<String> easier;
    private final int looksCool;
    private final int impact;
    private final int noisy;
    private final int reps;
    private final boolean repsDouble;
    /**
     * Parcelled as a size followed by one float per element, and rebuilt by the Creator as an
     * ArrayList of the same length.
     */
    private final List<Float> repsCountTimes;
    /**
     * The only reference field that may hold null: no constructor checks it, and the mask default
     * for it is null.
     */
    private final String repsHint;

    static {
        new Companion(null);
        // Assigned here rather than at the declaration, so it is set once when the class
        // initializes.
        CREATOR = new Creator();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Exercise() {
        // mask -1 has all 32 bits set and mask2 3 sets its two low bits, so all 34 arguments take
        // their defaults and the nulls passed here are never used.
        this(null, null, 0, null, false, 0, null, false, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, null, null, null, 0, 0, 0, 0, false, null, null, -1, 3, null);
    }

    /**
     * Every reference argument except repsHint is checked with Intrinsics, which throws before any
     * field is assigned; the lists are stored by reference, not copied.
     */
    public Exercise(String code, String title, int duration, Equipment tool, boolean changeSides, int sexyness, Goal stance, boolean rest, int skillRequired, int skillMax, String constraintPositive, String constraintNegative, int categoryCardio, int categoryPlyometric, int categoryLowerBody, int categoryUpperBody, int categoryShoulderAndBack, int categoryCore, int categoryStretching, int categoryYoga, int categoryBalance, int categoryWarmup, boolean remote, List<String> breathing, List<String> hints, List<String> harder, List<String> easier, int looksCool, int impact, int noisy, int reps, boolean repsDouble, List<Float> repsCountTimes, String repsHint) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(tool, "tool");
        Intrinsics.checkParameterIsNotNull(stance, "stance");
        Intrinsics.checkParameterIsNotNull(constraintPositive, "constraintPositive");
        Intrinsics.checkParameterIsNotNull(constraintNegative, "constraintNegative");
        Intrinsics.checkParameterIsNotNull(breathing, "breathing");
        Intrinsics.checkParameterIsNotNull(hints, "hints");
        Intrinsics.checkParameterIsNotNull(harder, "harder");
        Intrinsics.checkParameterIsNotNull(easier, "easier");
        Intrinsics.checkParameterIsNotNull(repsCountTimes, "repsCountTimes");
        this.code = code;
        this.title = title;
        this.duration = duration;
        this.tool = tool;
        this.changeSides = changeSides;
        this.sexyness = sexyness;
        this.stance = stance;
        this.rest = rest;
        this.skillRequired = skillRequired;
        this.skillMax = skillMax;
        this.constraintPositive = constraintPositive;
        this.constraintNegative = constraintNegative;
        this.categoryCardio = categoryCardio;
        this.categoryPlyometric = categoryPlyometric;
        this.categoryLowerBody = categoryLowerBody;
        this.categoryUpperBody = categoryUpperBody;
        this.categoryShoulderAndBack = categoryShoulderAndBack;
        this.categoryCore = categoryCore;
        this.categoryStretching = categoryStretching;
        this.categoryYoga = categoryYoga;
        this.categoryBalance = categoryBalance;
        this.categoryWarmup = categoryWarmup;
        this.remote = remote;
        this.breathing = breathing;
        this.hints = hints;
        this.harder = harder;
        this.easier = easier;
        this.looksCool = looksCool;
        this.impact = impact;
        this.noisy = noisy;
        this.reps = reps;
        this.repsDouble = repsDouble;
        this.repsCountTimes = repsCountTimes;
        this.repsHint = repsHint;
    }

    // Uses the default value for every argument whose bit is set in mask or mask2.
    public Exercise(String code, String title, int duration, Equipment tool, boolean changeSides, int sexyness, Goal stance, boolean rest, int skillRequired, int skillMax, String constraintPositive, String constraintNegative, int categoryCardio, int categoryPlyometric, int categoryLowerBody, int categoryUpperBody, int categoryShoulderAndBack, int categoryCore, int categoryStretching, int categoryYoga, int categoryBalance, int categoryWarmup, boolean remote, List breathing, List hints, List harder, List easier, int looksCool, int impact, int noisy, int reps, boolean repsDouble, List repsCountTimes, String repsHint, int mask, int mask2, DefaultConstructorMarker marker) {
        // Bits 0 to 31 of mask stand for the arguments from code through repsDouble, in order,
        // with Integer.MIN_VALUE as bit 31, and mask2 covers the last two. For example, mask 4 |
        // 512 = 516 keeps every other argument but sets duration to 0 and skillMax to 10.
        this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? 0 : duration, (mask & 8) != 0 ? Equipment.BODYWEIGHT : tool, (mask & 16) != 0 ? false : changeSides, (mask & 32) != 0 ? 0 : sexyness, (mask & 64) != 0 ? Goal.X : stance, (mask & 128) != 0 ? false : rest, (mask & 256) != 0 ? 0 : skillRequired, (mask & 512) != 0 ? 10 : skillMax, (mask & 1024) != 0 ? "" : constraintPositive, (mask & 2048) != 0 ? "" : constraintNegative, (mask & 4096) != 0 ? 0 : categoryCardio, (mask & 8192) != 0 ? 0 : categoryPlyometric, (mask & 16384) != 0 ? 0 : categoryLowerBody, (mask & 32768) != 0 ? 0 : categoryUpperBody, (mask & 65536) != 0 ? 0 : categoryShoulderAndBack, (mask & 131072) != 0 ? 0 : categoryCore, (mask & 262144) != 0 ? 0 : categoryStretching, (mask & 524288) != 0 ? 0 : categoryYoga, (mask & 1048576) != 0 ? 0 : categoryBalance, (mask & 2097152) != 0 ? 0 : categoryWarmup, (mask & 4194304) != 0 ? false : remote, (mask & 8388608) != 0 ? CollectionsKt.emptyList() : breathing, (mask & 16777216) != 0 ? CollectionsKt.emptyList() : hints, (mask & 33554432) != 0 ? CollectionsKt.emptyList() : harder, (mask & 67108864) != 0 ? CollectionsKt.emptyList() : easier, (mask & 134217728) != 0 ? 0 : looksCool, (mask & 268435456) != 0 ? 0 : impact, (mask & 536870912) != 0 ? 0 : noisy, (mask & 1073741824) != 0 ? 0 : reps, (mask & Integer.MIN_VALUE) != 0 ? false : repsDouble, (mask2 & 1) != 0 ? CollectionsKt.emptyList() : repsCountTimes, (mask2 & 2) != 0 ? null : repsHint);
    }

    private final Map<Category, Integer> categoryCounts() {
        // Kotlin's mapOf with several pairs keeps insertion order, so iteration runs CARDIO
        // through WARMUP. The tie rule in dominantCategory depends on this pair order, and a new
        // map is built on each call.
        return MapsKt.mapOf(TuplesKt.to(Category.CARDIO, Integer.valueOf(this.categoryCardio)), TuplesKt.to(Category.PLYOMETRIC, Integer.valueOf(this.categoryPlyometric)), TuplesKt.to(Category.LOWER_BODY, Integer.valueOf(this.categoryLowerBody)), TuplesKt.to(Category.UPPER_BODY, Integer.valueOf(this.categoryUpperBody)), TuplesKt.to(Category.SHOULDER_AND_BACK, Integer.valueOf(this.categoryShoulderAndBack)), TuplesKt.to(Category.CORE, Integer.valueOf(this.categoryCore)), TuplesKt.to(Category.STRETCHING, Integer.valueOf(this.categoryStretching)), TuplesKt.to(Category.YOGA, Integer.valueOf(this.categoryYoga)), TuplesKt.to(Category.BALANCE, Integer.valueOf(this.categoryBalance)), TuplesKt.to(Category.WARMUP, Integer.valueOf(this.categoryWarmup)));
    }

    // Category with the highest weight; on a tie the earlier one wins.
    private final Category dominantCategory() {
        Object best;
        Iterator<Map.Entry<Category, Integer>> it = categoryCounts().entrySet().iterator();
        if (!it.hasNext()) {
            best = null;
        } else {
            best = it.next();
            if (it.hasNext()) {
                int maxValue = ((Number) ((Map.Entry) best).getValue()).intValue();
                do {
                    Object candidate = it.next();
                    int value = ((Number) ((Map.Entry) candidate).getValue()).intValue();
                    // With cardio 2, core 5 and yoga 5, the best entry moves to core, and yoga's
                    // equal 5 does not replace it, giving CORE. With all ten weights at 0, nothing
                    // replaces the first entry, giving CARDIO.
                    if (maxValue < value) {
                        best = candidate;
                        maxValue = value;
                    }
                } while (it.hasNext());
            }
        }
        Map.Entry bestEntry = (Map.Entry) best;
        if (bestEntry != null) {
            return (Category) bestEntry.getKey();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares all 34 fields, with lists compared by their own equals. Two exercises with the same
     * code therefore differ if any other field differs.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Exercise) {
                Exercise exercise = (Exercise) object;
                if (Intrinsics.areEqual(this.code, exercise.code) && Intrinsics.areEqual(this.title, exercise.title)
                        && this.duration == exercise.duration && Intrinsics.areEqual(this.tool, exercise.tool) && this.changeSides == exercise.changeSides
                        && this.sexyness == exercise.sexyness && Intrinsics.areEqual(this.stance, exercise.stance) && this.rest == exercise.rest
                        && this.skillRequired == exercise.skillRequired && this.skillMax == exercise.skillMax
                        && Intrinsics.areEqual(this.constraintPositive, exercise.constraintPositive)
                        && Intrinsics.areEqual(this.constraintNegative, exercise.constraintNegative)
                        && this.categoryCardio == exercise.categoryCardio && this.categoryPlyometric == exercise.categoryPlyometric
                        && this.categoryLowerBody == exercise.categoryLowerBody && this.categoryUpperBody == exercise.categoryUpperBody
                        && this.categoryShoulderAndBack == exercise.categoryShoulderAndBack && this.categoryCore == exercise.categoryCore
                        && this.categoryStretching == exercise.categoryStretching && this.categoryYoga == exercise.categoryYoga
                        && this.categoryBalance == exercise.categoryBalance && this.categoryWarmup == exercise.categoryWarmup
                        && this.remote == exercise.remote && Intrinsics.areEqual(this.breathing, exercise.breathing)
                        && Intrinsics.areEqual(this.hints, exercise.hints) && Intrinsics.areEqual(this.harder, exercise.harder)
                        && Intrinsics.areEqual(this.easier, exercise.easier) && this.looksCool == exercise.looksCool
                        && this.impact == exercise.impact && this.noisy == exercise.noisy && this.reps == exercise.reps
                        && this.repsDouble == exercise.repsDouble && Intrinsics.areEqual(this.repsCountTimes, exercise.repsCountTimes)
                        && Intrinsics.areEqual(this.repsHint, exercise.repsHint)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The multiplier is 1.3 for cardio or plyometric, 0.3 for stretching, yoga or balance, and 1.0
     * for the other five categories. For example, plyometric 4 and lower body 3 gives PLYOMETRIC
     * and 1.3. An exercise with no category weights also gives 1.3, because CARDIO wins the
     * all-zero tie.
     */
    public final float getDifficultyMultiplier() {
        float multiplier;
        switch (dominantCategory()) {
            case CARDIO:
            case PLYOMETRIC:
                multiplier = 1.3f;
                break;
            case STRETCHING:
            case YOGA:
            case BALANCE:
                multiplier = 0.3f;
                break;
            default:
                multiplier = 1.0f;
                break;
        }
        return multiplier;
    }

    public final boolean getChangeSides() {
        return this.changeSides;
    }

    /**
     * Folds the same fields that equals compares, in declaration order: each step multiplies by 31
     * and then adds the next value, with booleans counted as 1 or 0. Int overflow wraps silently,
     * so equal exercises always produce equal hashes.
     */
    public int hashCode() {
        String str = this.code;
        String str2 = this.title;
        int result = ((((str != null ? str.hashCode() : 0) * 31) + (str2 != null ? str2.hashCode() : 0)) * 31 + this.duration) * 31;
        Equipment equipment = this.tool;
        result = (result + (equipment != null ? equipment.hashCode() : 0)) * 31;
        result = ((result + (this.changeSides ? 1 : 0)) * 31 + this.sexyness) * 31;
        Goal goal = this.stance;
        result = (result + (goal != null ? goal.hashCode() : 0)) * 31;
        result = (((result + (this.rest ? 1 : 0)) * 31 + this.skillRequired) * 31 + this.skillMax) * 31;
        String str3 = this.constraintPositive;
        result = (result + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.constraintNegative;
        result = (((((((((((result + (str4 != null ? str4.hashCode() : 0)) * 31 + this.categoryCardio) * 31 + this.categoryPlyometric) * 31 + this.categoryLowerBody) * 31 + this.categoryUpperBody) * 31 + this.categoryShoulderAndBack) * 31 + this.categoryCore) * 31 + this.categoryStretching) * 31 + this.categoryYoga) * 31 + this.categoryBalance) * 31 + this.categoryWarmup) * 31;
        result = (result + (this.remote ? 1 : 0)) * 31;
        List<String> list = this.breathing;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        List<String> list2 = this.hints;
        result = (result + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<String> list3 = this.harder;
        result = (result + (list3 != null ? list3.hashCode() : 0)) * 31;
        List<String> list4 = this.easier;
        result = (((((result + (list4 != null ? list4.hashCode() : 0)) * 31 + this.looksCool) * 31 + this.impact) * 31 + this.noisy) * 31 + this.reps) * 31;
        result = (result + (this.repsDouble ? 1 : 0)) * 31;
        List<Float> list5 = this.repsCountTimes;
        result = (result + (list5 != null ? list5.hashCode() : 0)) * 31;
        String str5 = this.repsHint;
        return result + (str5 != null ? str5.hashCode() : 0);
    }

    public final String getCode() {
        return this.code;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean isRemote() {
        return this.remote;
    }

    public final List<Float> getRepsCountTimes() {
        return this.repsCountTimes;
    }

    public final boolean isRepsDouble() {
        return this.repsDouble;
    }

    public final String getRepsHint() {
        return this.repsHint;
    }

    public final boolean isRest() {
        return this.rest;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * tool cannot be null here, because the full constructor rejects null and the Creator gets it
     * from Enum.valueOf.
     */
    public final String getToolName() {
        return this.tool.getDisplayName();
    }

    public final boolean hasAdditionalInfo() {
        // Returns true when at least one of breathing, harder, easier or hints has an element, and
        // false only when all four are empty.
        if (!(!this.breathing.isEmpty()) && !(!this.harder.isEmpty()) && !(!this.easier.isEmpty()) && !(!this.hints.isEmpty())) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "Exercise(code=" + this.code + ", title=" + this.title + ", duration=" + this.duration + ", tool=" + this.tool + ", changeSides=" + this.changeSides + ", sexyness=" + this.sexyness + ", stance=" + this.stance + ", rest=" + this.rest + ", skillRequired=" + this.skillRequired + ", skillMax=" + this.skillMax + ", constraintPositive=" + this.constraintPositive + ", constraintNegative=" + this.constraintNegative + ", categoryCardio=" + this.categoryCardio + ", categoryPlyometric=" + this.categoryPlyometric + ", categoryLowerBody=" + this.categoryLowerBody + ", categoryUpperBody=" + this.categoryUpperBody + ", categoryShoulderAndBack=" + this.categoryShoulderAndBack + ", categoryCore=" + this.categoryCore + ", categoryStretching=" + this.categoryStretching + ", categoryYoga=" + this.categoryYoga + ", categoryBalance=" + this.categoryBalance + ", categoryWarmup=" + this.categoryWarmup + ", remote=" + this.remote + ", breathing=" + this.breathing + ", hints=" + this.hints + ", harder=" + this.harder + ", easier=" + this.easier + ", looksCool=" + this.looksCool + ", impact=" + this.impact + ", noisy=" + this.noisy + ", reps=" + this.reps + ", repsDouble=" + this.repsDouble + ", repsCountTimes=" + this.repsCountTimes + ", repsHint=" + this.repsHint + ")";
    }

    /**
     * Writes fields in declaration order, with booleans as 1 or 0 and enums as their constant
     * names. The Creator reads in exactly this order, so any change here must be made there too.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.code);
        parcel.writeString(this.title);
        parcel.writeInt(this.duration);
        // Because only the name is stored, reading it back needs a constant with that same name;
        // otherwise Enum.valueOf in the Creator throws.
        parcel.writeString(this.tool.name());
        parcel.writeInt(this.changeSides ? 1 : 0);
        parcel.writeInt(this.sexyness);
        parcel.writeString(this.stance.name());
        parcel.writeInt(this.rest ? 1 : 0);
        parcel.writeInt(this.skillRequired);
        parcel.writeInt(this.skillMax);
        parcel.writeString(this.constraintPositive);
        parcel.writeString(this.constraintNegative);
        parcel.writeInt(this.categoryCardio);
        parcel.writeInt(this.categoryPlyometric);
        parcel.writeInt(this.categoryLowerBody);
        parcel.writeInt(this.categoryUpperBody);
        parcel.writeInt(this.categoryShoulderAndBack);
        parcel.writeInt(this.categoryCore);
        parcel.writeInt(this.categoryStretching);
        parcel.writeInt(this.categoryYoga);
        parcel.writeInt(this.categoryBalance);
        parcel.writeInt(this.categoryWarmup);
        parcel.writeInt(this.remote ? 1 : 0);
        // Each string list is written with its length first, so createStringArrayList knows how
        // many strings follow.
        parcel.writeStringList(this.breathing);
        parcel.writeStringList(this.hints);
        parcel.writeStringList(this.harder);
        parcel.writeStringList(this.easier);
        parcel.writeInt(this.looksCool);
        parcel.writeInt(this.impact);
        parcel.writeInt(this.noisy);
        parcel.writeInt(this.reps);
        parcel.writeInt(this.repsDouble ? 1 : 0);
        List<Float> list = this.repsCountTimes;
        // The size goes first so the counted loop in the Creator knows how many floats to read.
        parcel.writeInt(list.size());
        for (Float floatValue : list) {
            parcel.writeFloat(floatValue.floatValue());
        }
        // repsHint may be null; Parcel writeString accepts null, and readString gives null back.
        parcel.writeString(this.repsHint);
    }

    public static final class Creator implements Parcelable.Creator {
        /**
         * Reads values in writeToParcel's order into locals, then passes them to the full
         * constructor, so the constructor's null checks also apply to parcelled data.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String code = parcel.readString();
            String title = parcel.readString();
            int duration = parcel.readInt();
            // Enum.valueOf throws if the stored name matches no Equipment constant.
            Equipment tool = Enum.valueOf(Equipment.class, parcel.readString());
            // Any nonzero int reads as true, matching the 1 or 0 written for booleans.
            boolean changeSides = parcel.readInt() != 0;
            int sexyness = parcel.readInt();
            Goal stance = Enum.valueOf(Goal.class, parcel.readString());
            boolean rest = parcel.readInt() != 0;
            int skillRequired = parcel.readInt();
            int skillMax = parcel.readInt();
            String constraintPositive = parcel.readString();
            String constraintNegative = parcel.readString();
            int categoryCardio = parcel.readInt();
            int categoryPlyometric = parcel.readInt();
            int categoryLowerBody = parcel.readInt();
            int categoryUpperBody = parcel.readInt();
            int categoryShoulderAndBack = parcel.readInt();
            int categoryCore = parcel.readInt();
            int categoryStretching = parcel.readInt();
            int categoryYoga = parcel.readInt();
            int categoryBalance = parcel.readInt();
            int categoryWarmup = parcel.readInt();
            boolean remote = parcel.readInt() != 0;
            ArrayList<String> breathing = parcel.createStringArrayList();
            ArrayList<String> hints = parcel.createStringArrayList();
            ArrayList<String> harder = parcel.createStringArrayList();
            ArrayList<String> easier = parcel.createStringArrayList();
            int looksCool = parcel.readInt();
            int impact = parcel.readInt();
            int noisy = parcel.readInt();
            int reps = parcel.readInt();
            boolean repsDouble = parcel.readInt() != 0;
            int repsCountTimesSize = parcel.readInt();
            // Presized with the count. The loop counts down to zero and reads one float per step,
            // so a count of 0 reads nothing and leaves the list empty.
            ArrayList<Float> repsCountTimes = new ArrayList<>(repsCountTimesSize);
            for (; repsCountTimesSize != 0; repsCountTimesSize--) {
                repsCountTimes.add(Float.valueOf(parcel.readFloat()));
            }
            String repsHint = parcel.readString();
            return new Exercise(code, title, duration, tool, changeSides, sexyness, stance, rest, skillRequired, skillMax, constraintPositive, constraintNegative, categoryCardio, categoryPlyometric, categoryLowerBody, categoryUpperBody, categoryShoulderAndBack, categoryCore, categoryStretching, categoryYoga, categoryBalance, categoryWarmup, remote, breathing, hints, harder, easier, looksCool, impact, noisy, reps, repsDouble, repsCountTimes, repsHint);
        }

        /**
         * Android calls this to make typed arrays for parcelled collections of exercises.
         */
        public final Object[] newArray(int size) {
            return new Exercise[size];
        }
    }

    /**
     * The tie rule in dominantCategory follows the pair order in categoryCounts, not the order of
     * these constants, although both list the same sequence.
     */
    public enum Category {
        CARDIO,
        PLYOMETRIC,
        LOWER_BODY,
        UPPER_BODY,
        SHOULDER_AND_BACK,
        CORE,
        STRETCHING,
        YOGA,
        BALANCE,
        WARMUP
    }
}

/*
 * Serializable data holder for one challenge, with its difficulty, length, position and completion
 * flag, plus the round and timing numbers a challenge run needs.
 */
package com.tortevex.common.model;

import com.tortevex.bwstretching.R;

import java.io.Serializable;

public class Challenge implements Serializable {
    public enum Difficulty {
        /**
         * Each difficulty carries the string resource id of its display title in titleRes.
         */
        EASY(R.string.challenge_easy), MEDIUM(R.string.challenge_medium), HARD(R.string.challenge_hard);

        public int titleRes;

        Difficulty(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    public enum Length {
        SHORT, LONG
    }

    public int id;
    public int level;
    public Difficulty difficulty;
    public Length length;
    public int position;

    public boolean completed;

    public int exerciseCount;
    public int rounds;
    public int exerciseDuration;
    public int restDuration;
}

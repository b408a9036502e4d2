/*
 * Mutable pair of a count and a completion flag, with no behaviour.
 */
package com.tortevex.common.model;

public class Progress {
    public int count;
    public boolean completed;
}

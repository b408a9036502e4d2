/*
 * Empty marker interface with no methods; BaseWorkout implements it.
 */
package app.workout.model;

public interface Trackable {
}

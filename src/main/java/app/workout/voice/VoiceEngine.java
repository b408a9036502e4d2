/*
 * Exposes start and stop operations for the workout voice engine.
 */
package app.workout.voice;

public final class VoiceEngine {
    public final void start() {
        throw null;
    }

    public final void stop() {
        throw null;
    }
}

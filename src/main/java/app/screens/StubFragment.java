package app.screens;

/**
 * An empty screen with only the behaviour of WorkoutResultFragment.
 */
public class StubFragment extends WorkoutResultFragment {}

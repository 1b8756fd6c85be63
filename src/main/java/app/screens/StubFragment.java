package app.screens;

/**
 * An empty screen with only the behaviour of ScreenFragment.
 */
public class StubFragment extends ScreenFragment {}

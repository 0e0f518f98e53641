package core.core.sdk.api.model;

/** How long the screen stays on while reading; Never keeps it on. */
public enum ScreenProtectTime {
    Minute2(2 * 60 * 1000),
    Never(-1);

    public final int duration;

    ScreenProtectTime(int duration) {
        this.duration = duration;
    }
}

package unnamed;

/** Told when SettingsStore's settings change, with the priority of the change. */
public interface SettingsListener {
    void oNotify(int invocationPriority);
}

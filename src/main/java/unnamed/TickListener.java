package unnamed;

/** Told on every tick of a PollingTimer. */
public interface TickListener {
    void tick();
}

package unnamed;

/** Reports that the user opened customer service from a withdrawal. */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report() {
        EventTracker.getInstance().track(null, "withdraw_customer_service_click");
    }
}

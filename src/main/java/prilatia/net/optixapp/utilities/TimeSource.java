package prilatia.net.optixapp.utilities;

/**
 * The current time; injected so that tests can pin it.
 */
public class TimeSource {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Built on currentTimeMillis, so a test that overrides it pins both; 1,700,000,000,999 ms
     * gives 1,700,000,000 s.
     */
    public int currentTimeSeconds() {
        return (int) (currentTimeMillis() / 1000L);
    }
}

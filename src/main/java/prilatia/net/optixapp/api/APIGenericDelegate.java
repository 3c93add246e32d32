package prilatia.net.optixapp.api;

/**
 * Common base of the callback interfaces of the API*Service classes.
 */
public interface APIGenericDelegate {
}

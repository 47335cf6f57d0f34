package unnamed;

/** A request that a NetworkCallback is told about. */
public class NetworkRequest {
}

package unnamed;

/** The answer to a NetworkRequest, with a body of type T. */
public class NetworkResponse<T> {
}

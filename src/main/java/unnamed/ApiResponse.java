package unnamed;

/** An answer of the backend whose payload is of type T. */
public class ApiResponse<T> {
}

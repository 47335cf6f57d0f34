package unnamed;

/** A server's plain answer: its status, message and data. */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;
}

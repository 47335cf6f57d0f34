package unnamed;

/** The texts of the feed's request error codes. */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "网络错误";
            case -3:
                return "暂无数据";
            default:
                return "请求失败(" + code + ")";
        }
    }
}

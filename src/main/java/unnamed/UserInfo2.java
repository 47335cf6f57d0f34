package unnamed;

import com.google.gson.annotations.SerializedName;

/** The author account of a feed entry. */
public class UserInfo2 {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("is_blocked")
    private boolean blocked;

    public String getUserId() {
        return userId;
    }

    public boolean isBlocked() {
        return blocked;
    }
}

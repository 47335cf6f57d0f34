package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.AppContext;

import java.util.UUID;

/** The user's data kept on the device: the random code that the action reports carry. */
public class UserDataManager {
    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    /** A code made once per install and kept after. */
    public synchronized String getRandomCode() {
        SharedPreferences prefs = AppContext.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        String code = prefs.getString("random_code", null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("random_code", code).apply();
        }
        return code;
    }
}

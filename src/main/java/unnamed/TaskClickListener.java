package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/** Taps on the home header's buttons that its page handles. */
public interface TaskClickListener {
    void onTaskClick(MainHeaderTaskBean bean);

    void onSignClick(HomeSignTask task);

    void onHelpClick();
}

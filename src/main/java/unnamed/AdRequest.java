package unnamed;

import android.app.Activity;

/**
 * A rewarded video asked for by business {@code type} (which decides what the reward does), for
 * a position, a task and a reward record; {@link #build()} gives it to a presenter's show.
 */
public class AdRequest {
    private final int type;
    private int position;
    private String taskId = "";
    private String did = "";
    private RewardCallback callback;

    /** {@code activity} is the page that asks; the presenter that shows the video is given it too. */
    public AdRequest(Activity activity, int type) {
        this.type = type;
    }

    public void setParams(int position, String taskId, String did) {
        this.position = position;
        this.taskId = taskId;
        this.did = did;
    }

    /** Told of the gold that the reward brings, where the type's reward is a server request. */
    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    public AdRequest build() {
        return this;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDid() {
        return did;
    }

    public RewardCallback getCallback() {
        return callback;
    }
}

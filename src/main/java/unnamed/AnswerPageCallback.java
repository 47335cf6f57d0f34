/*
 * Adapts ApiClient's request callback to a DailyTaskCallback. requestAnswerPage sends the token
 * through this object's own client and passes itself as the callback. Results are forwarded along
 * with the id, while the return code and the network flag are dropped.
 */
package unnamed;

import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.network.ApiClient;

public class AnswerPageCallback implements ApiClient.RequestCallback<AnswerPageBean> {

    private DailyTaskCallback<AnswerPageBean> callback;
    private ApiClient httpClient;


    public AnswerPageCallback(DailyTaskCallback<AnswerPageBean> callback) {
        this.callback = callback;
        this.httpClient = new ApiClient();
    }

    @Override
    public void onSuccess(AnswerPageBean data, int id, String returnCode) {
        if (callback != null) {
            callback.onSuccess(data, id);
        }
    }

    @Override
    public void onFailed(boolean isNet, int id, String message) {
        // Only the message and id reach the listener, and nothing is forwarded when no callback
        // was given.
        if (callback != null) {
            callback.onError(message, id);
        }
    }


    public void requestAnswerPage(String token) {
        if (httpClient != null) {
            httpClient.getAnswerPage(token, this);
        }
    }

}

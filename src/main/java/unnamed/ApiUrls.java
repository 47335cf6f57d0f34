/*
 * Builds the endpoint URLs for the app's HTTP calls by joining a per-call base host with fixed
 * path strings. Every getter except getCommentWebUrl calls getBaseHost afresh, so a change to the
 * debug host or to the Retrofit base URL applies to the next URL built. appendStartTime is a
 * separate helper that tags any URL with the current time as a query parameter.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.zzxy.httplibrary.RetrofitManager;

public class ApiUrls {
    public static String getLikeListUrl() {
        return getBaseHost() + "/data/stream/user/sdk/like/list/v3";
    }

    @NonNull
    public static String getStreamUrl() {
        return getBaseHost() + "/data/stream/v3/";
    }

    @NonNull
    public static String getUserActionLogUrl() {
        return getBaseHost() + "/user/action/log/sdk/v1/";
    }

    public static String getBlockUrl() {
        return getBaseHost() + "/relation/sdk/action/block/v1/";
    }

    @NonNull
    public static String getItemActionUrl() {
        return getBaseHost() + "/data/stream/item_action/v1/";
    }

    @NonNull
    public static String getFollowUrl() {
        return getBaseHost() + "/relation/sdk/action/follow/v3/";
    }

    @NonNull
    public static String getArticleInfoUrl() {
        return getBaseHost() + "/data/stream/article/info/v4/";
    }

    @NonNull
    public static String getArticleFollowUrl() {
        return getBaseHost() + "/article/follow/v3/";
    }

    public static String getFollowingListUrl() {
        return getBaseHost() + "/relation/sdk/list/following/v1/";
    }

    public static String getBatchUnlikeUrl() {
        return getBaseHost() + "/data/stream/sdk/batch_unlike/v3/";
    }

    @NonNull
    public static String getUserTabUrl() {
        return getBaseHost() + "/data/stream/user/tab/v3";
    }

    @NonNull
    public static String getSearchSuggestUrl() {
        return getBaseHost() + "/data/stream/article/search_suggest_words/v2/";
    }

    public static String getShortenUrl() {
        return getBaseHost() + "/shorten/";
    }

    @NonNull
    public static String getRelatedUrl() {
        // The path holds two %s placeholders, so callers must fill it with String.format before
        // requesting it; the returned string is not a usable URL on its own.
        return getBaseHost() + "/data/stream/related/v1/%s/%s/";
    }

    @NonNull
    public static String getFeedbackReportUrl() {
        return getBaseHost() + "/feedback/report/commit";
    }

    public static String getCommentDeleteUrl() {
        return getBaseHost() + "/comment/sdk/delete/v1/";
    }

    public static String getUnblockUrl() {
        return getBaseHost() + "/relation/sdk/action/unblock/v1/";
    }

    @NonNull
    private static String getBaseHost() {
        // A non-empty debug host overrides the configured base and is returned exactly as given,
        // with no trailing-slash trimming.
        String host = DebugViewHelper.DebugFlags.getHost();
        if (host != null && host.length() > 0) {
            return host;
        }
        // The regex strips every trailing slash, so a base ending in "//" loses both and then
        // joins cleanly with the paths above, which all start with "/".
        return RetrofitManager.getInstance().getBaseUrl().replaceAll("/+$", "");
    }

    @NonNull
    public static String getUnfollowUrl() {
        return getBaseHost() + "/relation/sdk/action/unfollow/v3/";
    }

    public static String getNickNameUrl() {
        return getBaseHost() + "/data/stream/user/nick_name";
    }

    @NonNull
    public static String getRefreshTipUrl() {
        return getBaseHost() + "/article/refresh_tip/v3/";
    }

    @NonNull
    public static String getSettingsUrl() {
        return getBaseHost() + "/sdk/settings/v1/";
    }

    @NonNull
    public static String getUserVideoListUrl() {
        return getBaseHost() + "/data/stream/user/video/list/v3/";
    }

    @NonNull
    public static String getVideoModelUrl() {
        return getBaseHost() + "/data/video/model/v1/";
    }

    @NonNull
    public static String appendStartTime(String url) {
        Uri parsedUri = Uri.parse(url);
        // This is a plain substring test on the whole URL, so "startTime=" anywhere, even inside
        // another parameter's name or value, skips appending.
        if (!parsedUri.toString().contains("startTime=")) {
            // For a URL without a query the result gains "?startTime=" plus the current epoch
            // milliseconds; with an existing query, "&startTime=..." is added at the end.
            parsedUri = parsedUri.buildUpon().appendQueryParameter("startTime",
                    String.valueOf(System.currentTimeMillis())).build();
        }
        return parsedUri.toString();

    }

    public static String getCommentCreateUrl() {
        return getBaseHost() + "/comment/sdk/create/v1/";
    }

    @NonNull
    public static String getCommentWebUrl() {
        // Unlike the others, this template ignores the base host and carries two %s placeholders
        // that must be formatted in before use.
        return "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }
}

/*
 * Lets only one user request run at a time and lets at most ten ever start, then hands a
 * successful response to UserManager. Both counters are static, so these limits hold across all
 * callers in the process.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求管理类
 * 提供以下功能：
 * 1. 防止重复请求
 * 2. 记录请求次数并在超过限制时阻止请求
 */
public class ProfileFetchGuard {

    // AtomicInteger 用于记录请求次数，保证线程安全
    private static AtomicInteger requestCount = new AtomicInteger(0);
    
    // AtomicBoolean 用于记录是否正在请求中，防止重复请求
    private static AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * 尝试发起请求
     * 
     * @param tid 仅为 1 时发起请求
     */
    public static void fetchIfAllowed( int tid) {


        // 不为 1 时直接返回
        if ( tid != 1) {
            return;
        }

        // 检查是否正在请求中或请求次数超过限制
        if (!isRequesting.compareAndSet(false, true)) {
            return;
        }
        // The count is checked after claiming, so the flag must be released on this path; counts 0
        // through 9 are allowed, so the eleventh call and every later one return here.
        if (requestCount.get() > 9) {
            isRequesting.set(false);
            return;
        }

        // 增加请求计数
        requestCount.incrementAndGet();
        
        // 标记为正在请求
        isRequesting.set(true);
        
        // 发起实际请求
        ApiClient.request(new ApiCallback<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // 请求成功，重置请求状态
                isRequesting.set(false);
                UserManager.getInstance().setUser(apiResponse);
            }

            @Override
            public void onError(int code, String message, @Nullable ApiResponse apiResponse) {
                // 请求失败，重置请求状态
                isRequesting.set(false);
            }
        });
    }
}

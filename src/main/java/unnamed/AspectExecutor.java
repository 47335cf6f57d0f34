package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The aspect around the app's woven clicks: runs each click's original body through the closure
 * linked to its join point. The bodies apply their own click throttle (ClickUtils).
 */
public final class AspectExecutor {
    private static final AspectExecutor INSTANCE = new AspectExecutor();

    private AspectExecutor() {
    }

    public static AspectExecutor getInstance() {
        return INSTANCE;
    }

    public Object execute(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}

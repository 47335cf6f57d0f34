package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A click woven as the first commit's listeners are (join point, closure, aspect) runs its body.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickAspectTest {

    /** Shaped like the first commit's woven listeners, e.g. FloatingClickListener. */
    static class WovenListener implements View.OnClickListener {
        private static final JoinPoint.StaticPart staticPart;
        final List<JoinPoint> clicks = new ArrayList<>();

        static {
            JoinPointFactory factory = new JoinPointFactory("WovenListener.java", WovenListener.class);
            staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick",
                    "unnamed.ClickAspectTest$WovenListener", "android.view.View", "v", "", "void"), 10);
        }

        static void onClickBody(WovenListener listener, View view, JoinPoint joinPoint) {
            listener.clicks.add(joinPoint);
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
            AspectExecutor.getInstance().execute(new Closure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(0x11010));
        }
    }

    /** Shaped like ClickAdviceInvoker. */
    static class Closure extends ArgsInvoker {
        Closure(Object[] args) {
            super(args);
        }

        @Override
        public Object invoke(Object[] ignored) {
            WovenListener.onClickBody((WovenListener) args[0], (View) args[1], (JoinPoint) args[2]);
            return null;
        }
    }

    @Test
    public void clickRunsItsBodyThroughTheAspect() {
        View view = new View(RuntimeEnvironment.getApplication());
        WovenListener listener = new WovenListener();
        view.setOnClickListener(listener);

        view.performClick();

        assertEquals(1, listener.clicks.size());
        JoinPoint joinPoint = listener.clicks.get(0);
        assertEquals("onClick", joinPoint.getSignature().getName());
        assertSame(view, joinPoint.getArgs()[0]);
        assertSame(listener, joinPoint.getThis());
    }
}

package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The closure of a woven click: holds the arguments of the original onClick (listener, view, join
 * point) and runs the original click body with them when the aspect proceeds.
 */
public abstract class ArgsInvoker extends AroundClosure {
    protected final Object[] args;

    public ArgsInvoker(Object[] args) {
        super(args);
        this.args = args;
    }

    /** Runs the original click body. */
    public abstract Object invoke(Object[] args);

    @Override
    public Object run(Object[] args) {
        return invoke(args);
    }
}

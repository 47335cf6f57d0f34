package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * What the data-binding compiler writes for an app: maps a layout to its binding. A layout
 * name_of_layout is bound by NameOfLayoutBindingImpl in the databinding package of the module
 * that owns it, and its root carries the tag "layout/name_of_layout_0".
 */
public class DataBinderMapperImpl {
    private static final String[] MODULES = {"com.garrilix.walk", "com.garrilix.common", "com.garrilix.answer",
            "com.ralrolio.common_business", "com.common.ct", "com.common.withdraw"};

    private final Map<String, Constructor<?>> binders = new HashMap<>();

    /** A new binding of the layout whose root is view, or null when the layout has none. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!(tag instanceof String) || !name.equals(layoutName((String) tag))) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        Constructor<?> binder = binderOf(name);
        if (binder == null) {
            return null;
        }
        try {
            return (ViewDataBinding) binder.newInstance(component, view);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The layout whose root carries tag, or 0. */
    public int getLayoutId(View view, String tag) {
        String name = layoutName(tag);
        return name == null ? 0 : view.getResources().getIdentifier(name, "layout", view.getContext().getPackageName());
    }

    private static String layoutName(String tag) {
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return null;
        }
        return tag.substring(slash + 1, tag.length() - 2);
    }

    private synchronized Constructor<?> binderOf(String layout) {
        if (binders.containsKey(layout)) {
            return binders.get(layout);
        }
        StringBuilder type = new StringBuilder();
        for (String word : layout.split("_")) {
            if (!word.isEmpty()) {
                type.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        Constructor<?> binder = null;
        for (String module : MODULES) {
            try {
                binder = Class.forName(module + ".databinding." + type + "BindingImpl")
                        .getConstructor(DataBindingComponent.class, View.class);
                break;
            } catch (ClassNotFoundException e) {
                // not this module's layout
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
        binders.put(layout, binder);
        return binder;
    }
}

// Stand-in for AndroidEventBus (org.simple.eventbus): a small replacement written from this app's callers.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event to the @Subscriber methods, of the registered objects and their
 * superclasses, whose tag equals the post's tag and whose one parameter accepts the event.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Method>> methodsByClass = new ConcurrentHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registering an object that is already registered changes nothing. */
    public synchronized void register(Object subscriber) {
        if (!isRegistered(subscriber)) subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.removeIf(registered -> registered == subscriber);
    }

    private boolean isRegistered(Object subscriber) {
        for (Object registered : subscribers) {
            if (registered == subscriber) return true;
        }
        return false;
    }

    /**
     * Only the tagged post exists here; AndroidEventBus also offers post(event), which uses its
     * default tag.
     */
    public void post(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriberMethods(subscriber.getClass())) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation.tag().equals(tag) && boxed(method.getParameterTypes()[0]).isInstance(event)) {
                    deliver(subscriber, method, event, annotation.mode());
                }
            }
        }
    }

    private List<Method> subscriberMethods(Class<?> type) {
        List<Method> methods = methodsByClass.get(type);
        if (methods != null) return methods;
        methods = new ArrayList<>();
        // The platform's and libraries' own classes declare no subscribers.
        for (Class<?> c = type; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            if (c.getName().startsWith("java")) break;
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        methodsByClass.put(type, methods);
        return methods;
    }

    /** The wrapper class of a primitive parameter type (a post of 1 reaches an int parameter). */
    private static Class<?> boxed(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private void deliver(Object subscriber, Method method, Object event, ThreadMode mode) {
        if (mode == ThreadMode.ASYNC) {
            new Thread(() -> invoke(subscriber, method, event)).start();
        } else if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isRegistered(subscriber)) invoke(subscriber, method, event);
            });
        } else {
            invoke(subscriber, method, event);
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

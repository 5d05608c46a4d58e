/*
 * Base for the tests. After each test it clears the static singletons, so the next test builds a
 * fresh SdkManager, user data and activity. It also offers reflective field access, log reading
 * and a one-call game start.
 */
package com.pririzo;

import com.pririzo.core.SdkManager;
import com.pririzo.util.UserData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Robolectric starts AppApplication before each test; the singletons it fills outlive the test, so
 * they are cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    @After
    public void clearSingletons() throws Exception {
        setStatic(SdkManager.class, "instance", null);
        setStatic(UserData.class, "yhUserData", null);
        setStatic(AppActivity.class, "appActivity", null);
    }

    /**
     * Writes a static field by name even when it is private; passing null resets a lazily created
     * singleton.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Object field(Object target, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so a private field declared in
        // a base class is found; the first match wins.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** What the game received, as "SdkManager.method: message". */
    protected static List<String> gameMessages() {
        return logs("Unity");
    }

    protected static List<String> logs(String tag) {
        // Keeps only the message text, in the order logged, so assertions compare exact strings.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected static AppActivity startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }
}

package mobilephone.com.keyboard;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * What the device would have: the app's data folder, with no copy of data.db yet. Also clears the
 * process-wide state that one test's screens leave behind for the next.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void freshData() {
        File databases = new File("/data/data/jzfd.gqjiezds.kbdwry/databases");
        databases.mkdirs();
        new File(databases, "data.db").delete();
        try {
            // Screens left open stay on the bus and would take events meant for this test's screen.
            reset(EventBus.class, "defaultInstance", null);
            // ButterKnife ignores clicks until a main-looper message that a finished test never ran.
            reset(DebouncingOnClickListener.class, "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}

package mobilephone.com.keyboard;

import java.io.File;

/** What the device would have: the app's data folder, with no copy of data.db yet. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void freshData() {
        File databases = new File("/data/data/jzfd.gqjiezds.kbdwry/databases");
        databases.mkdirs();
        new File(databases, "data.db").delete();
    }
}

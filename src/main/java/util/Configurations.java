/*
 * Reads a string setting by path from the default Typesafe configuration, throwing when absent.
 */
package util;

import com.typesafe.config.ConfigFactory;

public class Configurations {
    public static String getString(String path) {
        return ConfigFactory.load().getString(path);
    }
}

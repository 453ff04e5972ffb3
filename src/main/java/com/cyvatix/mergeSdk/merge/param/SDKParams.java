/*
 * Loads key/value settings from a properties stream once, in the constructor, and reads them back
 * as ints.
 */
package com.cyvatix.mergeSdk.merge.param;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * SDK参数，读自配置文件
 */
public class SDKParams {
    private final Properties properties = new Properties();

    public SDKParams(InputStream in) throws IOException {
        properties.load(in);
    }

    /**
     * A missing key hands null to parseInt, which throws NumberFormatException, as a non-numeric
     * value does; a line x=123 gives 123 for key x.
     */
    public int getInt(String key) {
        return Integer.parseInt(properties.getProperty(key));
    }
}

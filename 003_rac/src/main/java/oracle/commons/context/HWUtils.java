package oracle.commons.context;

import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.commonx.logger.AutoUpgLogger;

public final class HWUtils {
    private HWUtils() {
    }

    /**
     * This machine's canonical host name. If it cannot be resolved, the error is logged and
     * "localhost" is returned.
     */
    public static String findCanonicalHostname(AutoUpgLogger logger) {
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            logger.error(e.getMessage(), e);
            return "localhost";
        }
    }
}

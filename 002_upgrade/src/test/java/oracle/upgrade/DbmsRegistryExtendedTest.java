/*
 * Tests the static version helpers of DbmsRegistryExtended. It checks which release strings count
 * as supported, how a version is cut or padded with ".0" parts to a given number of dots, and that
 * comparing two versions is done by number after padding.
 */
package oracle.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DbmsRegistryExtendedTest {
    @Test
    void supportedVersions() {
        assertTrue(DbmsRegistryExtended.isVersionSupported("12.2.0.1.0"));
        assertTrue(DbmsRegistryExtended.isVersionSupported("18.3.0.0.0"));
        assertFalse(DbmsRegistryExtended.isVersionSupported("12.1.0.1"));
        assertFalse(DbmsRegistryExtended.isVersionSupported(null));
    }

    @Test
    void conversionCutsAfterNDotsOrPads() {
        assertEquals("19.21", DbmsRegistryExtended.convertVersionToNdots("19.21.0.0.0", 1));
        // Zero dots keeps only the first part.
        assertEquals("19", DbmsRegistryExtended.convertVersionToNdots("19.21.0.0.0", 0));
        // "12.2" has one dot, so three dots need two ".0" parts added, giving 12.2.0.0.
        assertEquals("12.2.0.0", DbmsRegistryExtended.convertVersionToNdots("12.2", 3));
    }

    @Test
    void comparisonIsNumericAfterPadding() {
        // Numeric comparison makes 10 greater than 9, where plain text order would put "12.10"
        // before "12.9".
        assertEquals(1, DbmsRegistryExtended.compareVersionToNdots("12.10", "12.9", 1));
        assertEquals(-1, DbmsRegistryExtended.compareVersionToNdots("12.9", "12.10", 1));
        assertEquals(0, DbmsRegistryExtended.compareVersionToNdots("12.2", "12.2.0.0", 3));
    }
}

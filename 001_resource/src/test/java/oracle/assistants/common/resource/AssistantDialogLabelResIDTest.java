/*
 * Loads the label bundle for the Spanish locale through ResourceBundle and checks two lookups by
 * key: the plain text of WALLET, and a pattern whose placeholder MessageFormat fills with
 * "/etc/tns" to give the full sentence.
 */
package oracle.assistants.common.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class AssistantDialogLabelResIDTest {
    @Test
    void spanishLabelsAreLookedUpByKey() {
        ResourceBundle labels = ResourceBundle.getBundle(
                "oracle.assistants.common.resource.AssistantDialogLabelResID", new Locale("es"));
        assertEquals("Cartera", labels.getString("WALLET"));
        assertEquals("Los datos de los listeners se han cargado desde el entorno TNS_ADMIN: /etc/tns",
                MessageFormat.format(labels.getString("ListenerSelectionPane.lblTnsPathInfo.path"), "/etc/tns"));
    }
}

/*
 * Reads the batch UUID from the encrypted preferences after Robolectric has started the
 * application. It then runs the application's onCreate a second time and expects the same UUID
 * back, so startup must not regenerate it.
 */
package de.oblenia.vopm.controller;

import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startCreatesTheClientUuidOnceAndKeepsIt() {
        String uuid = EncryptedSharedPrefController.getInstance().getBatchUuid();
        assertNotNull(uuid);

        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals(uuid, EncryptedSharedPrefController.getInstance().getBatchUuid());
    }
}

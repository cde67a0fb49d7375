/*
 * Reads a bridge reply with Gson into UpdateSSIDPasswordResponseModel and round-trips it through
 * in-memory Java object streams. It then checks that the status code and a value from the data map
 * survive.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The bridge's answer to a password change or an apply, read as the app reads it, kept whole through Java serialization. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSSIDPasswordResponseModelTest {

    @Test
    public void anAnswerWithDataSurvivesSerialization() throws Exception {
        // Uses the snake_case keys the bridge sends: status_code, reason_phrase, error_code,
        // error_message and a data object.
        UpdateSSIDPasswordResponseModel answer = new Gson().fromJson(
                "{\"status_code\":200,\"reason_phrase\":\"OK\",\"error_code\":0,\"error_message\":\"\",\"data\":{\"ssid\":\"AB-Setup\"}}",
                UpdateSSIDPasswordResponseModel.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any reachable field, including the map
        // Gson built for data, is not Serializable. So this line is itself part of the check.
        new ObjectOutputStream(bytes).writeObject(answer);
        UpdateSSIDPasswordResponseModel copy = (UpdateSSIDPasswordResponseModel)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(200, copy.getStatusCode());
        // getData() is read as a map: the nested data object must come back keyed by "ssid".
        assertEquals("AB-Setup", copy.getData().get("ssid"));
    }
}

/*
 * Feeds three parsed PurchaseStatus answers through BillingUtils.handleResponseCodeParsing with a
 * listener that records each outcome in call order. Meta code 200 gives onSuccess; code 400 with
 * error 9566 gives that error's own string resource; an empty object with no meta gives the common
 * error string.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billinginterface.HandleResponseParsingListener;
import com.torvilor.commonbillingsdk.model.PurchaseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A receipt counts as verified only on code 200; a server error reaches the caller as its own text. */
@RunWith(RobolectricTestRunner.class)
public class BillingUtilsTest {

    @Test
    public void receiptVerificationAnswerIsParsedByCode() {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> outcome = new ArrayList<>();
        // Success adds "ok" and failure adds the error text, so the list's index matches the order
        // of the three calls.
        HandleResponseParsingListener listener = new HandleResponseParsingListener() {
            @Override
            public void onSuccess() {
                outcome.add("ok");
            }

            @Override
            public void onFailure(String errorString) {
                outcome.add(errorString);
            }
        };
        Gson gson = new Gson();
        BillingUtils.handleResponseCodeParsing(app, gson.fromJson("{\"meta\":{\"code\":200}}", PurchaseStatus.class), listener);
        // The caller gets the resource for error 9566, not the server's message "x".
        BillingUtils.handleResponseCodeParsing(app, gson.fromJson("{\"meta\":{\"code\":400,\"error\":9566,\"message\":\"x\"}}", PurchaseStatus.class), listener);
        // "{}" parses to a PurchaseStatus with no meta, which takes the common-error path.
        BillingUtils.handleResponseCodeParsing(app, gson.fromJson("{}", PurchaseStatus.class), listener);

        assertEquals("ok", outcome.get(0));
        assertEquals(app.getString(R.string.bill_9566), outcome.get(1));
        assertEquals(app.getString(R.string.bil_common_error), outcome.get(2));
    }
}

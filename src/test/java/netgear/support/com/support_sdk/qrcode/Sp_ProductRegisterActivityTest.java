package netgear.support.com.support_sdk.qrcode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import netgear.support.com.support_sdk.R;

/** Registering a product first checks the serial number and purchase date the user typed. */
@RunWith(RobolectricTestRunner.class)
public class Sp_ProductRegisterActivityTest {

    @Test
    public void aShortSerialOrABadDateIsRefusedBeforeAnyCall() {
        Sp_ProductRegisterActivity activity = Robolectric.buildActivity(Sp_ProductRegisterActivity.class).setup().get();
        EditText serial = activity.findViewById(R.id.et_serial_number);
        EditText date = activity.findViewById(R.id.et_purchase_date);
        serial.setText("4SL");
        activity.findViewById(R.id.bt_register).performClick();
        assertNotNull(serial.getError());

        serial.setText("4SL12345678");
        date.setText("31/12/2024");
        activity.findViewById(R.id.bt_register).performClick();
        assertNotNull(date.getError());
        assertFalse(activity.isFinishing());
    }
}

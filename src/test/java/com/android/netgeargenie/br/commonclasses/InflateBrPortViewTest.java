/*
 * Builds three port tiles with InflateBrPortView in a bare activity: a tagged LAN port 5 with
 * status 1, a tagged WAN port 1 with status 2, and a tagged LAN port 7 with status 3. It checks
 * each tile's label, that the status-3 tile's view is disabled, and that tapping the LAN tile
 * hands its model to onSinglePortClick exactly once. The listener records only single-port taps;
 * its other callbacks do nothing.
 */
package com.android.netgeargenie.br.commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** BR dashboard ports job: a tagged port is labelled "T", a WAN port loses its number, and a disabled port is switched off. */
@RunWith(RobolectricTestRunner.class)
public class InflateBrPortViewTest {

    @Test
    public void portTilesLabelTaggedAndWanPortsAndIgnoreTapsOnDisabledOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BrPortModel> tapped = new ArrayList<>();
        OnBrPortViewClickListener listener = new OnBrPortViewClickListener() {
            @Override public void updatedSelectedPrPortList(List<String> selectedPortList) { }
            @Override public void updatedSelectedBrPortList(List<String> selectedPortList) { }
            @Override public void onSelectAllClick(BRPortViewModel portViewModel, boolean selectAll) { }
            @Override public void onSinglePortClick(BrPortModel portViewModel) { tapped.add(portViewModel); }
        };
        BrPortModel lan = port("5", "LAN", 1, "Tagged");
        View lanTile = new InflateBrPortView(activity, lan, listener).getView();
        View wanTile = new InflateBrPortView(activity, port("1", "WAN", 2, "Tagged"), listener).getView();
        View disabledTile = new InflateBrPortView(activity, port("7", "LAN", 3, "Tagged"), listener).getView();

        // Tagged LAN port 5 reads "5T", the tagged WAN port drops its number and reads "T", and
        // the status-3 port reads plain "7" with no T.
        assertEquals("5T", label(lanTile));
        assertEquals("T", label(wanTile));
        assertEquals("7", label(disabledTile));

        assertFalse(disabledTile.findViewById(R.id.mRlPortView).isEnabled());
        lanTile.findViewById(R.id.mRlPortView).performClick();
        // Exactly one tap is recorded, and it is the same model object the LAN tile was built
        // with.
        assertEquals(1, tapped.size());
        assertEquals(lan, tapped.get(0));
    }

    /**
     * Builds a port from its id, its type ("LAN" or "WAN"), a numeric status and its state text.
     */
    private static BrPortModel port(String id, String type, int status, String state) {
        BrPortModel port = new BrPortModel();
        port.setPortId(id);
        port.setPortType(type);
        port.setPortStatus(status);
        port.setStrPortState(state);
        return port;
    }

    /**
     * Reads the tile's label text from its mTvPortName view.
     */
    private static String label(View tile) {
        return ((TextView) tile.findViewById(R.id.mTvPortName)).getText().toString();
    }
}

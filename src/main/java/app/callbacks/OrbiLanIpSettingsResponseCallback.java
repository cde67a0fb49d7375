/*
 * Bridges a Kotlin two-argument callback back to OrbiLanIpSettingsVM. The constructor captures the
 * submitted LAN values, and invoke forwards them with the response and the error to
 * onLanIpSettingsResponse.
 */
package app.callbacks;

import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettingsVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument Kotlin callback to the view model's response handler, keeping the submitted
 * settings alongside the result.
 */
public final class OrbiLanIpSettingsResponseCallback implements Function2 {
    public final OrbiLanIpSettingsVM viewModel;
    public final String ip;
    public final String subnetMask;
    public final String gateway;
    public final String primaryDns;
    public final String secondaryDns;
    public final int mode;
    public final List entries;

    public OrbiLanIpSettingsResponseCallback(OrbiLanIpSettingsVM viewModel, String ip, String subnetMask, String gateway, String primaryDns, String secondaryDns, int mode, List entries) {
        this.viewModel = viewModel;
        this.ip = ip;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
        this.mode = mode;
        this.entries = entries;
    }

    /**
     * A null response or error passes its cast and reaches the view model as null; a non-null
     * argument of another type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object response, Object error) {
        this.viewModel.onLanIpSettingsResponse(this.ip, this.subnetMask, this.gateway, this.primaryDns, this.secondaryDns, this.mode, this.entries, (ResponseAPI) response, (Throwable) error);
        // Kotlin expects a function returning Unit to return this singleton.
        return Unit.INSTANCE;
    }
}

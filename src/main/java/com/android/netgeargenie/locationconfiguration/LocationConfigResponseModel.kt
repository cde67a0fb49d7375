/*
 * Holds a location's configuration: a shared ResponseModel plus a NetworkInfo tree with the
 * network name, mesh flag, admin credentials, region and time zone, and LED setting. Every class
 * is Serializable, so the whole tree can be passed as one object. Nested sections default to null,
 * while leaf strings default to empty.
 */
package com.android.netgeargenie.locationconfiguration

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class LocationConfigResponseModel : Serializable {

    var response: ResponseModel? = null
    /**
     * Stays null until assigned, so callers must check it before reading any nested section.
     */
    var networkInfo: NetworkInfo? = null

    class NetworkInfo : Serializable {

        var networkName: String = ""
        var devices: Devices? = null
        var adminCredentials: AdminCredentials? = null
        var locationRegion: LocationRegion? = null
        var ledSettings: LedSettings? = null

        class Devices : Serializable {
            /**
             * Kept as a string, so callers compare text rather than a Boolean.
             */
            var isMeshable: String = ""
        }

        class AdminCredentials : Serializable {
            var user: String = ""
            var password: String = ""
        }

        class LedSettings : Serializable {
            var ledControl: String = ""
        }

        class LocationRegion : Serializable {
            var address: Address? = null
            var timeZone: String = ""
            var timezoneNasCode: String = ""
            var timeZoneApCode: String = ""
            var timeZoneInUTC: String = ""
            var timeZoneCode: String = ""
            var wirelessCountryRegion: String = ""
            var wirelessCountryRegionCode: String = ""

            class Address : Serializable {

                var street: String = ""
                var city: String = ""
                var countryCode: String = ""
                var isoCountry: String = ""
                var state: String = ""
                var postCode: String = ""
            }
        }
    }
}

/*
 * Serializable holder for a switch port configuration reply. It carries a response status and
 * switch info, and the switch info holds VLAN details plus one port's settings. Those settings
 * include a PoE block and three limit blocks, each with a status and a threshold. Scalar fields
 * start as empty strings, and nested objects and lists start as null. So a reader must null-check
 * containers but not strings.
 */
package com.android.netgeargenie.portconfig

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class GetGroupPortConfigByIdModel : Serializable {

    var response: ResponseModel? = null

    var switchInfo: SwitchInfo? = null

    /**
     * Every nested class implements Serializable because Java serialization walks the whole object
     * graph. Any non-serializable member would make writing this object throw
     * NotSerializableException.
     */
    class SwitchInfo : Serializable {

        /**
         * VLAN entries are kept as plain strings. The list stays null until something assigns it.
         */
        var vlanDetails: ArrayList<String>? = null

        var switchPortConfig: SwitchPortConfig? = null

        class SwitchPortConfig : Serializable {

            var poePortConfig: PoePortConfig? = null

            /**
             * Numeric-looking values such as the port id, speed and frame size are all stored as
             * text. Callers must parse them before doing any arithmetic.
             */
            var portId: String = ""

            var enable: String = ""

            var duplexMode: String = ""

            var portSpeed: String = ""

            var maxFrameSize: String = ""

            var defaultVlanId: String = ""

            var linkTrap: String = ""

            var description: String = ""

            var reset: String = ""

            var radiusAuthMode: String = ""

            var scheduleName: String = ""

            var stormControlLimit: StormControlLimit? = null

            var ingressRateLimit: IngressRateLimit? = null

            var egressRateLimit: EgressRateLimit? = null

            /**
             * The three limit classes have the same shape but are distinct types, so one cannot be
             * passed where another is expected.
             */
            class StormControlLimit : Serializable {

                var status: String = ""

                var threshold: String = ""

            }

            class IngressRateLimit : Serializable {

                var status: String = ""

                var threshold: String = ""

            }

            class EgressRateLimit : Serializable {

                var status: String = ""

                var threshold: String = ""

            }

            class PoePortConfig : Serializable {

                /**
                 * These four lists start as null, unlike the string fields below them.
                 */
                var priorityList: List<String>? = null

                var poeStandardsList: List<String>? = null

                var powerLimitTypeList: List<String>? = null

                var detectionTypeList: List<String>? = null

                var currentPower: String = ""

                var powerLimit: String = ""

                var powerLimitValue: String = ""

                var portPriority: String = ""

                var enablePoE: String = ""

                var useDetectedClass: String = ""

                var classification: String = ""

                var poeStandard: String = ""

                var detectionType: String = ""

                var maxPoELimitValue: String = ""


            }

        }


    }

}

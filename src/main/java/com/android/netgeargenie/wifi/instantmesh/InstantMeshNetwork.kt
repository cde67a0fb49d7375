/*
 * Shows the mesh topology around one access point. It reads the device identity from fragment
 * arguments, asks InstantMeshVM for mesh data, and lays the answer out two ways: as a graph of
 * satellite slots around a root slot, and as a RecyclerView list. Results arrive through the
 * MeshNavigator overrides. On success the root fills slot 7, and the satellites fill slots chosen
 * by their count, each slot getting a name, client count, signal health, line paint and click
 * handlers. An empty satellite list switches to a day-zero message, and header taps toggle between
 * the graph and list containers.
 */
package com.android.netgeargenie.wifi.instantmesh

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.connectedclientslist.ClientsListScreen
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.HeaderViewMultiClickListener
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.LineView
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.APInfo
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.SupportActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse.DeviceInfoBean
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse.DeviceInfoBean.RootInfoBean
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse.DeviceInfoBean.SatelliteDetailsBean
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfig

import dagger.android.support.AndroidSupportInjection

import java.util.ArrayList

import javax.inject.Inject

/**
 * Setup order matters. onCreateView injects and inflates. onViewCreated reads arguments, binds
 * views, registers as navigator, starts the load, and then sets up the header and icon clicks.
 * Slot binding waits until onSuccessMeshNetwork delivers data, and taps lead to channel popups,
 * client lists, advanced config, a help page or the APInfo fragment.
 */
class InstantMeshNetwork : BaseFragment(), MeshNavigator, MeshListAdapter.MeshListItemClickListener, View.OnClickListener {

    /**
     * Injected in onCreateView before any use; it runs the network call and builds the band and
     * channel strings.
     */
    @Inject
    lateinit var instantMeshVM: InstantMeshVM

    /**
     * Read only in onItemListClick, for the network id handed to APInfo.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Opens the advanced mesh config screen; hidden when the screen was opened for an extender.
     */
    private lateinit var meshConfigIcon: ImageView
    /**
     * Opens the support page through onClick.
     */
    private lateinit var meshLinkIcon: ImageView
    /**
     * The graph and list containers. A header toggle shows one and hides the other, and the
     * day-zero message hides both.
     */
    private lateinit var graphLayout: LinearLayout
    private lateinit var listLayout: LinearLayout
    /**
     * Holds the day-zero text shown when the response has no satellites.
     */
    private lateinit var dayZeroLayout: LinearLayout
    private lateinit var rootView: View
    private lateinit var dayZeroText: CustomTextView
    /**
     * Slots 1 to 6 hold satellites and slot 7 holds the root. The satellite count picks the slots:
     * one uses slot 2, two use 1 and 6, three use 1, 3 and 5, and four or more use 1, 3, 4 and 6.
     */
    private lateinit var device1Layout: LinearLayout
    private lateinit var device2Layout: LinearLayout
    private lateinit var device3Layout: LinearLayout
    private lateinit var device4Layout: LinearLayout
    private lateinit var device5Layout: LinearLayout
    private lateinit var device6Layout: LinearLayout
    private lateinit var device7Layout: LinearLayout
    /**
     * Slot labels are made visible together with their slots; slot 7 has no such label.
     */
    private lateinit var satellite1Text: CustomTextView
    private lateinit var satellite2Text: CustomTextView
    private lateinit var satellite3Text: CustomTextView
    private lateinit var satellite4Text: CustomTextView
    private lateinit var satellite5Text: CustomTextView
    private lateinit var satellite6Text: CustomTextView
    /**
     * A null name from the response leaves the previous text in place.
     */
    private lateinit var name1Text: CustomTextView
    private lateinit var name2Text: CustomTextView
    private lateinit var name3Text: CustomTextView
    private lateinit var name4Text: CustomTextView
    private lateinit var name5Text: CustomTextView
    private lateinit var name6Text: CustomTextView
    private lateinit var name7Text: CustomTextView
    /**
     * A count view is made visible only when a non-null count is bound to it, and tapping it opens
     * that node's client list.
     */
    private lateinit var count1Text: CustomTextView
    private lateinit var count2Text: CustomTextView
    private lateinit var count3Text: CustomTextView
    private lateinit var count4Text: CustomTextView
    private lateinit var count5Text: CustomTextView
    private lateinit var count6Text: CustomTextView
    private lateinit var count7Text: CustomTextView
    /**
     * Health views exist only for satellite slots 1 to 6; the root slot has none.
     */
    private lateinit var health1Icon: ImageView
    private lateinit var health2Icon: ImageView
    private lateinit var health3Icon: ImageView
    private lateinit var health4Icon: ImageView
    private lateinit var health5Icon: ImageView
    private lateinit var health6Icon: ImageView
    /**
     * True while the list layout is showing and the graph is hidden. It starts false, matching the
     * graph that is visible at first.
     */
    private var isGraphShown = false
    /**
     * Taken from the boolean "device_status" argument. It hides the config icon and changes the
     * satellite day-zero message.
     */
    private var isExtender = false
    /**
     * Set from deviceInfo.isSupported only when satellites exist. It feeds the root channel
     * string, the list adapter and advanced config, and stays empty otherwise.
     */
    private var support6GHz: String = ""
    /**
     * The "device_id" argument. It is the key for the mesh request and is forwarded to advanced
     * config.
     */
    private var deviceId: String = ""
    private lateinit var health1Text: CustomTextView
    private lateinit var health2Text: CustomTextView
    private lateinit var health3Text: CustomTextView
    private lateinit var health4Text: CustomTextView
    private lateinit var health5Text: CustomTextView
    private lateinit var health6Text: CustomTextView
    /**
     * Clickable cards inside slots 1 to 6. Each opens the channel popup for the satellite bound to
     * it, and the card whose serial matches serialNo gets the selected background.
     */
    private lateinit var device1Card: LinearLayout
    private lateinit var device2Card: LinearLayout
    private lateinit var device3Card: LinearLayout
    private lateinit var device4Card: LinearLayout
    private lateinit var device5Card: LinearLayout
    private lateinit var device6Card: LinearLayout
    private lateinit var device1Image: ImageView
    private lateinit var device2Image: ImageView
    private lateinit var device3Image: ImageView
    private lateinit var device4Image: ImageView
    private lateinit var device5Image: ImageView
    private lateinit var device6Image: ImageView
    private lateinit var device7Image: ImageView
    /**
     * Each addLineView call appends one more LineView to this container.
     */
    private lateinit var lineViewLayout: LinearLayout
    private lateinit var meshListView: RecyclerView
    /**
     * Serial of the device the screen was opened for. It is compared with every node to decide
     * highlighting and whether a popup offers a dashboard button.
     */
    var serialNo: String = ""
    /**
     * Chooses the backhaul text in the help popup and is forwarded to advanced config.
     */
    private var deviceModel: String = ""
    /**
     * Shown as the header subheading; showChannelPopup uses its own local variable of the same
     * name.
     */
    private var deviceName: String = ""
    /**
     * Starts as an empty bean and is replaced only when a response carries rootInfo; forwarded to
     * advanced config.
     */
    private var rootInfo: RootInfoBean = RootInfoBean()
    /**
     * The raw "ApType" argument as text. Because it is lateinit, showDayZeroMessage and
     * openAdvanceMeshConfig need that argument to have been present.
     */
    private lateinit var apType: String



    /**
     * Only turns slots 1, 3, 4 and 6 and their labels on; it never hides any slot.
     */
    private fun showFourDeviceViews() {
        device1Layout.visibility = View.VISIBLE
        device3Layout.visibility = View.VISIBLE
        device4Layout.visibility = View.VISIBLE
        device6Layout.visibility = View.VISIBLE

        satellite1Text.visibility = View.VISIBLE
        satellite3Text.visibility = View.VISIBLE
        satellite4Text.visibility = View.VISIBLE
        satellite6Text.visibility = View.VISIBLE

        name1Text.visibility = View.VISIBLE
        name3Text.visibility = View.VISIBLE
        name4Text.visibility = View.VISIBLE
        name6Text.visibility = View.VISIBLE
    }

    /**
     * Turns on slots 1, 3 and 5 with their labels, for the three-satellite layout.
     */
    private fun showThreeDeviceViews() {
        device1Layout.visibility = View.VISIBLE
        device3Layout.visibility = View.VISIBLE
        device5Layout.visibility = View.VISIBLE

        satellite1Text.visibility = View.VISIBLE
        satellite3Text.visibility = View.VISIBLE
        satellite5Text.visibility = View.VISIBLE

        name1Text.visibility = View.VISIBLE
        name3Text.visibility = View.VISIBLE
        name5Text.visibility = View.VISIBLE
    }


    /**
     * Turns on slots 1 and 6 with their labels, for the two-satellite layout.
     */
    private fun showTwoDeviceViews() {
        device1Layout.visibility = View.VISIBLE
        device6Layout.visibility = View.VISIBLE

        satellite1Text.visibility = View.VISIBLE
        satellite6Text.visibility = View.VISIBLE

        name1Text.visibility = View.VISIBLE
        name6Text.visibility = View.VISIBLE
    }
    /**
     * An empty list changes nothing. onSuccessMeshNetwork calls this only after checking that
     * satellites exist.
     */
    private fun bindSatellites(list: List<SatelliteDetailsBean>) {
        if (list.isEmpty()) return
        showDevicesByCount(list.size, list)
    }

    /**
     * Every count above three falls to the four-slot branch, which binds only list[0] to list[3].
     * With five satellites, for example, the fifth appears only in the RecyclerView list. A count
     * of one takes a separate path through bindDevice2 and slot 2.
     */
    private fun showDevicesByCount(size: Int, list: List<SatelliteDetailsBean>) {
        when (size) {
            1 -> {
                device2Layout.visibility = View.VISIBLE
                satellite2Text.visibility = View.VISIBLE
                bindDevice2(list[0])
            }

            2 -> {
                showTwoDeviceViews()
                bindTwoDeviceViews(list)
            }

            3 -> {
                showThreeDeviceViews()
                bindThreeDeviceViews(list)
            }

            else -> {
                showFourDeviceViews()
                bindFourDeviceViews(list)
            }
        }
    }

    /**
     * Returns a new list with the root converted to a SatelliteDetailsBean at index 0, followed by
     * the satellites, so two satellites give [root, s1, s2]. The input list is copied, not
     * changed. Fields not assigned below, such as meshHealth, rssi, band and currentChannels, keep
     * whatever SatelliteDetailsBean() sets.
     */
    private fun buildSatelliteListWithRoot(
        satellites: List<SatelliteDetailsBean>,
        root: RootInfoBean
    ): List<SatelliteDetailsBean> {

        val finalList = ArrayList(satellites)
        val rootAsSatellite = SatelliteDetailsBean()
        rootAsSatellite.deviceId = root.deviceId
        rootAsSatellite.serialNo = root.serialNo
        rootAsSatellite.deviceStatus = root.deviceStatus
        rootAsSatellite.model = root.model
        rootAsSatellite.name = root.name
        rootAsSatellite.deviceType = root.deviceType
        rootAsSatellite.wlan0Channel = root.wlan0Channel
        rootAsSatellite.wlan1Channel = root.wlan1Channel
        rootAsSatellite.wlan2Channel = root.wlan2Channel
        rootAsSatellite.wlan2SixChannel = root.wlan2SixChannel
        rootAsSatellite.totalConnectedClients = root.totalConnectedClients
        // onSuccessMeshNetwork relies on the root sitting at index 0 for the root channel string
        // and the root popup.
        finalList.add(0, rootAsSatellite)
        return finalList
    }

    /**
     * Maps list[0] to list[3] onto slots 1, 3, 4 and 6, in that order, for names, counts,
     * highlight, channel popups, health and count clicks. It needs at least four elements.
     */
    private fun bindFourDeviceViews(list: List<SatelliteDetailsBean>) {
        val d1 = list[0]
        val d2 = list[1]
        val d3 = list[2]
        val d4 = list[3]
        setFourDeviceTexts(
            d1.name, d2.name, d3.name, d4.name,
            d1.totalConnectedClients, d2.totalConnectedClients, d3.totalConnectedClients, d4.totalConnectedClients
        )
        highlightSelectedDevice(d1, device1Card, device1Image)
        highlightSelectedDevice(d2, device3Card, device3Image)
        highlightSelectedDevice(d3, device4Card, device4Image)
        highlightSelectedDevice(d4, device6Card, device6Image)
        device1Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d1), d1, false)
        }
        device3Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d2), d2, false)
        }
        device4Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d3), d3, false)
        }
        device6Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d4), d4, false)
        }
        updateSignalHealth(d1, d1.meshHealth, health1Icon, health1Text)
        updateSignalHealth(d2, d2.meshHealth, health3Icon, health3Text)
        updateSignalHealth(d3, d3.meshHealth, health4Icon, health4Text)
        updateSignalHealth(d4, d4.meshHealth, health6Icon, health6Text)
        // Each paint is colored by that satellite's health, and its position matches the view at
        // the same position in addLineView. Positions 5 and 6 have null views but still need a
        // non-null Paint, so h1 fills them.
        val h1 = createLinePaint(d1.meshHealth)
        val h2 = createLinePaint(d2.meshHealth)
        val h3 = createLinePaint(d3.meshHealth)
        val h4 = createLinePaint(d4.meshHealth)
        val h5 = h1
        val h6 = h1
        addLineView(
            h1, h2, h3, h4, h5, h6,
            device1Layout, device3Layout, device4Layout, device6Layout,
            null, null
        )
        bindFourCountClicks(d1, d2, d3, d4)
    }

    /**
     * Maps list[0] to list[2] onto slots 1, 3 and 5. It needs at least three elements.
     */
    private fun bindThreeDeviceViews(list: List<SatelliteDetailsBean>) {
        val d1 = list[0]
        val d2 = list[1]
        val d3 = list[2]

        setThreeDeviceTexts(
            d1.name,
            d2.name,
            d3.name,
            d1.totalConnectedClients,
            d2.totalConnectedClients,
            d3.totalConnectedClients
        )
        highlightSelectedDevice(d1, device1Card, device1Image)
        highlightSelectedDevice(d2, device3Card, device3Image)
        highlightSelectedDevice(d3, device5Card, device5Image)
        device1Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d1), d1, false)
        }

        device3Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d2), d2, false)
        }

        device5Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d3), d3, false)
        }
        updateSignalHealth(d1, d1.meshHealth, health1Icon, health1Text)
        updateSignalHealth(d2, d2.meshHealth, health3Icon, health3Text)
        updateSignalHealth(d3, d3.meshHealth, health5Icon, health5Text)
        val h1 = createLinePaint(d1.meshHealth)
        val h2 = createLinePaint(d2.meshHealth)
        // Positions 3 to 5 get null views, so h1 only fills the parameters. The third satellite's
        // paint goes to position 6 because device5Layout is passed as the sixth view.
        val h3 = h1
        val h4 = h1
        val h5 = h1
        val h6 = createLinePaint(d3.meshHealth)
        addLineView(
            h1, h2, h3, h4, h5, h6,
            device1Layout, device3Layout, null, null, null, device5Layout
        )
        bindThreeCountClicks(d1, d2, d3)
    }

    /**
     * Maps list[0] and list[1] onto slots 1 and 6. The second satellite's paint sits at position
     * 4, where device6Layout is passed.
     */
    private fun bindTwoDeviceViews(list: List<SatelliteDetailsBean>) {
        val d1 = list[0]
        val d2 = list[1]
        setTwoDeviceTexts(d1.name, d2.name, d1.totalConnectedClients, d2.totalConnectedClients)
        highlightSelectedDevice(d1, device1Card, device1Image)
        highlightSelectedDevice(d2, device6Card, device6Image)
        device1Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d1), d1, false)
        }
        device6Card.setOnClickListener {
            showChannelPopup(getChannelInfo(d2), d2, false)
        }
        updateSignalHealth(d1, d1.meshHealth, health1Icon, health1Text)
        updateSignalHealth(d2, d2.meshHealth, health6Icon, health6Text)
        val h1 = createLinePaint(d1.meshHealth)
        val h2 = h1
        val h3 = h1
        val h4 = createLinePaint(d2.meshHealth)
        val h5 = h1
        val h6 = h1
        addLineView(
            h1, h2, h3, h4, h5, h6,
            device1Layout, null, null, device6Layout, null, null
        )
        bindTwoCountClicks(d1, d2)
    }

    /**
     * Sets each count tap to open the client list for the node in that slot, using its serialNo
     * and deviceId.
     */
    private fun bindFourCountClicks(
        d1: SatelliteDetailsBean,
        d2: SatelliteDetailsBean,
        d3: SatelliteDetailsBean,
        d4: SatelliteDetailsBean
    ) {
        count1Text.setOnClickListener {
            openClientsList(d1.serialNo, d1.deviceId)
        }
        count3Text.setOnClickListener {
            openClientsList(d2.serialNo, d2.deviceId)
        }
        count4Text.setOnClickListener {
            openClientsList(d3.serialNo, d3.deviceId)
        }
        count6Text.setOnClickListener {
            openClientsList(d4.serialNo, d4.deviceId)
        }
    }

    private fun bindThreeCountClicks(
        d1: SatelliteDetailsBean,
        d2: SatelliteDetailsBean,
        d3: SatelliteDetailsBean
    ) {
        count1Text.setOnClickListener {
            openClientsList(d1.serialNo, d1.deviceId)
        }
        count3Text.setOnClickListener {
            openClientsList(d2.serialNo, d2.deviceId)
        }
        count5Text.setOnClickListener {
            openClientsList(d3.serialNo, d3.deviceId)
        }
    }

    private fun bindTwoCountClicks(d1: SatelliteDetailsBean, d2: SatelliteDetailsBean) {
        count1Text.setOnClickListener {
            openClientsList(d1.serialNo, d1.deviceId)
        }
        count6Text.setOnClickListener {
            openClientsList(d2.serialNo, d2.deviceId)
        }
    }

    /**
     * Marks only the node whose serial equals serialNo, with the selected background and a white
     * satellite icon. Cards that don't match are left untouched.
     */
    private fun highlightSelectedDevice(
        d: SatelliteDetailsBean,
        card: LinearLayout,
        icon: ImageView
    ) {
        if (d.serialNo == serialNo) {
            card.setBackgroundResource(R.drawable.selected_mesh_ap)
            icon.setImageResource(R.drawable.satellite_white_icon)
        }
    }

    /**
     * The single-satellite case in slot 2. Only the fifth view position is filled, with
     * device2Layout, so every paint is h2 and the other positions only satisfy the non-null
     * parameters.
     */
    private fun bindDevice2(sat: SatelliteDetailsBean) {
        highlightSelectedDevice(sat, device2Card, device2Image)
        device2Card.setOnClickListener {
            showChannelPopup(getChannelInfo(sat), sat, false)
        }
        count2Text.visibility = View.VISIBLE
        name2Text.text = sat.name
        count2Text.text = sat.totalConnectedClients
        count2Text.setOnClickListener {
            openClientsList(sat.serialNo, sat.deviceId)
        }
        val h2 = createLinePaint(sat.meshHealth)
        updateSignalHealth(sat, sat.meshHealth, health2Icon, health2Text)
        val h1 = h2
        val h3 = h2
        val h4 = h2
        val h5 = h2
        val h6 = h2
        addLineView(
            h1, h2, h3, h4, h5, h6,
            null, null, null, null, device2Layout, null
        )
    }

    /**
     * Names go to slots 1, 3, 4 and 6 in order. A null name keeps the old text, and a null count
     * leaves its view's visibility and text unchanged.
     */
    private fun setFourDeviceTexts(
        n1: String?, n2: String?, n3: String?, n4: String?,
        c1: String?, c2: String?, c3: String?, c4: String?
    ) {
        n1?.let { name1Text.text = it }
        n2?.let { name3Text.text = it }
        n3?.let { name4Text.text = it }
        n4?.let { name6Text.text = it }
        c1?.let {
            count1Text.visibility = View.VISIBLE
            count1Text.text = it
        }
        c2?.let {
            count3Text.visibility = View.VISIBLE
            count3Text.text = it
        }
        c3?.let {
            count4Text.visibility = View.VISIBLE
            count4Text.text = it
        }
        c4?.let {
            count6Text.visibility = View.VISIBLE
            count6Text.text = it
        }

    }

    /**
     * Same rules as setFourDeviceTexts, applied to slots 1, 3 and 5.
     */
    private fun setThreeDeviceTexts(
        n1: String?,
        n2: String?,
        n3: String?,
        c1: String?,
        c2: String?,
        c3: String?
    ) {
        n1?.let { name1Text.text = it }
        n2?.let { name3Text.text = it }
        n3?.let { name5Text.text = it }
        c1?.let {
            count1Text.visibility = View.VISIBLE
            count1Text.text = it
        }
        c2?.let {
            count3Text.visibility = View.VISIBLE
            count3Text.text = it
        }
        c3?.let {
            count5Text.visibility = View.VISIBLE
            count5Text.text = it
        }
    }

    /**
     * Same rules as setFourDeviceTexts, applied to slots 1 and 6.
     */
    private fun setTwoDeviceTexts(n1: String?, n2: String?, c1: String?, c2: String?) {
        n1?.let { name1Text.text = it }
        n2?.let { name6Text.text = it }
        c1?.let {
            count1Text.visibility = View.VISIBLE
            count1Text.text = it
        }
        c2?.let {
            count6Text.visibility = View.VISIBLE
            count6Text.text = it
        }
    }


    /**
     * Does nothing once the fragment has no activity, because LineView is built with
     * requireActivity(). device7Layout, the root slot, is always passed between v2 and v3, while
     * v1 to v6 may be null for unused positions.
     */
    private fun addLineView(
        h1: Paint, h2: Paint, h3: Paint, h4: Paint,
        h5: Paint, h6: Paint,
        v1: View?, v2: View?, v3: View?, v4: View?,
        v5: View?, v6: View?
    ) {
        if (activity != null) {
            val lineView = LineView(
                requireActivity(), h1, h2, h3, h4,
                h5, h6, v1, v2, device7Layout,
                v3, v4, v5, v6
            )
            lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            lineViewLayout.addView(lineView)
        }
    }

    /**
     * The dialog title is the node name, with the root string in parentheses when isRoot is set;
     * the message is the prebuilt channel text. Example: tapping the root slot on a satellite's
     * screen gives isRoot true and isOtherDevice true, so the button reads root_dashBoard. Tapping
     * the screen's own device gives an empty button label.
     */
    private fun showChannelPopup(text: String, sat: SatelliteDetailsBean, isRoot: Boolean) {

        // Check if other satellite or not
        val isOtherDevice =
            sat.serialNo != serialNo

        // Device name
        var deviceName = sat.name
        // The local deviceName shadows the field, so the header subheading is unaffected.
        if (isRoot) {
            deviceName = "$deviceName(${activity?.getString(R.string.root)})"
        }
        if (activity != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                deviceName,
                text,
                getDashboardTitle(isRoot, isOtherDevice),
                InstantMeshNetworkChannelInfoClickListener(
                    sat,
                    this
                ),
                true
            )
        }
    }

    /**
     * Health codes "1" to "4" map to the excellent, good, fair and poor strings with the rssi
     * appended. For example, "3" with rssi -72 gives the fair string plus " (-72 dBm)". Both views
     * are made visible first, so an unknown code leaves them visible with their earlier content.
     */
    private fun updateSignalHealth(
        sat: SatelliteDetailsBean,
        meshHealth: String,
        icon: ImageView,
        text: TextView
    ) {
        icon.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        var title: String
        when (meshHealth) {
            "1" -> {
                // Each branch needs the activity for getString and for the drawable lookup through
                // requireActivity().
                if (activity != null) {
                    title = getString(R.string.excellent) + " (${sat.rssi} dBm)"
                    val icon1 = ContextCompat.getDrawable(
                        requireActivity().baseContext,
                        R.drawable.wifisignalexcellent
                    )
                    setSignalIconAndText(
                        title,
                        icon1!!,
                        icon,
                        text
                    )
                }
            }

            "2" -> {
                if (activity != null) {
                    title = getString(R.string.good) + " (${sat.rssi} dBm)"
                    val icon2 = ContextCompat.getDrawable(
                        requireActivity().baseContext,
                        R.drawable.wifisignalgood
                    )
                    setSignalIconAndText(
                        title,
                        icon2!!,
                        icon,
                        text
                    )
                }
            }

            "3" -> {
                if (activity != null) {
                    title = getString(R.string.fair) + " (${sat.rssi} dBm)"
                    val icon3 = ContextCompat.getDrawable(
                        requireActivity().baseContext,
                        R.drawable.wifisignalfair
                    )
                    setSignalIconAndText(
                        title,
                        icon3!!,
                        icon,
                        text
                    )
                }
            }

            "4" -> {
                if (activity != null) {
                    title = getString(R.string.poor) + " (${sat.rssi} dBm)"
                    val icon4 = ContextCompat.getDrawable(
                        requireActivity().baseContext,
                        R.drawable.wifisignalpoor
                    )
                    setSignalIconAndText(
                        title,
                        icon4!!,
                        icon,
                        text
                    )
                }
            }

            else -> {}
        }
    }

    private fun setSignalIconAndText(
        title: String,
        drawable: Drawable,
        icon: ImageView,
        text: TextView
    ) {
        icon.setImageDrawable(drawable)
        text.text = title
    }

    /**
     * Builds a stroke paint 10 px wide with anti-aliasing, colored green, azure, orange or red for
     * health "1" to "4". Any other code, or a missing activity, keeps Paint's default color.
     */
    private fun createLinePaint(meshHealth: String): Paint {
        val paint = Paint()
        paint.strokeWidth = 10f
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        if (activity != null) {
            when (meshHealth) {
                "1" -> paint.color = ContextCompat.getColor(
                    requireActivity().baseContext,
                    R.color.green_tunnel_status
                )

                "2" -> paint.color =
                    ContextCompat.getColor(requireActivity().baseContext, R.color.azure_three)

                "3" -> paint.color = ContextCompat.getColor(
                    requireActivity().baseContext,
                    R.color.orange_tunnel_status
                )

                "4" -> paint.color =
                    ContextCompat.getColor(requireActivity().baseContext, R.color.red_tunnel_status)
            }
        }
        return paint
    }

    /**
     * Fills R.string.ghz_ch with the band text and the current channel. Models in the listed set
     * get their band text from getWAXBand, and all others from getBand. The same model list
     * appears in onSuccessMeshNetwork and showMeshNetworkPopUp, so a change to it has to be made
     * in all three places.
     */
    private fun getChannelInfo(sat: SatelliteDetailsBean): String {
        val channel = sat.currentChannels
        val channelInfo: String

        if (sat.model == "WAX610" || sat.model == "WAX610W" || sat.model == "WAX605" || sat.model == "WAX610E" || sat.model == "WAX610Y" || sat.model == "WAX608Y" || sat.model == "WAX615" || sat.model == "WAX618" || sat.model == "WAX625" || sat.model == "WAX628") {
            channelInfo = String.format(
                resources.getString(R.string.ghz_ch),
                instantMeshVM.getWAXBand(sat.band),
                channel
            )
        } else {
            channelInfo = String.format(
                resources.getString(R.string.ghz_ch),
                instantMeshVM.getBand(sat.band),
                channel
            )
        }
        return channelInfo
    }

    /**
     * Gives an empty string for the screen's own device. For another device it gives
     * root_dashBoard when that device is the root, and satellite_dashBoard otherwise.
     */
    private fun getDashboardTitle(isRoot: Boolean, isOtherDevice: Boolean): String {
        return if (isOtherDevice) {
            if (isRoot) {
                resources.getString(R.string.root_dashBoard)
            } else {
                resources.getString(R.string.satellite_dashBoard)
            }
        } else {
            ""
        }
    }

    /**
     * Fills slot 7 with the root, highlighting it with the root icon and a white name when it is
     * the screen's own device. It runs even in the day-zero case, and with an empty RootInfoBean
     * when the response had no root.
     */
    private fun bindRootDevice(root: RootInfoBean) {
        val isCurrentRoot = (root.serialNo == serialNo)
        if (isCurrentRoot) {
            device7Layout.setBackgroundResource(R.drawable.selected_mesh_ap)
            device7Image.setImageResource(R.drawable.root_icon_white)
            // The color lookup goes through requireContext(), so it is skipped once the fragment
            // is detached.
            if(context != null) {
                name7Text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))}
        }

        name7Text.text = root.name
        count7Text.visibility = View.VISIBLE
        count7Text.text = root.totalConnectedClients
        count7Text.setOnClickListener {
            openClientsList(root.serialNo, root.deviceId)
        }
    }

    /**
     * Copies arguments into fields. Each key is taken only when present, and string keys also only
     * when non-null; otherwise the field keeps its default. ApType is read with the generic get()
     * and toString(), so a numeric extra becomes text such as "2", matching the string cases in
     * showDayZeroMessage.
     */
    private fun getBundleData() {

        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("serialNo") && bundle.getString("serialNo") != null) {
                serialNo = bundle.getString("serialNo").toString()
            }
            if (bundle.containsKey("deviceName") && bundle.getString("deviceName") != null) {
                deviceName = bundle.getString("deviceName").toString()
            }
            if (bundle.containsKey("ApType")){
                apType = bundle.get("ApType").toString()
            }
            if (bundle.containsKey("device_status")) {
                isExtender = bundle.getBoolean("device_status")
            }
            if (bundle.containsKey("device_model") && bundle.getString("device_model") != null) {
                deviceModel = bundle.getString("device_model").toString()
            }
            if (bundle.containsKey("device_id") && bundle.getString("device_id") != null) {
                deviceId = bundle.getString("device_id").toString()
            }
        }
    }

    /**
     * Registers this fragment with the view model before the request starts, then binds every
     * view. loadMeshInfo is called last so the views are assigned before any result is handled.
     */
    private fun initViews() {
        // this is called to register the navigator.
        instantMeshVM.setNavigator(this)

        meshConfigIcon = rootView.findViewById(R.id.ivMeshConfig)
        meshLinkIcon = rootView.findViewById(R.id.ivMeshLink)

        // Layouts
        graphLayout = rootView.findViewById(R.id.llGraphParent)
        listLayout = rootView.findViewById(R.id.llListParent)
        dayZeroLayout = rootView.findViewById(R.id.llMeshDayZero)
        dayZeroText = rootView.findViewById(R.id.tvDayZeroMsg)
        device1Layout = rootView.findViewById(R.id.mLlDevice1)
        device2Layout = rootView.findViewById(R.id.mLlDevice2)
        device3Layout = rootView.findViewById(R.id.mLlDevice3)
        device4Layout = rootView.findViewById(R.id.mLlDevice4)
        device5Layout = rootView.findViewById(R.id.mLlDevice5)
        device6Layout = rootView.findViewById(R.id.mLlDevice6)
        device7Layout = rootView.findViewById(R.id.mLlDevice7)

        // Satellite TExts
        satellite1Text = rootView.findViewById(R.id.tvSatellite1)
        satellite2Text = rootView.findViewById(R.id.tvSatellite2)
        satellite3Text = rootView.findViewById(R.id.tvSatellite3)
        satellite4Text = rootView.findViewById(R.id.tvSatellite4)
        satellite5Text = rootView.findViewById(R.id.tvSatellite5)
        satellite6Text = rootView.findViewById(R.id.tvSatellite6)

        // Name text
        name1Text = rootView.findViewById(R.id.tvNameDevice1)
        name2Text = rootView.findViewById(R.id.tvNameDevice2)
        name3Text = rootView.findViewById(R.id.tvNameDevice3)
        name4Text = rootView.findViewById(R.id.tvNameDevice4)
        name5Text = rootView.findViewById(R.id.tvNameDevice5)
        name6Text = rootView.findViewById(R.id.tvNameDevice6)
        name7Text = rootView.findViewById(R.id.tvNameDevice7)

        // Clients count text
        count1Text = rootView.findViewById(R.id.tvCountDevice1)
        count2Text = rootView.findViewById(R.id.tvCountDevice2)
        count3Text = rootView.findViewById(R.id.tvCountDevice3)
        count4Text = rootView.findViewById(R.id.tvCountDevice4)
        count5Text = rootView.findViewById(R.id.tvCountDevice5)
        count6Text = rootView.findViewById(R.id.tvCountDevice6)
        count7Text = rootView.findViewById(R.id.tvCountDevice7)

        // Health Imageviews
        health1Icon = rootView.findViewById(R.id.imgHealthDevice1)
        health2Icon = rootView.findViewById(R.id.imgHealthDevice2)
        health3Icon = rootView.findViewById(R.id.imgHealthDevice3)
        health4Icon = rootView.findViewById(R.id.imgHealthDevice4)
        health5Icon = rootView.findViewById(R.id.imgHealthDevice5)
        health6Icon = rootView.findViewById(R.id.imgHealthDevice6)

        // Health text
        health1Text = rootView.findViewById(R.id.tvHealthDevice1)
        health2Text = rootView.findViewById(R.id.tvHealthDevice2)
        health3Text = rootView.findViewById(R.id.tvHealthDevice3)
        health4Text = rootView.findViewById(R.id.tvHealthDevice4)
        health5Text = rootView.findViewById(R.id.tvHealthDevice5)
        health6Text = rootView.findViewById(R.id.tvHealthDevice6)

        device1Card = rootView.findViewById(R.id.mDevice1)
        device2Card = rootView.findViewById(R.id.mDevice2)
        device3Card = rootView.findViewById(R.id.mDevice3)
        device4Card = rootView.findViewById(R.id.mDevice4)
        device5Card = rootView.findViewById(R.id.mDevice5)
        device6Card = rootView.findViewById(R.id.mDevice6)

        device1Image = rootView.findViewById(R.id.mIvDevice1)
        device2Image = rootView.findViewById(R.id.mIvDevice2)
        device3Image = rootView.findViewById(R.id.mIvDevice3)
        device4Image = rootView.findViewById(R.id.mIvDevice4)
        device5Image = rootView.findViewById(R.id.mIvDevice5)
        device6Image = rootView.findViewById(R.id.mIvDevice6)
        device7Image = rootView.findViewById(R.id.mIvDevice7)

        meshListView = rootView.findViewById(R.id.meshListView)
        lineViewLayout = rootView.findViewById(R.id.llLineView)

        // isExtender was already set by getBundleData, which onViewCreated calls first.
        if (isExtender) {
            meshConfigIcon.visibility = View.GONE
        }
        loadMeshInfo()
    }

    /**
     * The toggle icon starts as mesh_list_active to match the graph shown at first. The header
     * also sets a back icon on the left, a help icon on the right, the topology title and the
     * deviceName subheading.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleWithMultiIconHeaderView(
            null,
            rootView, false, R.drawable.mesh_list_active, createHeaderListener()
        )
        HeaderViewManager.getInstance()
            .setHeading(true, resources.getString(R.string.mesh_topology))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * When online, starts the mesh request for deviceId behind a please-wait dialog. When offline,
     * it shows the no-internet popup and no slot binding happens.
     */
    private fun loadMeshInfo() {
        if (activity != null) {
            if (NetgearUtils.isOnline(activity)) {
                showHideProgressDialog(getString(R.string.please_wait), 0)
                instantMeshVM.callGetMeshNetworkInfo(deviceId)
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        }
    }

    /**
     * The left view goes back unless the activity is finishing. The right help icon opens the mesh
     * explanation popup, not the support page.
     */
    private fun createHeaderListener(): HeaderViewMultiClickListener {
        return object : HeaderViewMultiClickListener {
            override fun onClickOfHeaderLeftView() {
                activity?.let {
                    if (!it.isFinishing) {
                        it.onBackPressed()
                    }
                }
            }

            override fun onClickOfHeaderRightView() {
                showMeshNetworkPopUp()
            }

            /**
             * Toggle trace: starting with isGraphShown false and the graph visible, a tap sets it
             * true, shows the list and switches the icon to mesh_graph_active. The next tap
             * reverses all three.
             */
            override fun onClickOfHeaderLeftToRightView(view: ImageView?) {
                if (isGraphShown) {
                    isGraphShown = false
                    view?.setImageResource(R.drawable.mesh_list_active)
                    graphLayout.visibility = View.VISIBLE
                    listLayout.visibility = View.GONE
                } else {
                    isGraphShown = true
                    view?.setImageResource(R.drawable.mesh_graph_active)
                    graphLayout.visibility = View.GONE
                    listLayout.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Must run after initViews, which assigns both icons; onClick then dispatches on their ids.
     */
    private fun registerClickListeners() {
        meshConfigIcon.setOnClickListener(this)
        meshLinkIcon.setOnClickListener(this)
    }


    /**
     * Hides the graph and list and shows the day-zero layout. apType "1" shows the root message,
     * "2" shows the extender or satellite message depending on isExtender, and "3" shows the
     * disabled message. Any other code leaves the text unchanged.
     */
    private fun showDayZeroMessage() {
        HeaderViewManager.getInstance().manageLeftToRightImage(0)
        graphLayout.visibility = View.GONE
        listLayout.visibility = View.GONE
        dayZeroLayout.visibility = View.VISIBLE
        when (apType) {
            "1" -> {
                dayZeroText.text = getString(R.string.mesh_root_day_zero_msg)
            }

            "2" -> {
                if (isExtender) {
                    dayZeroText.text = getString(R.string.this_is_mesh_capable_extender)
                } else {
                    dayZeroText.text = getString(R.string.mesh_satellite_day_zero_msg)
                }


            }

            "3" -> {
                dayZeroText.text = getString(R.string.mesh_disable_day_zero_msg)
            }

        }
    }

    /**
     * rootInfo stays an empty bean until a response with a root arrives, and support6GHz stays
     * empty until a response with satellites arrives. This screen can therefore receive either
     * default.
     */
    private fun openAdvanceMeshConfig() {
        if (activity != null) {
            val intent = Intent(activity, AdvanceMeshConfig::class.java)
            intent.putExtra("serialNo", serialNo)
            intent.putExtra("ApType", apType)
            intent.putExtra("device_model", deviceModel)
            // Passing the bean through putExtra means RootInfoBean matches one of the Intent's
            // Serializable or Parcelable overloads.
            intent.putExtra("rootDetails", rootInfo)
            intent.putExtra("6GHz", support6GHz)
            intent.putExtra("device_id", deviceId)
            startActivity(intent)
        }
    }

    /**
     * With three satellites, the root goes to slot 7, and allNodes has four entries with the root
     * first, which feed the list adapter. Only the three satellites go to bindSatellites and land
     * in slots 1, 3 and 5. With no satellites, only the root slot and the day-zero message appear.
     */
    override fun onSuccessMeshNetwork(deviceInfo: DeviceInfoBean) {
        var root = RootInfoBean()
        // A missing rootInfo leaves root as an empty bean and keeps the earlier rootInfo field.
        if (deviceInfo.rootInfo != null) {
            root = deviceInfo.rootInfo!!
            rootInfo = deviceInfo.rootInfo!!
        }
        bindRootDevice(root)
        if (deviceInfo.satelliteDetails.isNotEmpty()) {
            val satellites = deviceInfo.satelliteDetails
            val allNodes = buildSatelliteListWithRoot(satellites, root)
             support6GHz = deviceInfo.isSupported
            // allNodes[0] is the root inserted by buildSatelliteListWithRoot. Its channel parts
            // are joined with the HTML line break tag.
            val rootChannel = if (allNodes[0].model == "WAX610" || allNodes[0].model == "WAX610W" || allNodes[0].model == "WAX605" || allNodes[0].model == "WAX610E" || allNodes[0].model == "WAX610Y" || allNodes[0].model == "WAX608Y" || allNodes[0].model == "WAX615" || allNodes[0].model == "WAX618" || allNodes[0].model == "WAX625" || allNodes[0].model == "WAX628") {
                instantMeshVM.getChannelStringForRootWAX(allNodes[0], "<br/>")
            } else {
                instantMeshVM.getChannelStringForRoot(
                    allNodes[0],
                    "<br/>",
                    support6GHz
                )
            }
            // The root slot gets its popup only when satellites exist; in day zero, tapping it
            // does nothing.
            device7Layout.setOnClickListener {
                showChannelPopup(rootChannel, allNodes[0], true)
            }
            // The adapter receives serialNo to match the screen's own device, and receives this
            // fragment for row taps.
            val meshlistAdapter = MeshListAdapter(allNodes, this, serialNo, instantMeshVM,support6GHz)
            meshListView.layoutManager = LinearLayoutManager(context)
            meshListView.adapter = meshlistAdapter
            // Passes satellites rather than allNodes, so the root is not repeated in the satellite
            // slots.
            bindSatellites(satellites)
        }else {
            showDayZeroMessage()
        }
    }


    /**
     * The close and OK buttons of the mesh popup both only dismiss it.
     */
    private fun onPopupCloseClicked(dialog: Dialog, view: View) {
        dismissDialogPlaceholder(dialog)
    }

    private fun onPopupOkClicked(dialog: Dialog, view: View) {
        dismissDialogPlaceholder(dialog)
    }


    private fun dismissDialogPlaceholder(dialogPlaceholder: Dialog) {
        dialogPlaceholder.dismiss()
    }


    /**
     * Builds a title-less dialog explaining backhaul, with the text chosen by deviceModel against
     * the same model set used in getChannelInfo. It is not cancelable, so only the close or OK
     * button dismisses it.
     */
    fun showMeshNetworkPopUp() {
        if (activity != null) {
            val dialog =
                Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.mesh_network_popup)

            val backhaulTextView = dialog.findViewById<CustomTextView>(R.id.mTvBackhaul)
            val meshCloseBtn = dialog.findViewById<ImageView>(R.id.ivMeshClose)
            val meshOkBtn = dialog.findViewById<CustomButton>(R.id.mOkBtn)
            if (deviceModel == "WAX610" || deviceModel == "WAX610W" || deviceModel == "WAX605" || deviceModel == "WAX610E" || deviceModel == "WAX610Y" || deviceModel == "WAX608Y" || deviceModel == "WAX615" || deviceModel == "WAX618" || deviceModel == "WAX625" || deviceModel == "WAX628") {
                backhaulTextView.text = getString(R.string.wireless_band_over_which_extender)
            } else {
                backhaulTextView.text = getString(R.string.wireless_backhaul_is_the_wireless)
            }
            dialog.setCancelable(false)

            meshCloseBtn.setOnClickListener {
                onPopupCloseClicked(dialog, it)
            }

            meshOkBtn.setOnClickListener {
                onPopupOkClicked(dialog, it)
            }

            dialog.show()
        } else {
            // Without an activity, nothing is shown and only a log line is written.
            NetgearUtils.showLog(tag, "activity null")
        }
    }

    /**
     * Starts SupportActivity with a fixed help address under the
     * device_dashboard_help_icon_url_key extra.
     */
    private fun openSupportPage() {
        if (activity != null) {
            val intent =
                Intent(activity, SupportActivity::class.java)
            intent.putExtra(
                "device_dashboard_help_icon_url_key",
                "https://kb.vendor.example/instant-mesh-setup"
            )
            startActivity(intent)
        }
    }

    /**
     * Injection runs before anything touches instantMeshVM or dataManager. rootView is kept
     * because initViews looks up every view from it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /* add the AndroidSupportInjection to inject all the dependency */
        AndroidSupportInjection.inject(this)
        rootView = inflater.inflate(R.layout.instant_mesh_network, container, false)
        return rootView
    }

    /**
     * Part of MeshNavigator; this screen takes no action on it.
     */
    override fun getMeshSupportInfo(
        isSupport: Boolean,
        isMeshNetworkSupport: Boolean,
        deviceList: java.util.ArrayList<DiscoveredDeviceModel>,
        deviceInfo: MeshInfoResponse.DeviceInfoBean?
    ) {
    }

    /**
     * getBundleData must run first, because initViews reads isExtender and deviceId and
     * manageHeaderView reads deviceName. registerClickListeners must come after initViews has
     * assigned the icons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetgearUtils.statusBarColor(activity, true)
        getBundleData()
        initViews()
        manageHeaderView()
        registerClickListeners()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivMeshConfig -> {
                openAdvanceMeshConfig()
            }

            R.id.ivMeshLink -> {
                openSupportPage()
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The parameters shadow the serialNo field, so the clicked node's values are sent rather than
     * the screen's own. The "deviceLevel" extra uses the same text as both key and value.
     */
    private fun openClientsList(serialNo: String, deviceId: String) {
        if (activity != null) {
            val intent = Intent(activity, ClientsListScreen::class.java)
            intent.putExtra("serialNo", serialNo)
            intent.putExtra("deviceLevel", "deviceLevel")
            intent.putExtra("deviceId",deviceId)
            startActivity(intent)
        }
    }

    /**
     * A blank message is replaced by the generic error string for display. The click listener
     * still receives the original failureMessage, which may be empty.
     */
    override fun onFailureMeshNetwork(failureMessage: String) {
        if (activity != null) {
            var errorMessage = failureMessage
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = requireActivity().getString(R.string.some_error_occurred)
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                "",
                errorMessage,
                requireActivity().resources.getString(R.string.ok),
                InstantMeshNetworkOnFailureClickListener(failureMessage, this),
                false
            )
        }
    }

    /**
     * Handles a tap on a list row by building the APInfo arguments from that node, plus the
     * network id from dataManager. It then pushes APInfo onto the "tab_device_bar" tab through the
     * MainDashBoard instance.
     */
    override fun onItemListClick(satellite: SatelliteDetailsBean) {
        val dstBundle = Bundle()
        dstBundle.putString("deviceType", satellite.deviceType)
        dstBundle.putString("serialNo", satellite.serialNo)
        dstBundle.putString("device_id", satellite.deviceId)
        dstBundle.putString("model_number", satellite.model)
        dstBundle.putString("deviceName", satellite.name)
        dstBundle.putString("network_id", dataManager.networkID)
        dstBundle.putString("device_status", satellite.deviceStatus)
        val apInfo: Fragment = APInfo()
        apInfo.arguments = dstBundle
        MainDashBoard.getInstance()
            .pushFragments("tab_device_bar",
                apInfo,
                true
            )
    }


}

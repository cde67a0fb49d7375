/*
 * Shows one AirBridge group's devices from a DetailsBean passed in the launching Intent, in three
 * switchable views: a Google Map, a fixed topology graph with up to seven slots, and a
 * RecyclerView list. onCreate reads the extras, builds the header and requests the map. All device
 * drawing happens in onMapReady, which places the master and satellite markers with
 * signal-coloured lines, fills the list adapter and then lays out the graph. The master takes
 * graph slot 7, and the satellite count (one to four) picks which of slots 1 to 6 are used.
 * currentSerialNo marks the device this screen was opened for, and hasUnlocatedDevice, set while
 * plotting, decides whether the map view also shows the error layout.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.HeaderViewMultiClickListener
import com.android.netgeargenie.utils.LineView
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.AirBridgeActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Acts as the map-ready callback and the info-window click listener, and implements the
 * device-list listener. Every graph slot tap goes through onClickAbGroupDeviceListener.
 */
class AbGroupDevices : BaseActivity(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener,
    ABGroupDeviceListAdapter.AbGroupDeviceListener {

    /**
     * Injected by AndroidInjection.inject in onCreate, and read only in manageHeaderView for the
     * sub-heading network name.
     */
    @Inject
    lateinit var dataManager: DataManager
    /**
     * Assigned only in onMapReady, so plotSatellites and any other map use must run after the map
     * callback, or the lateinit access throws.
     */
    private lateinit var map: GoogleMap
    private lateinit var deviceListView: RecyclerView
    /**
     * Group details from the "airBridge" extra. It stays null when that extra is absent or is not
     * a DetailsBean, and then onMapReady draws nothing.
     */
    private var details: GetSingleABGroupResponse.DetailsBean? = null

    /**
     * Serial number of the device this screen was opened for, and empty when the "serialNo" extra
     * is absent. Each device's serialNo is compared with it to pick the root icon, to highlight a
     * slot and to decide whether a tap navigates.
     */
    private var currentSerialNo: String = ""
    /**
     * Group name taken from details and shown as the header heading, so it must be set before
     * manageHeaderView runs.
     */
    private var groupName: String = ""
    /**
     * Flips on each tap of the header multi-icon. It starts true, matching the graph icon that
     * manageHeaderView sets first.
     */
    private var isGraphView = true
    /**
     * Set by onMapReady or plotSatellites when the master or a satellite lacks coordinates and is
     * drawn at defaultLatLng instead. onClickOfHeaderRightView reads it to decide whether
     * errorLayout appears with the map.
     */
    private var hasUnlocatedDevice = false

    // Fallback position for devices without coordinates
    private val defaultLatLng = LatLng(37.394567, -121.925412)

    /**
     * Error banner that appears with the map only when hasUnlocatedDevice is true. The graph/list
     * toggle hides it again.
     */
    private lateinit var errorLayout: LinearLayout
    private lateinit var mapLayout: LinearLayout
    private lateinit var graphLayout: LinearLayout
    private lateinit var listLayout: LinearLayout
    /**
     * The numbered views below belong to fixed graph slots, and the digit is the slot. For
     * example, healthText3, nameText3, device3Layout, deviceImage3, linkLayout3 and satelliteText3
     * all describe the device drawn in slot 3. Slot 7, the master, has only an image, a link
     * layout and a name.
     */
    private lateinit var healthText1: CustomTextView
    private lateinit var healthText2: CustomTextView
    private lateinit var healthText3: CustomTextView
    private lateinit var healthText4: CustomTextView
    private lateinit var healthText5: CustomTextView
    private lateinit var healthText6: CustomTextView
    private lateinit var nameText1: CustomTextView
    private lateinit var nameText2: CustomTextView
    private lateinit var nameText3: CustomTextView
    private lateinit var nameText4: CustomTextView
    private lateinit var nameText5: CustomTextView
    private lateinit var nameText6: CustomTextView
    private lateinit var healthImage1: ImageView
    private lateinit var healthImage2: ImageView
    private lateinit var healthImage3: ImageView
    private lateinit var healthImage4: ImageView
    private lateinit var healthImage5: ImageView
    private lateinit var healthImage6: ImageView
    private lateinit var device1Layout: LinearLayout
    private lateinit var device2Layout: LinearLayout
    private lateinit var device3Layout: LinearLayout
    private lateinit var device4Layout: LinearLayout
    private lateinit var device5Layout: LinearLayout
    private lateinit var device6Layout: LinearLayout
    private lateinit var deviceImage1: ImageView
    private lateinit var deviceImage2: ImageView
    private lateinit var deviceImage3: ImageView
    private lateinit var deviceImage4: ImageView
    private lateinit var deviceImage5: ImageView
    private lateinit var deviceImage6: ImageView
    private lateinit var linkLayout1: LinearLayout
    private lateinit var linkLayout2: LinearLayout
    private lateinit var linkLayout3: LinearLayout
    private lateinit var linkLayout4: LinearLayout
    private lateinit var linkLayout5: LinearLayout
    private lateinit var linkLayout6: LinearLayout
    /**
     * Container that receives the LineView drawn between the slot link layouts. Each addLineView
     * call appends one more child to it.
     */
    private lateinit var lineViewLayout: LinearLayout
    /**
     * satelliteTextN is hidden when slot N is filled with a device. Unused slots keep the
     * visibility the layout gives them.
     */
    private lateinit var satelliteText1: CustomTextView
    private lateinit var satelliteText2: CustomTextView
    private lateinit var satelliteText3: CustomTextView
    private lateinit var satelliteText4: CustomTextView
    private lateinit var satelliteText5: CustomTextView
    private lateinit var satelliteText6: CustomTextView
    private lateinit var deviceImage7: ImageView
    private lateinit var linkLayout7: LinearLayout
    private lateinit var nameText7: CustomTextView

    /**
     * The order matters. Injection comes before super.onCreate so dataManager exists, and views
     * are bound before anything touches them. getIntentData runs before manageHeaderView because
     * the heading reads groupName. Device drawing waits for onMapReady, which getMapAsync triggers
     * after details and currentSerialNo are already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ab_group_devices)
        initView()
        getIntentData()
        manageHeaderView()
        // The cast assumes the layout holds a SupportMapFragment with id map. Any other fragment
        // type throws ClassCastException here.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Reads both optional extras. An absent extra leaves its field at the default value.
     */
    private fun getIntentData() {
        if (intent.hasExtra("airBridge")) {
            // The safe cast yields null, rather than throwing, when the extra holds another type.
            details = intent.getSerializableExtra("airBridge") as? GetSingleABGroupResponse.DetailsBean
            details?.let {
                groupName = it.grpName
            }
        }

        if (intent.hasExtra("serialNo")) {
            // getStringExtra can return null even when the key exists, and toString then stores
            // the four-character text null.
            currentSerialNo = intent.getStringExtra("serialNo").toString()
        }
    }

    /**
     * Binds every graph, list and map container once. All later methods use these lateinit fields,
     * so initView must run before any of them.
     */
    private fun initView() {
        deviceListView = findViewById(R.id.abDeviceListView)
        errorLayout = findViewById(R.id.llError)
        mapLayout = findViewById(R.id.llGoogleMap)
        graphLayout = findViewById(R.id.llGraphParent)
        listLayout = findViewById(R.id.llListParent)
        healthImage1 = findViewById(R.id.imgHealthDevice1)
        healthImage2 = findViewById(R.id.imgHealthDevice2)
        healthImage3 = findViewById(R.id.imgHealthDevice3)
        healthImage4 = findViewById(R.id.imgHealthDevice4)
        healthImage5 = findViewById(R.id.imgHealthDevice5)
        healthImage6 = findViewById(R.id.imgHealthDevice6)
        lineViewLayout = findViewById(R.id.llLineView)
        device1Layout = findViewById(R.id.mDevice1)
        device2Layout = findViewById(R.id.mDevice2)
        device3Layout = findViewById(R.id.mDevice3)
        device4Layout = findViewById(R.id.mDevice4)
        device5Layout = findViewById(R.id.mDevice5)
        device6Layout = findViewById(R.id.mDevice6)
        deviceImage1 = findViewById(R.id.mIvDevice1)
        deviceImage2 = findViewById(R.id.mIvDevice2)
        deviceImage3 = findViewById(R.id.mIvDevice3)
        deviceImage4 = findViewById(R.id.mIvDevice4)
        deviceImage5 = findViewById(R.id.mIvDevice5)
        deviceImage6 = findViewById(R.id.mIvDevice6)
        deviceImage7 = findViewById(R.id.mIvDevice7)
        linkLayout1 = findViewById(R.id.mLlDevice1)
        linkLayout2 = findViewById(R.id.mLlDevice2)
        linkLayout3 = findViewById(R.id.mLlDevice3)
        linkLayout4 = findViewById(R.id.mLlDevice4)
        linkLayout5 = findViewById(R.id.mLlDevice5)
        linkLayout6 = findViewById(R.id.mLlDevice6)
        linkLayout7 = findViewById(R.id.mLlDevice7)
        healthText1 = findViewById(R.id.tvHealthDevice1)
        healthText2 = findViewById(R.id.tvHealthDevice2)
        healthText3 = findViewById(R.id.tvHealthDevice3)
        healthText4 = findViewById(R.id.tvHealthDevice4)
        healthText5 = findViewById(R.id.tvHealthDevice5)
        healthText6 = findViewById(R.id.tvHealthDevice6)
        nameText1 = findViewById(R.id.tvNameDevice1)
        nameText2 = findViewById(R.id.tvNameDevice2)
        nameText3 = findViewById(R.id.tvNameDevice3)
        nameText4 = findViewById(R.id.tvNameDevice4)
        nameText5 = findViewById(R.id.tvNameDevice5)
        nameText6 = findViewById(R.id.tvNameDevice6)
        nameText7 = findViewById(R.id.tvNameDevice7)

        satelliteText1 = findViewById(R.id.tvSatellite1)
        satelliteText2 = findViewById(R.id.tvSatellite2)
        satelliteText3 = findViewById(R.id.tvSatellite3)
        satelliteText4 = findViewById(R.id.tvSatellite4)
        satelliteText5 = findViewById(R.id.tvSatellite5)
        satelliteText6 = findViewById(R.id.tvSatellite6)
    }

    /**
     * Resets the three-satellite slots to the plain blue icon before highlightSelfDevice may swap
     * the current device's icon to white.
     */
    private fun resetIconsDevices1_3_5() {
        deviceImage1.setImageResource(R.drawable.topo_sat_blue)
        deviceImage3.setImageResource(R.drawable.topo_sat_blue)
        deviceImage5.setImageResource(R.drawable.topo_sat_blue)
    }

    /**
     * Does the same reset for the four-satellite slots 1, 3, 4 and 6.
     */
    private fun resetIconsDevices1_3_4_6() {
        deviceImage1.setImageResource(R.drawable.topo_sat_blue)
        deviceImage3.setImageResource(R.drawable.topo_sat_blue)
        deviceImage4.setImageResource(R.drawable.topo_sat_blue)
        deviceImage6.setImageResource(R.drawable.topo_sat_blue)
    }

    /**
     * Sets up the header with the group name as heading and the current network from dataManager
     * as sub-heading. The back icon goes on the left and the map icon on the right. The graph icon
     * is the initial multi-icon, matching isGraphView starting true.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleWithMultiIconHeaderView(
            this,
            null,
            false,
            R.drawable.mesh_graph_active,
            headerClickListener()
        )
        HeaderViewManager.getInstance().setHeading(true, groupName)
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.currentSelectedNetwork)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(true, false, R.drawable.map_header_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(
            false,
            true
        )
    }

    /**
     * The left-to-right multi-icon toggles between graph and list, the right icon shows the map,
     * and the left icon goes back. Each handler hides the other containers itself, so only one of
     * graph, list and map is visible after a tap.
     */
    private fun headerClickListener(): HeaderViewMultiClickListener {
        return object :
            HeaderViewMultiClickListener {
            override fun onClickOfHeaderLeftToRightView(iv_multi_icon: ImageView?) {
                mapLayout.visibility = View.GONE
                errorLayout.visibility = View.GONE
                // When the flag is true, the tap shows the graph and switches the icon to the list
                // image. When it is false, the tap shows the list and restores the graph image.
                // For example, the first tap after launch shows the graph with the list icon, and
                // the second tap shows the list.
                if (isGraphView) {
                    isGraphView = false
                    iv_multi_icon?.setImageResource(R.drawable.mesh_list_active)
                    graphLayout.visibility = View.VISIBLE
                    listLayout.visibility = View.GONE
                } else {
                    isGraphView = true
                    iv_multi_icon?.setImageResource(R.drawable.mesh_graph_active)
                    graphLayout.visibility = View.GONE
                    listLayout.visibility = View.VISIBLE
                }
            }

            override fun onClickOfHeaderRightView() {
                listLayout.visibility = View.GONE
                graphLayout.visibility = View.GONE
                mapLayout.visibility = View.VISIBLE
                // errorLayout is made visible only here. The toggle handler above is what hides it
                // again.
                if (hasUnlocatedDevice) {
                    errorLayout.visibility = View.VISIBLE
                }
                graphLayout.visibility = View.GONE
                mapLayout.visibility = View.VISIBLE
            }

            override fun onClickOfHeaderLeftView() {
                // The left header icon behaves like the system back action.
                onBackPressed()
            }
        }
    }

    /**
     * Four-satellite case with one stroke paint per satellite, in the positions of slots 1, 3, 4
     * and 6. The fifth and sixth paints reuse paint1 because their layouts are null.
     */
    private fun drawFourDeviceLines(
        bean1: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        bean2: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        bean3: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        bean4: GetSingleABGroupResponse.DetailsBean.DeviceListBean
    ) {
        val paint1 = createSignalPaint(bean1.signalStrength)
        val paint2 = createSignalPaint(bean2.signalStrength)
        val paint3 = createSignalPaint(bean3.signalStrength)
        val paint4 = createSignalPaint(bean4.signalStrength)
        addLineView(
            paint1,
            paint2,
            paint3,
            paint4,
            paint1,
            paint1,
            linkLayout1,
            linkLayout3,
            linkLayout4,
            linkLayout6,
            null,
            null
        )
    }

    /**
     * Builds one LineView across the slot link layouts and appends it to lineViewLayout.
     * linkLayout7, the master slot, is always inserted as the third layout, so callers pass only
     * the six satellite slots. In every caller, the paint at each position belongs to the device
     * whose layout sits at the same position. Unused positions get a null layout and a filler
     * paint.
     */
    private fun addLineView(
        p1: Paint, p2: Paint, p3: Paint, p4: Paint, p5: Paint, p6: Paint,
        l1: LinearLayout?, l2: LinearLayout?, l3: LinearLayout?,
        l4: LinearLayout?, l5: LinearLayout?, l6: LinearLayout?
    ) {
        val lineView = LineView(
            this,
            p1, p2, p3, p4, p5, p6,
            l1, l2, linkLayout7, l3, l4, l5, l6
        )
        // Renders this view through a software layer instead of the hardware-accelerated path.
        lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        lineViewLayout.addView(lineView)
    }

    /**
     * Three-satellite case: paint1 pairs with slot 1, paint2 with slot 3, and paint3 with slot 5
     * in the sixth position. Positions three to five carry null layouts with paint1 as filler.
     */
    private fun drawThreeDeviceLines(
        bean1: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        bean2: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        bean3: GetSingleABGroupResponse.DetailsBean.DeviceListBean
    ) {
        val paint1 = createSignalPaint(bean1.signalStrength)
        val paint2 = createSignalPaint(bean2.signalStrength)
        val paint3 = createSignalPaint(bean3.signalStrength)
        addLineView(
            paint1,
            paint2,
            paint1,
            paint1,
            paint1,
            paint3,
            linkLayout1,
            linkLayout3,
            null,
            null,
            null,
            linkLayout5
        )
    }

    /**
     * Maps the string signal code to a link colour: "1" is excellent and "2" is good. Anything
     * else, including null or empty, falls to poor, so "3" and "" both give link_poor_color.
     */
    private fun signalColor(strength: String?): Int = when (strength) {
        "1" -> ContextCompat.getColor(this, R.color.link_excellent_color)
        "2" -> ContextCompat.getColor(this, R.color.link_good_color)
        else -> ContextCompat.getColor(this, R.color.link_poor_color)
    }

    /**
     * Creates a new anti-aliased stroke paint, 10 pixels wide, on each call, coloured by
     * signalColor. Each device gets its own Paint object.
     */
    private fun createSignalPaint(strength: String?): Paint {
        return Paint().apply {
            strokeWidth = 10f
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = signalColor(strength)
        }
    }

    /**
     * Makes the same three-way choice as signalColor but returns the signal icon. Unknown codes
     * get the poor icon.
     */
    private fun signalDrawable(strength: String?): Drawable? = when (strength) {
        "1" -> ContextCompat.getDrawable(this, R.drawable.wifisignalexcellent)
        "2" -> ContextCompat.getDrawable(this, R.drawable.wifisignalgood)
        else -> ContextCompat.getDrawable(this, R.drawable.wifisignalpoor)
    }

    /**
     * Builds the health text from the code's quality word and the bean's strengthValue. For
     * example, code "2" with strengthValue -62 gives the good string followed by " ( -62 dBm )". A
     * null bean or value appears as the text null inside the parentheses, and the value is printed
     * as given.
     */
    private fun signalLabel(strength: String?, bean: GetSingleABGroupResponse.DetailsBean.DeviceListBean?): String {
        val value = bean?.strengthValue
        return when (strength) {
            "1" -> "${getString(R.string.excellent)} ( $value dBm )"
            "2" -> "${getString(R.string.good)} ( $value dBm )"
            else -> "${getString(R.string.poor)} ( $value dBm )"
        }
    }

    /**
     * Makes the slot's health icon and text visible and fills them. If signalDrawable returns
     * null, the image keeps its previous drawable.
     */
    private fun bindHealthStatus(
        status: String?,
        bean: GetSingleABGroupResponse.DetailsBean.DeviceListBean?,
        imageView: ImageView,
        healthTextView: TextView
    ) {
        imageView.visibility = View.VISIBLE
        healthTextView.visibility = View.VISIBLE
        signalDrawable(status)?.let { imageView.setImageDrawable(it) }
        healthTextView.text = signalLabel(status, bean)
    }

    /**
     * Appends each satellite (isMaster "0") to list after the master already placed there, and
     * draws it on the map with a line back to the master. Devices with any other isMaster value,
     * and any master after the first, are never listed. A satellite without both coordinates is
     * drawn at defaultLatLng with the tentative icon and sets hasUnlocatedDevice.
     */
    private fun plotSatellites(
        list: ArrayList<GetSingleABGroupResponse.DetailsBean.DeviceListBean>,
        masterLatitude: String?,
        masterLongitude: String?
    ) {
        details?.let { bean ->
            bean.deviceList.forEach {
                if (it.isMaster == "0") {
                    list.add(it)
                    // Each master axis falls back to defaultLatLng on its own. That fallback point
                    // becomes the start of every satellite line.
                    var originalMasterLatitude = masterLatitude
                    var originalMasterLongitude = masterLongitude
                    if (masterLatitude.isNullOrEmpty()) {
                        originalMasterLatitude = defaultLatLng.latitude.toString()
                    }
                    if (masterLongitude.isNullOrEmpty()) {
                        originalMasterLongitude = defaultLatLng.longitude.toString()
                    }

                    val latAsDouble = NetgearUtils.convertStringToDouble(originalMasterLatitude)
                    val longAsDouble = NetgearUtils.convertStringToDouble(originalMasterLongitude)
                    // Both strings must convert to non-null doubles, or !! throws a
                    // NullPointerException. This conversion repeats for every satellite.
                    val latLong = LatLng(latAsDouble!!, longAsDouble!!)

                    // Both coordinates must be non-empty for a real position. A single empty field
                    // sends the satellite to the default point.
                    if (it.longitute.isNotEmpty() && it.latitude.isNotEmpty()) {
                        val satelliteLatAsDouble = NetgearUtils.convertStringToDouble(it.latitude)
                        val satelliteLongAsDouble =
                            NetgearUtils.convertStringToDouble(it.longitute)
                        val momLatLong = LatLng(satelliteLatAsDouble!!, satelliteLongAsDouble!!)
                        val markerOptions =
                            MarkerOptions()
                                .position(momLatLong)
                                .title(it.deviceName)

                        markerOptions.anchor(0.5f, 0.5f)

                        // In both branches, the device this screen was opened for gets the root
                        // icon. Other located satellites get the extender icon.
                        if (currentSerialNo == it.serialNo) {
                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.root)
                            )
                        } else {
                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.extender)
                            )
                        }

                        val marker = map.addMarker(
                            markerOptions
                        )
                        val polyline = map.addPolyline(
                            PolylineOptions()
                                .add(latLong, momLatLong)
                        )

                        // The line's width is fixed, and its colour follows this satellite's own
                        // signal code.
                        polyline.width = 8f
                        polyline.color = signalColor(it.signalStrength)
                        // Stores the bean as the marker tag so that CustomInfoWindowGoogleMap can
                        // read it when the info window opens.
                        marker?.tag = it
                    } else {
                        // One satellite without coordinates is enough to set the flag. No code
                        // shown here sets it back to false.
                        hasUnlocatedDevice = true

                        val markerOptions = MarkerOptions()
                            .position(defaultLatLng)
                            .title(it.deviceName)

                        markerOptions.anchor(0.5f, 0.5f)

                        if (currentSerialNo == it.serialNo) {
                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.root)
                            )
                        } else {
                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.satellite_tentative_icon)
                            )
                        }

                        val marker = map.addMarker(
                            markerOptions
                        )
                        // All unlocated satellites share defaultLatLng, so their markers overlap
                        // and their lines end at the same point.
                        val polyline = map.addPolyline(
                            PolylineOptions()
                                .add(latLong, defaultLatLng)
                        )

                        polyline.width = 8f
                        polyline.color = signalColor(it.signalStrength)
                        marker?.tag = it
                    }
                }
            }
        }
    }

    /**
     * The two-satellite layout uses slots 1 and 6. It shows their link layouts and names and hides
     * their satellite placeholders.
     */
    private fun showTwoLayouts() {
        linkLayout1.visibility = View.VISIBLE
        linkLayout6.visibility = View.VISIBLE
        satelliteText1.visibility = View.GONE
        satelliteText6.visibility = View.GONE
        nameText1.visibility = View.VISIBLE
        nameText6.visibility = View.VISIBLE
    }

    /**
     * Slot 5 gets its link layout shown and its satellite text hidden here. nameText5 is made
     * visible here.
     */
    private fun showThreeLayouts() {
        linkLayout1.visibility = View.VISIBLE
        linkLayout3.visibility = View.VISIBLE
        linkLayout5.visibility = View.VISIBLE
        satelliteText1.visibility = View.GONE
        satelliteText3.visibility = View.GONE
        satelliteText5.visibility = View.GONE
        nameText1.visibility = View.VISIBLE
        nameText3.visibility = View.VISIBLE
        nameText5.visibility = View.VISIBLE
    }

    /**
     * The four-satellite layout uses slots 1, 3, 4 and 6 in the same way.
     */
    private fun showFourLayouts() {
        linkLayout1.visibility = View.VISIBLE
        linkLayout3.visibility = View.VISIBLE
        linkLayout4.visibility = View.VISIBLE
        linkLayout6.visibility = View.VISIBLE
        satelliteText1.visibility = View.GONE
        satelliteText3.visibility = View.GONE
        satelliteText4.visibility = View.GONE
        satelliteText6.visibility = View.GONE
        nameText1.visibility = View.VISIBLE
        nameText3.visibility = View.VISIBLE
        nameText4.visibility = View.VISIBLE
        nameText6.visibility = View.VISIBLE
    }

    /**
     * Highlights a slot only when its bean is the device this screen was opened for. A null bean
     * never matches, because currentSerialNo is non-null. It never undoes a highlight, so callers
     * set the blue icon first.
     */
    private fun highlightSelfDevice(
        bean: GetSingleABGroupResponse.DetailsBean.DeviceListBean?,
        layout: LinearLayout,
        imageView: ImageView
    ) {
        if (bean?.serialNo == currentSerialNo) {
            layout.setBackgroundResource(R.drawable.selected_mesh_ap)
            imageView.setImageResource(R.drawable.topo_sat_white)
        }
    }

    /**
     * A null name leaves the slot's existing text, while an empty name is still set. The three-
     * and four-device variants below behave the same way.
     */
    private fun setTwoDeviceNames(dev1: String?, dev6: String?) {
        dev1?.let { nameText1.text = it }
        dev6?.let { nameText6.text = it }
    }

    private fun setThreeDeviceNames(dev1: String?, dev3: String?, dev5: String?) {
        dev1?.let { nameText1.text = it }
        dev3?.let { nameText3.text = it }
        dev5?.let { nameText5.text = it }
    }

    private fun setFourDeviceNames(dev1: String?, dev3: String?, dev4: String?, dev6: String?) {
        dev1?.let { nameText1.text = it }
        dev3?.let { nameText3.text = it }
        dev4?.let { nameText4.text = it }
        dev6?.let { nameText6.text = it }
    }

    /**
     * Opens AirBridgeActivity for another device, passing its serial number and name. Tapping the
     * device this screen was opened for does nothing.
     */
    override fun onClickAbGroupDeviceListener(satellite: GetSingleABGroupResponse.DetailsBean.DeviceListBean) {
        if (currentSerialNo != satellite.serialNo) {
            val intent = Intent(this, AirBridgeActivity::class.java)
            intent.putExtra("isFromAbDevice", true)
            intent.putExtra("show_organization_list", false)
            intent.putExtra("serialNo", satellite.serialNo)
            intent.putExtra("deviceName", satellite.deviceName)
            startActivity(intent)
        }
    }

    /**
     * Expects the master at index 0 and the two satellites at indices 1 and 2, placed in slots 1
     * and 6. Icons are reset to blue before highlighting.
     */
    private fun showTwoDevices(deviceList: List<GetSingleABGroupResponse.DetailsBean.DeviceListBean>) {
        val bean1 = deviceList[1]
        val bean6 = deviceList[2]
        setTwoDeviceNames(bean1.deviceName, bean6.deviceName)
        deviceImage1.setImageResource(R.drawable.topo_sat_blue)
        deviceImage6.setImageResource(R.drawable.topo_sat_blue)
        highlightSelfDevice(bean1, device1Layout, deviceImage1)
        highlightSelfDevice(bean6, device6Layout, deviceImage6)
        device1Layout.setOnClickListener { onClickAbGroupDeviceListener(bean1) }
        device6Layout.setOnClickListener { onClickAbGroupDeviceListener(bean6) }
        bindHealthStatus(bean1.signalStrength, bean1, healthImage1, healthText1)
        bindHealthStatus(bean6.signalStrength, bean6, healthImage6, healthText6)
        // paint1 fills every position except the fourth, which carries slot 6's paint alongside
        // linkLayout6.
        val paint1 = createSignalPaint(bean1.signalStrength)
        val paint2 = createSignalPaint(bean6.signalStrength)
        addLineView(
            paint1,
            paint1,
            paint1,
            paint2,
            paint1,
            paint1,
            linkLayout1,
            null,
            null,
            linkLayout6,
            null,
            null
        )
    }

    /**
     * Places the three satellites in slots 1, 3 and 5 in list order. It then wires the name,
     * highlight, tap, health and line for each one.
     */
    private fun showThreeDevices(
        deviceList1: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        deviceList2: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        deviceList3: GetSingleABGroupResponse.DetailsBean.DeviceListBean
    ) {
        setThreeDeviceNames(deviceList1.deviceName, deviceList2.deviceName, deviceList3.deviceName)
        resetIconsDevices1_3_5()
        highlightSelfDevice(deviceList1, device1Layout, deviceImage1)
        highlightSelfDevice(deviceList2, device3Layout, deviceImage3)
        highlightSelfDevice(deviceList3, device5Layout, deviceImage5)
        device1Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList1)
        }

        device3Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList2)
        }

        device5Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList3)
        }

        bindHealthStatus(deviceList1.signalStrength, deviceList1, healthImage1, healthText1)
        bindHealthStatus(deviceList2.signalStrength, deviceList2, healthImage3, healthText3)
        bindHealthStatus(deviceList3.signalStrength, deviceList3, healthImage5, healthText5)
        drawThreeDeviceLines(deviceList1, deviceList2, deviceList3)
    }

    /**
     * Places the four satellites in slots 1, 3, 4 and 6 in list order, wired the same way as the
     * three-device case.
     */
    private fun showFourDevices(
        deviceList1: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        deviceList2: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        deviceList3: GetSingleABGroupResponse.DetailsBean.DeviceListBean,
        deviceList4: GetSingleABGroupResponse.DetailsBean.DeviceListBean
    ) {
        setFourDeviceNames(deviceList1.deviceName, deviceList2.deviceName, deviceList3.deviceName, deviceList4.deviceName)
        resetIconsDevices1_3_4_6()
        highlightSelfDevice(deviceList1, device1Layout, deviceImage1)
        highlightSelfDevice(deviceList2, device3Layout, deviceImage3)
        highlightSelfDevice(deviceList3, device4Layout, deviceImage4)
        highlightSelfDevice(deviceList4, device6Layout, deviceImage6)
        device1Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList1)
        }

        device3Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList2)
        }

        device4Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList3)
        }

        device6Layout.setOnClickListener {
            onClickAbGroupDeviceListener(deviceList4)
        }

        bindHealthStatus(deviceList1.signalStrength, deviceList1, healthImage1, healthText1)
        bindHealthStatus(deviceList2.signalStrength, deviceList2, healthImage3, healthText3)
        bindHealthStatus(deviceList3.signalStrength, deviceList3, healthImage4, healthText4)
        bindHealthStatus(deviceList4.signalStrength, deviceList4, healthImage6, healthText6)
        drawFourDeviceLines(deviceList1, deviceList2, deviceList3, deviceList4)
    }

    /**
     * The single satellite goes to slot 2. Its layout is passed as the fifth of six, and every
     * paint is the same one.
     */
    private fun showSingleDevice(bean: GetSingleABGroupResponse.DetailsBean.DeviceListBean) {
        deviceImage2.setImageResource(R.drawable.topo_sat_blue)
        highlightSelfDevice(bean, device2Layout, deviceImage2)
        nameText2.text = bean.deviceName
        val paint = createSignalPaint(bean.signalStrength)
        bindHealthStatus(bean.signalStrength, bean, healthImage2, healthText2)
        addLineView(
            paint, paint, paint, paint, paint, paint,
            null, null, null, null, linkLayout2, null
        )
        device2Layout.setOnClickListener {
            onClickAbGroupDeviceListener(bean)
        }
    }

    /**
     * Draws the graph only when the list starts with a master. It fills slot 7, highlights it with
     * white text when it is the current device, and hands the remaining count to
     * showLayoutForCount. If no master was found, the list is empty or starts with a satellite,
     * and the graph stays blank.
     */
    private fun showDeviceLayouts(deviceList: ArrayList<GetSingleABGroupResponse.DetailsBean.DeviceListBean>) {
        if (deviceList.isNotEmpty() && deviceList[0].isMaster == "1") {
            if (deviceList[0].deviceName.isNotEmpty()) {
                nameText7.text = deviceList[0].deviceName
            }
            deviceImage7.setImageResource(R.drawable.topo_sat_blue)
            if (deviceList[0].serialNo == currentSerialNo) {
                linkLayout7.setBackgroundResource(R.drawable.selected_mesh_ap)
                deviceImage7.setImageResource(R.drawable.topo_sat_white)
                nameText7.setTextColor(ContextCompat.getColor(this, R.color.white))
            }

            linkLayout7.setOnClickListener {
                onClickAbGroupDeviceListener(deviceList[0])
            }
            // For example, a master plus three satellites gives size 4, so the count of 3 selects
            // slots 1, 3 and 5.
            showLayoutForCount(deviceList.size - 1, deviceList)
        }
    }

    private fun showLayoutForCount(
        deviceCountExceptMaster: Int,
        deviceList: List<GetSingleABGroupResponse.DetailsBean.DeviceListBean>
    ) {
        // Only counts 1 to 4 have a layout. With zero or more than four satellites, no satellite
        // slot is filled and no LineView is added.
        when (deviceCountExceptMaster) {
            1 -> {
                linkLayout2.visibility = View.VISIBLE
                satelliteText2.visibility = View.GONE
                showSingleDevice(deviceList[1])
            }

            2 -> {
                showTwoLayouts()
                showTwoDevices(deviceList)
            }

            3 -> {
                showThreeLayouts()
                showThreeDevices(deviceList[1], deviceList[2], deviceList[3])
            }

            4 -> {
                showFourLayouts()
                showFourDevices(deviceList[1], deviceList[2], deviceList[3], deviceList[4])
            }
        }
    }

    /**
     * Supplies info-window content from the marker's DeviceListBean tag. Returning null from
     * getInfoWindow keeps the default window frame, and Maps then asks getInfoContents for the
     * inner view.
     */
    class CustomInfoWindowGoogleMap(val activity: BaseActivity) : GoogleMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        /**
         * Fills the link quality icon and signal text in the inflated view. The activity must be
         * an AbGroupDevices, or the cast throws. signalDrawable and signalLabel are private to the
         * outer class but reachable from this nested class.
         */
        private fun bindLinkQuality(strength: String?, markerView: View, bean: GetSingleABGroupResponse.DetailsBean.DeviceListBean?) {
            val host = activity as AbGroupDevices
            if (host.signalDrawable(strength) != null) {
                val tvLinkQualityState = markerView.findViewById<ImageView>(R.id.ivLinkQualityState)
                val tvSignal = markerView.findViewById<CustomTextView>(R.id.tvSignal)
                tvLinkQualityState.setImageDrawable(host.signalDrawable(strength))
                tvSignal.text = host.signalLabel(strength, bean)
            }
        }

        override fun getInfoContents(marker: Marker): View? {
            // Inflates a new view with no parent on each call.
            val mView = activity.layoutInflater.inflate(R.layout.map_info_item, null)

            // A marker without a DeviceListBean tag falls back to the default contents.
            val bean = marker.tag as? GetSingleABGroupResponse.DetailsBean.DeviceListBean ?: return null

            val tvLinkQualityState = mView.findViewById<ImageView>(R.id.ivLinkQualityState)
            val tvDeviceName = mView.findViewById<CustomTextView>(R.id.tvDeviceName)
            val tvDeviceMode = mView.findViewById<CustomTextView>(R.id.tvDeviceMode)
            val tvUpTime = mView.findViewById<CustomTextView>(R.id.tvUpTime)
            val tvTx = mView.findViewById<CustomTextView>(R.id.tvTx)
            val tvRx = mView.findViewById<CustomTextView>(R.id.tvRx)
            val tvIP = mView.findViewById<CustomTextView>(R.id.tvIP)
            val tvMac = mView.findViewById<CustomTextView>(R.id.tvMac)
            val tvLat = mView.findViewById<CustomTextView>(R.id.tvLat)
            val tvLong = mView.findViewById<CustomTextView>(R.id.tvLong)

            tvDeviceName.text = bean.deviceName
            // "1" shows the master text. Any other value, including "0", shows the satellite text.
            tvDeviceMode.text = if (bean.isMaster == "1") {
                activity.getString(R.string.master)
            } else {
                activity.getString(R.string.satellite_ab)
            }

            // The uptime, tx and rx strings are converted to numbers first, then formatted by
            // NetgearUtils with the kbps and mbps labels.
            tvUpTime.text =
                NetgearUtils.getUpTime(NetgearUtils.convertStringToLong(bean.uptime))
            tvTx.text = NetgearUtils.getRXTxStringInMB(
                NetgearUtils.convertStringToInt(bean.tx),
                activity.getString(R.string.kbps),
                activity.getString(R.string.mbps)
            )
            tvRx.text = NetgearUtils.getRXTxStringInMB(
                NetgearUtils.convertStringToInt(bean.rx),
                activity.getString(R.string.kbps),
                activity.getString(R.string.mbps)
            )

            // An empty field leaves the layout's default text in place rather than showing a
            // blank.
            if (bean.lanIpAddress.isNotEmpty()) {
                tvIP.text = bean.lanIpAddress
            }

            if (bean.macAddress.isNotEmpty()) {
                tvMac.text = bean.macAddress
            }

            if (bean.latitude.isNotEmpty()) {
                tvLat.text = bean.latitude
            }

            if (bean.longitute.isNotEmpty()) {
                tvLong.text = bean.longitute
            }

            // With an empty signal code the quality icon is hidden, and tvSignal keeps its layout
            // text.
            when (bean.signalStrength.isNotEmpty()) {
                true -> bindLinkQuality(bean.signalStrength, mView, bean)
                else -> tvLinkQualityState.visibility = View.GONE
            }

            return mView
        }
    }

    /**
     * Runs when the map is available. Device drawing lives here because map is assigned here and
     * plotSatellites needs it. It builds deviceList from the first master, if any, followed by the
     * satellites. It then places the master marker, moves the camera there at zoom 16, and fills
     * the list and graph from the same deviceList.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isZoomControlsEnabled = false

        val deviceList = ArrayList<GetSingleABGroupResponse.DetailsBean.DeviceListBean>()
        details?.let { bean ->
            if (bean.deviceList.isNotEmpty()) {
                // Only the first device with isMaster "1" is treated as the master.
                val master = bean.deviceList.firstOrNull { it.isMaster == "1" }
                if (master != null) {
                    deviceList.add(master)
                }

                // The custom adapter is set only when the group has devices.
                map.setInfoWindowAdapter(CustomInfoWindowGoogleMap(this))

                val latitude = master?.latitude
                val longitude = master?.longitute

                // The master is placed at its own position only when both coordinate strings are
                // present. Otherwise, including when there is no master at all, it goes to
                // defaultLatLng.
                if (latitude?.isNotEmpty() == true && longitude?.isNotEmpty() == true) {
                    val latAsDouble = NetgearUtils.convertStringToDouble(latitude)
                    val longAsDouble = NetgearUtils.convertStringToDouble(longitude)
                    val latLong = LatLng(latAsDouble!!, longAsDouble!!)

                    val markerOptions = MarkerOptions()
                        .position(latLong)
                        .title(master.deviceName)

                    markerOptions.anchor(0.5f, 0.5f)

                    if (currentSerialNo == master.serialNo) {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.root)
                        )
                    } else {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.extender)
                        )
                    }

                    val marker = map.addMarker(
                        markerOptions
                    )
                    marker?.tag = master

                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLong, 16.0f
                        )
                    )
                    plotSatellites(deviceList, latitude, longitude)
                } else {
                    // The unlocated-master branch also sets the flag. With no master, the marker
                    // is still added with a null title and the tentative icon, because null never
                    // equals currentSerialNo.
                    hasUnlocatedDevice = true
                    val markerOptions = MarkerOptions()
                        .position(defaultLatLng)
                        .title(master?.deviceName)

                    markerOptions.anchor(0.5f, 0.5f)

                    if (currentSerialNo == master?.serialNo) {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.root)
                        )
                    } else {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.satellite_tentative_icon)
                        )
                    }

                    val marker = map.addMarker(
                        markerOptions
                    )
                    marker?.tag = master

                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            defaultLatLng, 16.0f
                        )
                    )

                    // Null or empty coordinates here make plotSatellites start every line at
                    // defaultLatLng.
                    plotSatellites(deviceList, latitude, longitude)
                }

                // The same deviceList, master first, feeds the RecyclerView adapter together with
                // currentSerialNo.
                val adapter =
                    ABGroupDeviceListAdapter(this, deviceList, currentSerialNo)
                deviceListView.layoutManager = LinearLayoutManager(this)
                deviceListView.adapter = adapter

                // Graph layout runs last, after plotSatellites has appended every satellite to
                // deviceList.
                showDeviceLayouts(deviceList)

            }
        }
    }

    /**
     * Tapping an info window shows the info window again for the same marker.
     */
    override fun onInfoWindowClick(marker: Marker) {
        marker.showInfoWindow()
    }
}

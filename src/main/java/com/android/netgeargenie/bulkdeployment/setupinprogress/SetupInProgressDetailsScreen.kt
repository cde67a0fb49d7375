/*
 * Shows a read-only list of bulk setup devices under a heading. The device list, the heading text,
 * the mesh details and the error flag all come from intent extras. onCreate injects dependencies,
 * reads the extras, builds the adapter, then wires the back button. This screen is also the
 * adapter's info-icon listener and opens an info dialog for the tapped device model.
 */
package com.android.netgeargenie.bulkdeployment.setupinprogress

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkMeshInfoResponse
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class SetupInProgressDetailsScreen : BaseActivity(), View.OnClickListener,
        BulkAddSetupInProgressAdapter.InfoIconClickListener {
    /**
     * Any extra that is missing leaves its default: no error text, an empty heading and empty
     * lists.
     */
    private var showError: Boolean = false
    private lateinit var deviceListAdapter: BulkAddSetupInProgressAdapter
    private var listType: String? = ""
    private var deviceList = ArrayList<ProductInformationModel>()
    private var meshInfoList = ArrayList<BulkMeshInfoResponse.DetailsBean>()





    /**
     * Injected in onCreate before initViews reads the MAC-supported key.
     */
    @Inject
    internal lateinit var dataManager: DataManager
    private lateinit var mDevicesHeadingTxt: CustomTextView
    private lateinit var mIvBack: ImageView
    private lateinit var mRvDeviceList: RecyclerView



    private fun initViews() {
        mDevicesHeadingTxt = findViewById(R.id.mDevicesHeadingTxt)
        mIvBack = findViewById(R.id.mIvBack)
        mRvDeviceList = findViewById(R.id.mRvDeviceList)

        mDevicesHeadingTxt.text = listType

        // Passes this screen as both the Activity and the info-icon listener.
        deviceListAdapter = BulkAddSetupInProgressAdapter(this, showError, dataManager.getMacSupportedKey(), this)
        mRvDeviceList.layoutManager = LinearLayoutManager(this)
        // Turns off nested scrolling so the list does not scroll inside a scrolling parent.
        mRvDeviceList.isNestedScrollingEnabled = false
        mRvDeviceList.adapter = deviceListAdapter
        deviceListAdapter.refreshList(deviceList, meshInfoList)

    }

    /**
     * Extras are read only when present; the casts assume the senders put in ArrayLists of these
     * exact types.
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("list")) {
                deviceList = intent.getSerializableExtra("list") as ArrayList<ProductInformationModel>
            }



            if (intent.hasExtra("listType")) {
                listType = intent.getStringExtra("listType")
            }
            if (intent.hasExtra("meshInfo")) {
                meshInfoList = intent.getSerializableExtra("meshInfo") as ArrayList<BulkMeshInfoResponse.DetailsBean>
            }
            if (intent.hasExtra("showError")) {
                showError = intent.getBooleanExtra("showError", false)
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The back icon closes this screen.
            R.id.mIvBack -> finish()


        }
    }






    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that dataManager is set before anything else
        // uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setup_in_progress_details_screen)
        // Reads the extras before initViews, which uses listType, showError and both lists, and
        // before assignClicks, which needs mIvBack from initViews.
        getIntentData()
        initViews()
        assignClicks()

    }

    private fun assignClicks() {
        mIvBack.setOnClickListener(this)

    }

    override fun onInfoIconClickListener(strModel: String) {
        // Opens the info dialog for the model that the adapter passed in.
        NetgearUtils.openInfoDialog(strModel, this)
    }



}

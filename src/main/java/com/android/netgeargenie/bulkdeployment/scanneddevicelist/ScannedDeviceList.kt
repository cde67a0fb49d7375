/*
 * Shows the devices scanned so far, lets the user remove entries, and sends the list either back
 * to the caller or on to ConfirmDevices. onCreate reads the list and credits from the intent
 * before initViews, which needs the list. Removing an item edits bulkDeviceList in place,
 * refreshes the adapter and toggles the empty-state views. Add another device, the back icon and
 * system back all finish with RESULT_OK and the edited list, while Done opens ConfirmDevices with
 * list and credits and leaves this screen open.
 */
package com.android.netgeargenie.bulkdeployment.scanneddevicelist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class ScannedDeviceList : BaseActivity(), ScannedDeviceListAdapter.ScannedListItemClickListener,
    View.OnClickListener {

    /**
     * Set only from the scannedDeviceList extra, and initViews reads it, so a launch without that
     * extra throws on first access.
     */
    private lateinit var bulkDeviceList: ArrayList<ProductInformationModel>
    /**
     * Stays 0 when the availableCredits extra is absent, and is only passed on to ConfirmDevices.
     */
    private var availableCredits: Int = 0
    private lateinit var scannedDeviceAdapter: ScannedDeviceListAdapter
    private lateinit var doneButton: CustomButton
    private lateinit var backIcon: ImageView
    private lateinit var scannedListView: RecyclerView
    private lateinit var addMultipleText: CustomTextView
    private lateinit var defaultText: CustomTextView
    private lateinit var headerTitle: CustomTextView

    @Inject internal lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that dataManager is set before initViews uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scanned_device_list)
        getIntentData()
        initViews()
    }
    override fun onResume() {
        super.onResume()
        // Set again on every resume, not only at creation.
        addMultipleText.text = getString(R.string.add_another_device)
    }

    private fun openConfirmDevices() {
        val intent = Intent(this, ConfirmDevices::class.java)
        intent.putExtra("scannedDeviceList", bulkDeviceList)
        intent.putExtra("availableCredits", availableCredits)
        startActivity(intent)
    }

    private fun initViews() {
        doneButton = findViewById(R.id.mBtnDone)
        backIcon = findViewById(R.id.mIvBack)
        scannedListView = findViewById(R.id.mRvScannedList)
        addMultipleText = findViewById(R.id.mTvAddMultipleDevices)
        defaultText = findViewById(R.id.mTvDefaultTxt)
        headerTitle = findViewById(R.id.mTvHeaderTitle)
        scannedDeviceAdapter = ScannedDeviceListAdapter(this,
            this,dataManager.getMacSupportedKey(),ScannedDeviceList::class.java.simpleName)
        scannedListView.layoutManager = LinearLayoutManager(this)
        scannedListView.adapter = scannedDeviceAdapter
        scannedDeviceAdapter.refreshList(bulkDeviceList)
        // Reads the first entry, so the list must hold at least one device when the screen opens,
        // and an empty list throws here.
        headerTitle.text = bulkDeviceList[0].locationName
        doneButton.text = getString(R.string.done)
        addMultipleText.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        backIcon.setOnClickListener(this)
    }

    override fun onItemListClick(position: Int) {
        // Removes from the same list object that is later returned to the caller or sent to
        // ConfirmDevices.
        bulkDeviceList.removeAt(position)
        scannedDeviceAdapter.refreshList(bulkDeviceList)
        // After the last device is removed, Done is hidden, so ConfirmDevices cannot be opened
        // with an empty list.
        updateEmptyState(bulkDeviceList)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTvAddMultipleDevices -> {
                // Adding more returns to the caller with the current list instead of scanning from
                // this screen.
                finishWithResult()
            }
            R.id.mBtnDone->{
                openConfirmDevices()
            }
            R.id.mIvBack->{
                onBackPressed()
            }
        }
    }

    /**
     * Overridden so system back also returns the edited list rather than cancelling.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("scannedDeviceList", bulkDeviceList)
        // Every exit through here reports RESULT_OK, plain back included, so the caller always
        // receives the list.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateEmptyState(list: ArrayList<ProductInformationModel>) {
        if (list.isNotEmpty()) {
            defaultText.visibility = View.GONE
            doneButton.visibility = View.VISIBLE
            scannedListView.visibility = View.VISIBLE
        } else {
            defaultText.visibility = View.VISIBLE
            doneButton.visibility = View.GONE
            scannedListView.visibility = View.GONE
        }
    }


    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("scannedDeviceList")) {
                bulkDeviceList =
                    intent.getSerializableExtra("scannedDeviceList") as ArrayList<ProductInformationModel>
            }
            if (intent.hasExtra("availableCredits")) {
                availableCredits =
                    intent.getIntExtra("availableCredits", 0)
            }
        }
    }
}

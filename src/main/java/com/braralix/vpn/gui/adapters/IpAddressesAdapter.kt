/*
 * Shows a list of IP-address rows and lets the user switch the server's replacement IP by tapping
 * an unselected row. onCreateViewHolder also fills the activity, Settings and database-manager
 * fields that the tap path reads, so a tap can only be handled after a holder exists. A tap shows
 * one shared progress dialog and authorizes first when no inner account key is stored. It then
 * asks ApiInnerAuthorizeImpl to replace the IP. Success stores the IP, posts
 * IpAddressChangedEvent(true) and moves the selection to that row; a failure posts
 * IpAddressChangedEvent(false) and closes the dialog.
 */
package com.braralix.vpn.gui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.databinding.ItemIpAddressBinding
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.example.basemodule.viewmodel.ItemIpAddressViewModel
import com.braralix.openvpn.api.ApiInnerAuthorizeImpl
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.listeners.InnerAuthorizeCallback
import com.braralix.vpn.database.managers.SettingsDatabaseManager
import com.braralix.vpn.eventbus.IpAddressChangedEvent
import com.braralix.vpn.gui.dialogs.ProgressDialogFragment
import com.braralix.vpn.settings.Settings

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class IpAddressesAdapter :
    BaseRecyclerListAdapter<ItemIpAddressViewModel, IpAddressesAdapter.IpAddressesViewHolder>() {

    /**
     * Set again on every onCreateViewHolder call from the parent's context, and read only after a
     * holder has been created.
     */
    private lateinit var mContext: AppCompatActivity

    private lateinit var mSettings: Settings
    private lateinit var mSettingsDatabaseManager: SettingsDatabaseManager
    private lateinit var mCurrentServer: ConfigurationServersEntity

    /**
     * One dialog instance serves every request, and NONE skips locking, so it must first be
     * touched from a single thread.
     */
    private val mProgressDialog: ProgressDialogFragment by lazy(LazyThreadSafetyMode.NONE) {
        ProgressDialogFragment.newInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IpAddressesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemIpAddressBinding = ItemIpAddressBinding.inflate(
            WeakReference(inflater).get()!!, parent, false
        )
        // Throws ClassCastException unless the RecyclerView sits in an AppCompatActivity.
        mContext = parent.context as AppCompatActivity
        mSettings = Settings(parent.context)
        mSettingsDatabaseManager = SettingsDatabaseManager()
        mCurrentServer = ServersManager.getSelectedServer(parent.context)
        return IpAddressesViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: IpAddressesViewHolder, position: Int) {
        holder.mBinding?.model = mList[position]

        // Marks the row whose address equals the stored replacement IP, while a non-matching row
        // keeps whatever isSelected value it already had.
        if (holder.mBinding?.model!!.ipAddress == mSettingsDatabaseManager.serverReplaceIp) {
            holder.mBinding?.model!!.isSelected.set(true)
        }

        holder.mBinding?.itemIpAddress?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A selected row is already the active IP, so tapping it sends no request.
                if (!holder.mBinding?.model!!.isSelected.get()) {
                    tryReplaceIp(holder.mBinding?.model!!.ipAddress, holder.mBinding?.model!!)
                }
            }
        })
    }

    fun onDeactivateAllItems() {
        // Clears the flag on every model in all, so that replaceIp can then set exactly one row.
        for (item in all) {
            item.isSelected.set(false)
        }
    }

    /** Заменяет IP-адрес; если внутреннего ключа нет, сначала авторизуется */
    fun tryReplaceIp(
        newIpAddress: String,
        itemIpAddressViewModel: ItemIpAddressViewModel
    ) {
        // The dialog stays up across both the authorization call and the replacement call, and the
        // isAdded check keeps a second tap from adding the same fragment twice.
        if (!mProgressDialog.isAdded) {
            mProgressDialog.show(mContext.supportFragmentManager, ProgressDialogFragment.TAG)
        }

        // With a stored key of null or "", authorize(accountKey) runs first, and replaceIp follows
        // only from onSuccessAuth after the new key is saved. The replace callbacks here only log,
        // because the replace request reports to replaceIp's own callback object.
        if (mSettings.innerAccountKey == "" || mSettings.innerAccountKey == null) {
            ApiInnerAuthorizeImpl(object : InnerAuthorizeCallback {
                override fun onSuccessAuth(key: String?) {
                    Timber.i("onSuccessAuth")

                    mSettings.saveInnerAccountKey(key)
                    replaceIp(newIpAddress, itemIpAddressViewModel)
                }

                override fun onSuccessReplaceIp(message: String?) {
                    Timber.i("onSuccessReplaceIp")
                }

                override fun onFailedReplace(message: String?) {
                    Timber.i("onFailedReplace")
                }

                override fun onFailedAuth(message: String?) {
                    Timber.i("onFailedAuth")
                    EventBus.getDefault().post(IpAddressChangedEvent(false))

                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }
                }
            }).authorize(mSettings.accountKey)
        } else {
            replaceIp(newIpAddress, itemIpAddressViewModel)
        }
    }

    /**
     * Sends the request with the stored inner key. Its auth callbacks are empty because this
     * object only receives the replace results.
     */
    fun replaceIp(newIpAddress: String, itemIpAddressViewModel: ItemIpAddressViewModel) {
        ApiInnerAuthorizeImpl(object : InnerAuthorizeCallback {
            override fun onSuccessAuth(key: String?) {

            }

            override fun onSuccessReplaceIp(message: String?) {
                Timber.i("onSuccessReplaceIp")
                Timber.i("Message: %s", message)

                // Storing the address lets onBindViewHolder reselect this row when it is bound
                // again.
                mSettingsDatabaseManager.setServerReplaceIpAddress(newIpAddress)

                EventBus.getDefault().post(IpAddressChangedEvent(true))

                onDeactivateAllItems()
                itemIpAddressViewModel.isSelected.set(true)

                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
            }

            override fun onFailedReplace(message: String?) {
                Timber.i("onFailedReplace")
                EventBus.getDefault().post(IpAddressChangedEvent(false))

                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
            }

            override fun onFailedAuth(message: String?) {

            }
        }).replaceIp(mSettings.innerAccountKey, newIpAddress)
    }

    inner class IpAddressesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding = DataBindingUtil.bind<ItemIpAddressBinding>(itemView)
    }

}

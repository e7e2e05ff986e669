/*
 * Shows a list of CodeModel rows, keeps one row per distinct code, and handles taps on each row.
 * addItem drops any item whose currentCode value matches one already listed. Each view holder
 * listens on two views, the share icon and the whole row. The share icon sends the code as plain
 * text through a chooser. Tapping a row whose isDetermined is false stores the code as the
 * temporary code in Settings and opens CodeActionsActivity, unless the code equals the current
 * account key. The context captured in onCreateViewHolder supplies all strings, the Settings
 * lookups and the activity launches.
 */
package com.braralix.vpn.gui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ItemBoughtCodeBinding
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.settings.Settings
import java.lang.ref.WeakReference
import me.drakeet.support.toast.ToastCompat
import timber.log.Timber

class BoughtCodesRvAdapter : BaseRecyclerListAdapter<CodeModel, BoughtCodesRvAdapter.BoughtCodesViewHolder>() {

    /**
     * Set in each onCreateViewHolder before the holder is built, so it is already assigned when
     * any holder's click handler reads it.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoughtCodesViewHolder {
        val binding: ItemBoughtCodeBinding =
            ItemBoughtCodeBinding.inflate(
                WeakReference(LayoutInflater.from(parent.context)).get()!!,
                parent,
                false
            )
        mContext = parent.context
        return BoughtCodesViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BoughtCodesViewHolder, position: Int) {
        holder.mBinding?.model = mList[position]
    }

    /**
     * Does a linear scan of the whole list on each call, so adding n items costs O(n²)
     * comparisons. A null item is still passed to super.addItem unless some listed code is itself
     * null.
     */
    override fun addItem(item: CodeModel?) {
        var isThere = false
        mList.forEach {
            if (it.currentCode.get() == item?.currentCode?.get()) {
                isThere = true
            }
        }
        if (!isThere)
            super.addItem(item)
    }

    inner class BoughtCodesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val mBinding: ItemBoughtCodeBinding? =
            DataBindingUtil.bind(itemView)

        init {
            mBinding?.imageViewShareCode?.setOnClickListener(this)
            mBinding?.itemConstraintLayout?.setOnClickListener(this)
        }

        override fun onClick(p0: View?) {
            when (p0?.id) {
                R.id.image_view_share_code -> {
                    // Sharing happens only while the icon is VISIBLE; when the binding hides the
                    // icon, taps on it do nothing.
                    if (mBinding?.imageViewShareCode?.visibility == View.VISIBLE) {
                        onShareCode()
                    }

                }
                R.id.item_constraint_layout -> {
                    // The !! throws if the binding, the model or the isDetermined value is null. A
                    // row whose code is already determined ignores taps.
                    val isDetermined = mBinding?.model?.isDetermined?.get()!!
                    if (!isDetermined) {
                        onSelectedCode()
                    }
                }
            }
        }

        private fun onShareCode() {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "vpnbrand.example VPN")
                var shareMessage =
                    mContext.getString(R.string.text_share_code)

                // text_share_code is a format string, and its first placeholder receives this
                // row's code; the store link is appended after a blank line.
                shareMessage = String.format(shareMessage, mBinding?.model?.currentCode?.get())
                intent.putExtra(
                    Intent.EXTRA_TEXT, "\n" + shareMessage +
                            "\n\n" + "https://play.google.com/store/apps/details?id=com.braralix.openvpn"
                )

                mContext.startActivity(
                    Intent.createChooser(
                        intent,
                        mContext.getString(R.string.text_choose_way)
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun onSelectedCode() {
            val key = Settings.from(mContext)?.accountKey
            // Picking the code that is already the account key only shows a toast: no temporary
            // code is stored and no activity opens.
            if (key == mBinding?.model?.currentCode?.get()) {
                showAlreadyUsedKey()
                return
            }
            // The code reaches CodeActionsActivity through Settings, not through the intent, which
            // carries only the action name and from_settings = true.
            Settings.from(mContext)?.setTemporaryCode(mBinding?.model?.currentCode?.get())

            val intent = Intent(mContext, CodeActionsActivity::class.java).apply {
                action = "action_code_entry"
                putExtra("from_settings", true)
            }
            mContext.startActivity(intent)
        }

        private fun showAlreadyUsedKey() {
            ToastCompat.makeText(
                mContext,
                mContext.getString(R.string.text_already_used_key),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

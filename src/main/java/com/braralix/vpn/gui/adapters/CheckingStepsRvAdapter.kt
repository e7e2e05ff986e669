/*
 * Displays a read-only list of CheckingStep items. Each row inflates ItemCheckingStepBinding, and
 * binding a row only assigns the step at that position to the layout's model; no clicks are
 * handled.
 */
package com.braralix.vpn.gui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.databinding.ItemCheckingStepBinding
import com.braralix.vpn.models.CheckingStep
import java.lang.ref.WeakReference

class CheckingStepsRvAdapter : BaseRecyclerListAdapter<CheckingStep, CheckingStepsRvAdapter.CheckingStepViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckingStepViewHolder {
        val binding: ItemCheckingStepBinding =
            ItemCheckingStepBinding.inflate(
                WeakReference(LayoutInflater.from(parent.context)).get()!!,
                parent,
                false
            )
        return CheckingStepViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: CheckingStepViewHolder, position: Int) {
        holder.mBinding?.model = mList[position]
    }

    inner class CheckingStepViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up from the row view with DataBindingUtil.bind. Every access uses ?., so a null
         * binding leaves the row without a model instead of crashing.
         */
        val mBinding: ItemCheckingStepBinding? = DataBindingUtil.bind(itemView)
    }
}

/*
 * Multi-select list for a dialog. Each row shows an ItemDialogSelectionViewModel, and tapping a
 * row flips that model's isSelected while other rows stay unchanged. The tap then reports the
 * view, the new selection state and the model's id to the listener given to
 * setOnSelectionListener. Without a listener the toggle still happens, but no one is told.
 */
package com.braralix.vpn.gui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.databinding.ItemDialogCheckboxBinding
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel
import java.lang.ref.WeakReference

class ItemDialogManySelectionRvAdapter : BaseRecyclerListAdapter<ItemDialogSelectionViewModel, ItemDialogManySelectionRvAdapter.ItemDialogSelectionViewHolder>() {

    private var mOnSelectedItemListener: OnSelectedItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDialogSelectionViewHolder {
        val binding: ItemDialogCheckboxBinding =
            ItemDialogCheckboxBinding.inflate(
                WeakReference(LayoutInflater.from(parent.context)).get()!!,
                parent,
                false
            )

        return ItemDialogSelectionViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ItemDialogSelectionViewHolder, position: Int) {
        holder.mBinding?.model = mList[position]

        // Every bind installs a new click listener that replaces the old one, so a recycled row
        // always acts on the model it was bound to last.
        holder.mBinding?.itemDialog?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Example: a model with isSelected false becomes true and the listener receives
                // (view, true, id); a second tap on it sends (view, false, id).
                holder.mBinding?.model!!.isSelected.set(!holder.mBinding?.model!!.isSelected.get())
                mOnSelectedItemListener?.onSelectedItem(
                    p0!!,
                    holder.mBinding?.model!!.isSelected.get(),
                    holder.mBinding?.model!!.id
                )
            }
        })
    }

    inner class ItemDialogSelectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val mBinding: ItemDialogCheckboxBinding? = DataBindingUtil.bind(itemView)
    }

    fun setOnSelectionListener(listener: OnSelectedItemListener) {
        mOnSelectedItemListener = listener
    }

    interface OnSelectedItemListener {
        fun onSelectedItem(view: View, isSelection: Boolean, id: Int)
    }
}

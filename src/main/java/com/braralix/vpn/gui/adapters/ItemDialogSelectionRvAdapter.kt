/*
 * Single-select list for a dialog. Tapping a row clears isSelected on every item returned by
 * getAll(), sets it on the tapped model, and reports the view, true and the model's id to the
 * listener from setOnSelectionListener. Tapping a row that is already selected clears it and
 * selects it again, so the listener fires again with true. No tap ever leaves every row
 * deselected.
 */
package com.braralix.vpn.gui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.databinding.ItemDialogSelectionBinding
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel
import java.lang.ref.WeakReference

class ItemDialogSelectionRvAdapter :
    BaseRecyclerListAdapter<ItemDialogSelectionViewModel, ItemDialogSelectionRvAdapter.ItemDialogSelectionViewHolder>() {

    private var mOnSelectedItemListener: OnSelectedItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDialogSelectionViewHolder {
        val binding: ItemDialogSelectionBinding =
            ItemDialogSelectionBinding.inflate(
                WeakReference(LayoutInflater.from(parent.context)).get()!!,
                parent,
                false
            )

        return ItemDialogSelectionViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ItemDialogSelectionViewHolder, position: Int) {
        holder.mBinding?.model = mList[position]

        holder.mBinding?.itemDialog?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Clearing must run before setting; in the other order the tapped model would be
                // reset to false along with the rest.
                onDeactivateAllItems()
                holder.mBinding?.model!!.isSelected.set(true)
                mOnSelectedItemListener?.onSelectedItem(p0!!, true, holder.mBinding?.model?.id!!)
            }
        })
    }

    /**
     * Public, so callers can clear the selection without a tap; this path does not notify the
     * listener.
     */
    fun onDeactivateAllItems() {
        getAll().forEach {
            it.isSelected.set(false)
        }
    }

    inner class ItemDialogSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mBinding: ItemDialogSelectionBinding? = DataBindingUtil.bind(itemView)
    }

    fun setOnSelectionListener(listener: OnSelectedItemListener) {
        mOnSelectedItemListener = listener
    }

    interface OnSelectedItemListener {
        fun onSelectedItem(view: View, isSelection: Boolean, id: Int)
    }
}

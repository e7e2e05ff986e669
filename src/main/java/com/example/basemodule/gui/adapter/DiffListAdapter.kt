/*
 * Supplies a DiffUtil.Callback over an old and a new list, and subclasses decide identity and
 * content equality through isItemSame and isContentSame. DiffUtil reads both sizes and then calls
 * the two comparisons by position. It asks for content equality only on pairs it already found to
 * be the same item.
 */
package com.example.basemodule.gui.adapter

import androidx.recyclerview.widget.DiffUtil

abstract class DiffListAdapter<D> : DiffUtil.Callback {

    private val oldList: MutableList<D>
    private val newList: MutableList<D>

    constructor() {
        this.oldList = mutableListOf()
        this.newList = mutableListOf()
    }

    /**
     * Keeps the caller's lists without copying them, so the setters below clear and refill those
     * same lists.
     */
    constructor(oldList: MutableList<D>, newList: MutableList<D>) {
        this.oldList = oldList
        this.newList = newList
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isItemSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isContentSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    abstract fun isItemSame(oldItem: D, newItem: D): Boolean

    abstract fun isContentSame(oldItem: D, newItem: D): Boolean

    /**
     * Replaces the contents. A null collection throws at the !! check after the list has already
     * been cleared.
     */
    fun setNewItems(items: Collection<D>?) {
        newList.clear()
        newList.addAll(items!!)
    }

    fun setOldItems(items: Collection<D>?) {
        oldList.clear()
        oldList.addAll(items!!)
    }

    fun setItems(oldItems: Collection<D>?, newItems: Collection<D>?) {
        setNewItems(newItems)
        setOldItems(oldItems)
    }

}

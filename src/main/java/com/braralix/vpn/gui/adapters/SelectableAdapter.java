package com.braralix.vpn.gui.adapters;

/**
 * Selection contract for adapters. selectAll and deselectAll apply to every item.
 */
public abstract interface SelectableAdapter<M extends java.lang.Object> {
    
    public abstract void select(M item);
    
    public abstract void deselect(M item);
    
    public abstract boolean isSelected(M item);
    
    public abstract void selectAll();
    
    public abstract void deselectAll();
}

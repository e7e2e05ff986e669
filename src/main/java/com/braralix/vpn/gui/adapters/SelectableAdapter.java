/*
 * Contract for adapters tracking which items of type M are selected.
 */
package com.braralix.vpn.gui.adapters;

public interface SelectableAdapter<M> {
    
    void select(M item);
    
    void deselect(M item);
    
    boolean isSelected(M item);
    
    void selectAll();
    
    void deselectAll();
}

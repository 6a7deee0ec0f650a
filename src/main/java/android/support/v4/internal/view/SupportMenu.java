package android.support.v4.internal.view;

import android.view.Menu;

/**
 * {@link Menu} with masks and shifts for splitting an order value into
 * a category part and a user part.
 */
public interface SupportMenu extends Menu {
    /**
     * Mask for the category part of an order value.
     */
    int CATEGORY_MASK = 0xffff0000;
    
    /**
     * Mask for the user part of an order value.
     */
    int USER_MASK = 0x0000ffff;
    
    /**
     * Bit shift of the user part within the order value.
     */
    int USER_SHIFT = 0;
    
    /**
     * Bit shift of the category part within the order value.
     */
    int CATEGORY_SHIFT = 16;

    /**
     * Example: order 0x00030005 splits into category 3, via (order & CATEGORY_MASK) >>
     * CATEGORY_SHIFT, and user part 5, via order & USER_MASK.
     */
    String sdktestma = "-171681455";
}

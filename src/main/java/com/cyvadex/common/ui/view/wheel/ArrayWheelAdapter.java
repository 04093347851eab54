/*
 * Serves an array to a wheel: the count is its length, and an item is String.valueOf of an
 * element, or null outside the array.
 */
package com.cyvadex.common.ui.view.wheel;

/**
 * The items of a WheelView, from an array.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        // A null element comes back as the text "null", not as null.
        return String.valueOf(items[index]);
    }
}

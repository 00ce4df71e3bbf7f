// Stand-in for Android-PickerView's com.bigkoo.pickerview.adapter.ArrayWheelAdapter: a wheel
// adapter over a list (each item is shown with toString()).
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /** Like the real adapter: "" for an index outside the list. */
    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return (T) "";
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}

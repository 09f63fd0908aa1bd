/*
 * Wheel adapter over a fixed array that shows each entry's toString() in a centered single-line
 * TextView, reusing convertView when it is a TextView. The padding, color and size setters store
 * the value and notify registered DataSetObservers, which makes WheelView measure again. A new
 * style reaches a view only when the next getItem or getEmptyItem call restyles it.
 */
package com.selmetec.lib.picker.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组滚轮适配器：每项是一个居中的 TextView；字色、字号（sp）、上下内边距（dp）在生成每项时读取。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<>();
    private int padding = 5;
    private int textColor = 0xFF585858;
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        notifyChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyChanged();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyChanged();
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range indexes give null, and WheelView skips drawing a null view.
            return null;
        }
        TextView textView = textView(convertView);
        T item = items[index];
        // Null entries show as an empty string.
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = textView(convertView);
        textView.setText("");
        return textView;
    }

    private TextView textView(View convertView) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // dp to px, e.g. 5 dp is 15 px at density 3; it is applied top and bottom, so item height
        // grows by twice that.
        int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, p, 0, p);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLines(1);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    private void notifyChanged() {
        // Iterating a copy lets an observer unregister during its callback.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}

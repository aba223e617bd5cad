/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: the dialog
 * shared by its pickers. Each column is a list; choosing a row in one column refills the columns
 * after it, and the confirm button hands the chosen rows to the picker's listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class ColumnPicker {
    protected final Activity activity;
    private final List<ListView> columns = new ArrayList<>();
    private int[] chosen = new int[0];
    private double[] weights = new double[0];
    private boolean lineVisible = true;
    private boolean shadowVisible = true;
    private int textSize;

    ColumnPicker(Activity activity) {
        this.activity = activity;
    }

    /** The number of columns shown. */
    abstract int columnCount();

    /** The rows of a column, given the rows chosen in the columns before it. */
    abstract List<String> rows(int column, int[] chosen);

    /** The rows chosen when the dialog opens. */
    abstract int[] initialRows();

    /** Called with the chosen rows when the user confirms. */
    abstract void onSubmit(int[] chosen);

    /** Lists never wrap around, so there is nothing to switch off. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /** Text size of the rows, in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    void setWeights(double... weights) {
        this.weights = weights;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
                activity.getResources().getDisplayMetrics());
        chosen = initialRows();
        columns.clear();
        for (int i = 0; i < columnCount(); i++) {
            final int column = i;
            ListView list = new ListView(activity);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (!lineVisible) {
                list.setDividerHeight(0);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chosen[column] = position;
                    for (int next = column + 1; next < chosen.length; next++) {
                        chosen[next] = 0;
                    }
                    fill(column + 1);
                }
            });
            float weight = i < weights.length ? (float) weights[i] : 1f;
            row.addView(list, new LinearLayout.LayoutParams(0, height, weight));
            columns.add(list);
        }
        fill(0);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onSubmit(chosen.clone());
                    }
                })
                .create();
        dialog.show();
        if (!shadowVisible) {
            dialog.getWindow().setDimAmount(0f);
        }
    }

    /** Refills the columns from the given one on, keeping each chosen row within its list. */
    private void fill(int from) {
        for (int i = from; i < columns.size(); i++) {
            List<String> items = rows(i, chosen);
            if (items == null) {
                items = Collections.emptyList();
            }
            chosen[i] = Math.max(0, Math.min(chosen[i], items.size() - 1));
            ListView list = columns.get(i);
            list.setAdapter(new ArrayAdapter<String>(activity,
                    android.R.layout.simple_list_item_activated_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    if (textSize > 0) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                    return view;
                }
            });
            if (!items.isEmpty()) {
                list.setItemChecked(chosen[i], true);
                list.setSelection(chosen[i]);
            }
        }
    }

    /** The row of a list, or null past its end. */
    static <T> T at(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}

/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: a dialog that
 * offers one list of options and hands the chosen one to its listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends ColumnPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> options;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, List<String> options) {
        super(activity);
        this.options = options;
    }

    public OptionPicker(Activity activity, String[] options) {
        this(activity, Arrays.asList(options));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    int columnCount() {
        return 1;
    }

    @Override
    List<String> rows(int column, int[] chosen) {
        return options;
    }

    @Override
    int[] initialRows() {
        return new int[1];
    }

    @Override
    void onSubmit(int[] chosen) {
        if (listener != null && !options.isEmpty()) {
            listener.onOptionPicked(chosen[0], options.get(chosen[0]));
        }
    }
}

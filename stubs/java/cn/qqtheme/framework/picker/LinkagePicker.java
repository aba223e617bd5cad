/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: two or three
 * linked lists whose rows the caller's DataProvider gives; the chosen names reach the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.List;

/**
 * Shows two or three columns, with rows the provider gives for the rows chosen before them, and
 * hands the confirmed names to the listener. Unlike AndroidPicker's wheels in a popup, this stub
 * lists the rows in an AlertDialog.
 */
public class LinkagePicker extends ColumnPicker {

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnLinkageListener {
        /** third is null when the provider gives two columns only. */
        void onPicked(String first, String second, String third);
    }

    private final DataProvider provider;
    private final int[] selected = new int[3];
    private OnLinkageListener listener;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int first, int second) {
        selected[0] = first;
        selected[1] = second;
    }

    public void setColumnWeight(double first, double second) {
        setWeights(first, second);
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    @Override
    int columnCount() {
        return provider.isOnlyTwo() ? 2 : 3;
    }

    @Override
    List<String> rows(int column, int[] chosen) {
        switch (column) {
            case 0:
                return provider.provideFirstData();
            case 1:
                return provider.provideSecondData(chosen[0]);
            default:
                return provider.provideThirdData(chosen[0], chosen[1]);
        }
    }

    @Override
    int[] initialRows() {
        int[] rows = new int[columnCount()];
        System.arraycopy(selected, 0, rows, 0, rows.length);
        return rows;
    }

    @Override
    void onSubmit(int[] chosen) {
        if (listener == null) {
            return;
        }
        String third = provider.isOnlyTwo() ? null : at(provider.provideThirdData(chosen[0], chosen[1]), chosen[2]);
        listener.onPicked(at(provider.provideFirstData(), chosen[0]),
                at(provider.provideSecondData(chosen[0]), chosen[1]), third);
    }
}

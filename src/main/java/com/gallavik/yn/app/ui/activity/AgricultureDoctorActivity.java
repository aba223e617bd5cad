/*
 * Each screen instance runs one step of the diagnosis. initView picks the request url from the
 * extras, and onResult fills the list from the reply's rows. A tap or the button starts a new
 * instance of this same activity, carrying the next step's extras. onItemClick and onClick read
 * the shared rows array by list position, so it must stay in the order the list was built.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.Constant;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 作物诊断 over the diagnosis service (Constant.DOCTOR_BASE_URL), one step per screen. Without extras
 * it lists the diagnosis types; a tapped type (DISEASE_TYPE_ENTRTY, the type's JSON) lists its
 * symptoms to tick; the ticked symptoms (DISEASE_SELECTIONS, their ids joined by ',') give the
 * diagnosis: the likely diseases with their share of matching symptoms and their treatment.
 */
public class AgricultureDoctorActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    ListView diagnosislv;
    Button diagnosisbtn;
    private JSONObject typeEntry;
    /**
     * This is null on the first two steps; when it is set, initView and onResult switch to the
     * diagnosis step.
     */
    private String selections;
    private JSONArray rows = new JSONArray();

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.crop_diagnosis));
        diagnosislv = (ListView) findViewById(R.id.list_diagnosis);
        diagnosisbtn = (Button) findViewById(R.id.btn_diagnosis);
        selections = getIntent().getStringExtra(Constant.DISEASE_SELECTIONS);
        // The url stays the type-list url unless the type extra parses and every key the chosen
        // format reads is present. A missing key leaves this url even though typeEntry may already
        // be set.
        String url = String.format(Constant.DISEATE_TYPE_URL, "");
        try {
            if (getIntent().hasExtra(Constant.DISEASE_TYPE_ENTRTY)) {
                typeEntry = new JSONObject(getIntent().getStringExtra(Constant.DISEASE_TYPE_ENTRTY));
                url = selections == null
                        ? String.format(Constant.DISEATE_CHOOSE_URL, typeEntry.getString("symptom"), typeEntry.getString("sections"))
                        : String.format(Constant.DISEATE_CONTENT_URL, typeEntry.getString("knowledge"), typeEntry.getString("disease"),
                        typeEntry.getString("testCase"), typeEntry.getString("testWeight"), typeEntry.getString("symptom"),
                        typeEntry.getString("sections"), selections);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the symptoms are ticked, then sent with the button
        if (typeEntry != null && selections == null) {
            diagnosislv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            diagnosisbtn.setVisibility(View.VISIBLE);
        }
        // Without a network no request goes out, and the list stays empty.
        if (CommonUtils.isNetWorkConnected(this)) {
            showDialog();
            OkHttpUtils.get(url, this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    protected void initEvent() {
        diagnosislv.setOnItemClickListener(this);
        diagnosisbtn.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agriculture_doctor;
    }

    @Override
    public void onResult(String result) {
        dismissDialog();
        List<String> texts = new ArrayList<>();
        try {
            // If the reply is not JSON with a rows array, the earlier rows stay and no labels are
            // built. A bad row stops the loop, and the labels built before it are kept.
            rows = new JSONObject(result).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // On the diagnosis step, a row named Blight with score 60 reads "Blight（60%）",
                // with its content on the next line.
                texts.add(selections == null ? row.getString("name")
                        : row.getString("name") + "（" + row.getInt("score") + "%）\n" + row.getString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (texts.isEmpty()) {
            ZToastUtils.showShort(this, R.string.no_content);
        }
        // The row layout follows the choice mode set in initView, so check boxes appear only on
        // the symptom step.
        diagnosislv.setAdapter(new ArrayAdapter<>(this, diagnosislv.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, texts));
        super.onResult(result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // only a diagnosis type opens the next step; a symptom is ticked by the list itself
        if (typeEntry == null) {
            startActivity(new Intent(this, AgricultureDoctorActivity.class)
                    .putExtra(Constant.DISEASE_TYPE_ENTRTY, rows.optJSONObject(position).toString()));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_diagnosis) {
            StringBuilder ids = new StringBuilder();
            SparseBooleanArray checked = diagnosislv.getCheckedItemPositions();
            // getCheckedItemPositions holds only positions that were touched, and get gives false
            // for the rest. Ticked rows 0 and 2 with ids 3 and 7 give "3,7".
            for (int i = 0; i < rows.length(); i++) {
                if (checked.get(i)) {
                    ids.append(ids.length() > 0 ? "," : "").append(rows.optJSONObject(i).optString("id"));
                }
            }
            // When nothing is ticked, the toast shows and the return skips super.onClick.
            if (ids.length() == 0) {
                ZToastUtils.showShort(this, R.string.please_choose_symptom);
                return;
            }
            // The type goes along with the ids because the diagnosis url needs the type's keys as
            // well as the selections.
            startActivity(new Intent(this, AgricultureDoctorActivity.class)
                    .putExtra(Constant.DISEASE_TYPE_ENTRTY, typeEntry.toString())
                    .putExtra(Constant.DISEASE_SELECTIONS, ids.toString()));
        }
        super.onClick(view);
    }
}

/*
 * Shows one employment listing passed in by the caller. Text views are filled only where the
 * listing has a value, and otherwise keep the layout's defaults. initView reads the listing and
 * fills the views, initEvent wires the phone icon, and onClick opens the dialer with the company
 * number.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.EmployInfor;

public class RuralEmplymentDetailActivity extends BaseTitleActivity {
    @BindView(R.id.tv_emplyment_name)
    TextView emplymentNametv;
    @BindView(R.id.tv_emplyment_salary)
    TextView salarytv;
    @BindView(R.id.tv_emplyment_date)
    TextView emplymentDatatv;
    @BindView(R.id.tv_emplyment_address)
    TextView emplymentAddresstv;
    @BindView(R.id.tv_emplyment_req)
    TextView emplymentReqtv;
    @BindView(R.id.tv_company_name)
    TextView companyNametv;
    @BindView(R.id.tv_company_address)
    TextView companyAddresstv;
    @BindView(R.id.tv_company_tel)
    TextView companyTeltv;
    @BindView(R.id.tv_company_instroucde)
    TextView companyInstroucdetv;
    @BindView(R.id.img_company_tel)
    ImageView companyTelimg;

    private EmployInfor employInfor;

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.emolyment_detail));
        // The caller must put an EmployInfor under intent_data; every field read below comes from
        // it.
        employInfor = (EmployInfor) getIntent().getSerializableExtra("intent_data");
        if (!TextUtils.isEmpty(employInfor.getEmployJob())) {
            emplymentNametv.setText(employInfor.getEmployJob());
        }
        if (!TextUtils.isEmpty(employInfor.getSalary())) {
            salarytv.setText(employInfor.getSalary());
        }
        if (!TextUtils.isEmpty(employInfor.getCreateDate())) {
            // Dates longer than 11 characters are cut to their first 10, e.g. a 19-character
            // timestamp keeps its first 10, while one of 11 characters or fewer is shown whole.
            emplymentDatatv.setText(getString(R.string.publish_date) + (employInfor.getCreateDate().length() > 11 ?
                    employInfor.getCreateDate().substring(0, 10) : employInfor.getCreateDate()));
        }
        if (!TextUtils.isEmpty(employInfor.getEmploySerAddr())) {
            emplymentAddresstv.setText(getString(R.string.company_address) + employInfor.getEmploySerAddr());
        }

        if (!TextUtils.isEmpty(employInfor.getEmploySerAddr())) {
            // The company address is filled from the same EmploySerAddr value as the job address
            // above.
            companyAddresstv.setText(getString(R.string.company_address) + employInfor.getEmploySerAddr());
        }

        // Concatenation turns a missing requirement or benefit into the text null, and replaceAll
        // removes it; it also removes any null inside real text.
        emplymentReqtv.setText((getString(R.string.job_responsibility) + "\n" + employInfor.getEmploySerReq()
                + "\n" + "\n" + getString(R.string.social_benefits) + "\n" + employInfor.getBenefits()).replaceAll("null", ""));

        if (!TextUtils.isEmpty(employInfor.getEmployCompany())) {
            companyNametv.setText(employInfor.getEmployCompany());
        }

        // "&nbsp;" is treated the same as an empty value.
        if (!TextUtils.isEmpty(employInfor.getCompanySum()) && !employInfor.getCompanySum().equals("&nbsp;")) {
            companyInstroucdetv.setText(employInfor.getCompanySum());
        }
        if (!TextUtils.isEmpty(employInfor.getCompanyTel()) && !employInfor.getCompanyTel().equals("&nbsp;")) {
            companyTeltv.setText(employInfor.getCompanyTel());
        } else {
            // With no usable number the dial icon is hidden, so onClick cannot be reached for it.
            companyTelimg.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvent() {
        companyTelimg.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rural_emplment_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_company_tel:
                if (!TextUtils.isEmpty(employInfor.getCompanyTel())){
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + employInfor.getCompanyTel());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
        // super.onClick runs after the switch for every click.
        super.onClick(v);
    }
}

/*
 * Shows one stored invoice entry and lets the user edit or delete it. init reads the entry key
 * from the "id" extra and setData fetches the matching rows, filling the text views from the
 * first, with "(无)" for blank optional fields. The same key is then used by the edit and delete
 * actions. setData runs again in onRestart, so changes made on the edit screen show on return, and
 * setStatusColor paints the title bar and both buttons in the given colour.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;

import java.util.List;

/**
 * 发票详情页
 */
public class InvoiceDetailsActivity extends BaseActivity {


    @BindView(R.id.id_iv_return)
    ImageView idIvReturn;
    @BindView(R.id.id_selected_date)
    TextView idSelectedDate;
    @BindView(R.id.id_title)
    RelativeLayout idTitle;
    @BindView(R.id.id_name)
    TextView idName;
    @BindView(R.id.id_tax_number)
    TextView idTaxNumber;
    @BindView(R.id.id_unit_address)
    TextView idUnitAddress;
    @BindView(R.id.id_telephone_number)
    TextView idTelephoneNumber;
    @BindView(R.id.id_bank_account)
    TextView idBankAccount;
    @BindView(R.id.id_bank_account_number)
    TextView idBankAccountNumber;
    @BindView(R.id.id_ll)
    LinearLayout idLl;
    @BindView(R.id.id_modify)
    Button idModify;
    @BindView(R.id.id_delete)
    Button idDelete;
    @BindView(R.id.id_creation_time)
    TextView idCreationTime;
    /**
     * Entry key from the "id" extra; 0 when absent, and the edit button then does nothing.
     */
    private long id = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_invoice_details);
        ButterKnife.bind(this);
        // The list screen sends the entry's ia timestamp as this value.
        id = getIntent().getLongExtra("id", 0);
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        idTitle.setBackgroundColor(Color.parseColor(color));
        ((GradientDrawable) idModify.getBackground()).setColor(Color.parseColor(color));
        ((GradientDrawable) idDelete.getBackground()).setColor(Color.parseColor(color));
        // When isLight is true, title, button text and arrow turn black; otherwise they turn white.
        if (isLight) {//为该颜色时为黑色
            idSelectedDate.setTextColor(getResources().getColor(R.color.black));
            idModify.setTextColor(getResources().getColor(R.color.black));
            idDelete.setTextColor(getResources().getColor(R.color.black));
            idIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            idSelectedDate.setTextColor(getResources().getColor(R.color.white));
            idModify.setTextColor(getResources().getColor(R.color.white));
            idDelete.setTextColor(getResources().getColor(R.color.white));
            idIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    private void setData() {
        List<InvoiceAssistantBean> assistantBeans = InvoiceAssistantUtils.getInvoiceAssistant(id);
        // A null or empty result leaves every field as laid out, e.g. after the entry was deleted
        // elsewhere.
        if (assistantBeans != null && assistantBeans.size() > 0) {
            // Only the first match is shown if several rows share the key.
            InvoiceAssistantBean invoiceAssistantBean = assistantBeans.get(0);
            idName.setText(invoiceAssistantBean.getIa_name());
            idTaxNumber.setText(invoiceAssistantBean.getIa_tax_number());
            // Name and tax number are shown as stored; the four optional fields fall back to
            // "(无)", and TextUtils.isEmpty treats null and "" alike.
            idUnitAddress.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_unit_address()) ? "(无)" : invoiceAssistantBean.getIa_unit_address());
            idTelephoneNumber.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_telephone_number()) ? "(无)" : invoiceAssistantBean.getIa_telephone_number());
            idBankAccount.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_bank_account()) ? "(无)" : invoiceAssistantBean.getIa_bank_account());
            // Same fallback with the condition written the other way round.
            idBankAccountNumber.setText(!TextUtils.isEmpty(invoiceAssistantBean.getIa_bank_account_number()) ? invoiceAssistantBean.getIa_bank_account_number() : "(无)");
            // The stored date is shown through the pattern "yyyy-MM-dd HH:mm", to the minute.
            idCreationTime.setText(Utils.getTheDatePartString(invoiceAssistantBean.getIa_date(), 7, "yyyy-MM-dd HH:mm"));
        }

    }

    @Override
    protected void onRestart() {
        // onRestart rather than onResume, since init already loaded on first start; coming back
        // from the edit screen triggers the reload.
        super.onRestart();
        setData();
    }

    @OnClick({R.id.id_iv_return, R.id.id_modify, R.id.id_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_return:
                ClickSoundEffectUtils.getInstance(InvoiceDetailsActivity.this).Play(R.raw.buling);
                finish();
                break;

            case R.id.id_modify://修改
                ClickSoundEffectUtils.getInstance(InvoiceDetailsActivity.this).Play(R.raw.buling);
                if (id != 0) {
                    Intent intent = new Intent(InvoiceDetailsActivity.this, AddInvoiceAssistantActvity.class);
                    // The list screen opens AddInvoiceAssistantActvity without these extras; here
                    // type 1 and the key are passed along.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }

                break;
            case R.id.id_delete://删除
                ClickSoundEffectUtils.getInstance(InvoiceDetailsActivity.this).Play(R.raw.buling);
                // Nothing is deleted until the dialog's submit button is pressed.
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        TextView fd_link = dialogView.findViewById(R.id.fd_link);
        fd_link.setText("您确定删除该发票信息吗？");
        builder.setView(dialogView);
        // Not cancelable: the back key and outside touches do not close it, only the two buttons
        // do.
        builder.setCancelable(false);
        // show returns the dialog so both button handlers can dismiss it.
        AlertDialog dialog = builder.show();
        //取消
        dialogView.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //删除
        dialogView.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the same key used to load; finishing returns to the list, whose
                // onResume reloads and drops the row.
                InvoiceAssistantUtils.deleteInvoiceAssistant(id);
                Toast.makeText(InvoiceDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                finish();
            }
        });
    }
}

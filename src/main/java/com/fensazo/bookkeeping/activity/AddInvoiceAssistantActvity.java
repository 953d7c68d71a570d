/*
 * Form screen for one invoice entry: name, tax number, unit address, telephone, bank and bank
 * account number. init binds the views and, in edit mode, loads the entry by its timestamp and
 * fills the fields. setStatusColor tints the title bar and the save button. save validates the
 * input, copies the trimmed text into the bean and writes it through InvoiceAssistantUtils. The
 * loaded bean is kept in a field, so save updates that same entry instead of creating a new one.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;

import java.util.List;

/**
 * 添加/修改发票信息
 * <p>
 * Opened without extras to add an entry, or with "type" 1 and "id" (the entry's ia_timestamp) to
 * edit that entry. Saving writes through InvoiceAssistantUtils and closes the screen, so the list
 * and the details screen reload on return.
 */
public class AddInvoiceAssistantActvity extends BaseActivity implements View.OnClickListener {

    RelativeLayout aiaTitle;
    ImageView aiaIvReturn;
    TextView aiaTvName;
    EditText aiaName;
    EditText aiaTaxNumber;
    EditText aiaUnitAddress;
    EditText aiaTelephoneNumber;
    EditText aiaBankAccount;
    EditText aiaBankAccountNumber;
    Button aiaSave;

    /**
     * The entry being edited; null when a new entry is added.
     */
    private InvoiceAssistantBean invoiceAssistantBean;

    @Override
    protected void init() {
        setContentView(R.layout.activity_add_invoice_assistant);
        aiaTitle = findViewById(R.id.aia_title);
        aiaIvReturn = findViewById(R.id.aia_iv_return);
        aiaTvName = findViewById(R.id.aia_tv_name);
        aiaName = findViewById(R.id.aia_name);
        aiaTaxNumber = findViewById(R.id.aia_tax_number);
        aiaUnitAddress = findViewById(R.id.aia_unit_address);
        aiaTelephoneNumber = findViewById(R.id.aia_telephone_number);
        aiaBankAccount = findViewById(R.id.aia_bank_account);
        aiaBankAccountNumber = findViewById(R.id.aia_bank_account_number);
        aiaSave = findViewById(R.id.aia_save);
        aiaIvReturn.setOnClickListener(this);
        aiaSave.setOnClickListener(this);

        // Edit mode needs both type 1 and a non-zero id. Any other combination, including missing
        // extras (both default to 0), opens an empty form for a new entry.
        int type = getIntent().getIntExtra("type", 0);
        long id = getIntent().getLongExtra("id", 0);
        if (type == 1 && id != 0) {
            List<InvoiceAssistantBean> assistantBeans = InvoiceAssistantUtils.getInvoiceAssistant(id);
            // If no entry matches the id, the bean stays null and the form behaves as in add mode,
            // so saving creates a new entry.
            if (assistantBeans != null && assistantBeans.size() > 0) {
                invoiceAssistantBean = assistantBeans.get(0);
                aiaName.setText(invoiceAssistantBean.getIa_name());
                aiaTaxNumber.setText(invoiceAssistantBean.getIa_tax_number());
                aiaUnitAddress.setText(invoiceAssistantBean.getIa_unit_address());
                aiaTelephoneNumber.setText(invoiceAssistantBean.getIa_telephone_number());
                aiaBankAccount.setText(invoiceAssistantBean.getIa_bank_account());
                aiaBankAccountNumber.setText(invoiceAssistantBean.getIa_bank_account_number());
            }
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        aiaTitle.setBackgroundColor(Color.parseColor(color));
        ((GradientDrawable) aiaSave.getBackground()).setColor(Color.parseColor(color));
        if (isLight) {//为该颜色时为黑色
            aiaTvName.setTextColor(getResources().getColor(R.color.black));
            aiaSave.setTextColor(getResources().getColor(R.color.black));
            aiaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            aiaTvName.setTextColor(getResources().getColor(R.color.white));
            aiaSave.setTextColor(getResources().getColor(R.color.white));
            aiaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aia_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.aia_save:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                save();
                break;
        }
    }

    /**
     * Name and tax number are required; the other four fields may stay empty.
     */
    private void save() {
        String name = aiaName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("名称不能为空");
            return;
        }
        String taxNumber = aiaTaxNumber.getText().toString().trim();
        if (TextUtils.isEmpty(taxNumber)) {
            toast("税号不能为空");
            return;
        }
        // Only a new entry gets a timestamp and date. When editing, the loaded values are kept, so
        // the entry keeps the id that the list and details screens use for it.
        if (invoiceAssistantBean == null) {
            long now = System.currentTimeMillis();
            invoiceAssistantBean = new InvoiceAssistantBean();
            invoiceAssistantBean.setIa_timestamp(now);
            invoiceAssistantBean.setIa_date(now);
        }
        invoiceAssistantBean.setIa_name(name);
        invoiceAssistantBean.setIa_tax_number(taxNumber);
        // Optional fields are written even when empty, so clearing one in edit mode blanks it in
        // the stored entry.
        invoiceAssistantBean.setIa_unit_address(aiaUnitAddress.getText().toString().trim());
        invoiceAssistantBean.setIa_telephone_number(aiaTelephoneNumber.getText().toString().trim());
        invoiceAssistantBean.setIa_bank_account(aiaBankAccount.getText().toString().trim());
        invoiceAssistantBean.setIa_bank_account_number(aiaBankAccountNumber.getText().toString().trim());
        InvoiceAssistantUtils.saveInvoiceAssistant(invoiceAssistantBean);
        // Closing right after the write returns to the calling screen, which reloads from the
        // database on return.
        toast("保存成功");
        finish();
    }
}

/*
 * Shows one fund item with its icon, balance, income and expense totals and its records, and lets
 * the user edit or delete it. All data comes from the AssetStewardLisrBean serializable extra read
 * in init. The adapter is first built over an empty list and later handed the bean's WritePenBean
 * list. Edits and deletes go to AssetStewarUtils keyed by the item's as_timestamp. as_customize
 * decides what can change: 0 hides the menu and the name field, and any other value shows them.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.FundDetailsAdapter;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardLisrBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//跳到资金项明细
public class FundDetailsActivity extends BaseActivity {

    @BindView(R.id.df_iv_return)
    ImageView dfIvReturn;
    @BindView(R.id.df_selected_date)
    TextView dfSelectedDate;
    @BindView(R.id.df_selected_modify)
    TextView dfSelectedModify;
    @BindView(R.id.df_delete)
    ImageView dfDelete;
    @BindView(R.id.fd_title)
    RelativeLayout fdTitle;
    @BindView(R.id.df_civ)
    CircleImageView dfCiv;
    @BindView(R.id.df_name)
    TextView dfName;
    @BindView(R.id.df_amount)
    TextView dfAmount;
    @BindView(R.id.df_income)
    TextView dfIncome;
    @BindView(R.id.df_expenditure)
    TextView dfExpenditure;
    @BindView(R.id.df_recycler_view)
    RecyclerView dfRecyclerView;
    @BindView(R.id.df_vi01)
    View dfVi01;
    @BindView(R.id.df_ll)
    LinearLayout dfLl;
    @BindView(R.id.df_menu)
    LinearLayout dfMenu;
    TextView dfOperating;

    /**
     * Starts empty so the adapter can be built before the extra is read; init replaces it with the
     * bean's list.
     */
    private List<WritePenBean> writePenBeans = new ArrayList<>();

    private FundDetailsAdapter fundDetailsAdapter;

    /**
     * Read once in init. The click and dialog handlers dereference it without a null check, so
     * they require the extra to have been supplied.
     */
    private AssetStewardLisrBean assetStewardLisrBean;

    @Override
    protected void init() {
        setContentView(R.layout.activity_fund_details);
        ButterKnife.bind(this);

        dfName.setVisibility(View.VISIBLE);
        dfAmount.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dfRecyclerView.setLayoutManager(layoutManager);

        // Each record is drawn with the fund_details_item layout.
        fundDetailsAdapter = new FundDetailsAdapter(FundDetailsActivity.this, R.layout.fund_details_item, writePenBeans);//加载布局
        dfRecyclerView.setAdapter(fundDetailsAdapter);
        fundDetailsAdapter.openLoadAnimation(3);//列表加载动画
        // isFirstOnly(false) lets the load animation run each time an item is shown, not only the
        // first time.
        fundDetailsAdapter.isFirstOnly(false);
        fundDetailsAdapter.bindToRecyclerView(dfRecyclerView);
        View emptyView = LayoutInflater.from(FundDetailsActivity.this).inflate(R.layout.fund_details_layout, null);
        // The inflated fund_details_layout shows whenever the list is empty, which includes the
        // case where the extra is missing.
        fundDetailsAdapter.setEmptyView(emptyView);

        assetStewardLisrBean = (AssetStewardLisrBean) getIntent().getSerializableExtra("assetStewardLisrBean");
        if (assetStewardLisrBean != null) {
            AssetStewardBean assetStewardBean = assetStewardLisrBean.getAssetStewardBean();
            String as_name = assetStewardBean.getAs_name();
            dfSelectedDate.setText(as_name);
            dfName.setText(as_name);
            // Maps the built-in names to an index, then the index to an icon; any other name falls
            // to -1 and the default as_mr icon. Example: "微信" gives 2 and the as_wx icon.
            int iconIndex = 0;
            // as_name must be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (as_name) {
                case "现金":
                    iconIndex = 0;
                    break;
                case "支付宝":
                    iconIndex = 1;
                    break;
                case "微信":
                    iconIndex = 2;
                    break;
                case "工资":
                    iconIndex = 3;
                    break;
                case "银行卡":
                    iconIndex = 4;
                    break;
                case "投资":
                    iconIndex = 5;
                    break;
                case "花呗":
                    iconIndex = 6;
                    break;
                default:
                    iconIndex = -1;
                    break;
            }
            switch (iconIndex) {
                case 0:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_xj));
                    break;
                case 1:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_zfb));
                    break;
                case 2:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_wx));
                    break;
                case 3:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_gz));
                    break;
                case 4:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_ykk));
                    break;
                case 5:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_tz));
                    break;
                case 6:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_hb));
                    break;
                default:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_mr));
                    break;
            }

            // Amounts are shown through the Utils.df2() format; the modify dialog later prefills
            // its amount from this displayed text.
            dfAmount.setText(Utils.df2().format(assetStewardBean.getAs_amount()));

            dfIncome.setText(Utils.df2().format(assetStewardLisrBean.getTotal_revenue()));

            dfExpenditure.setText(Utils.df2().format(assetStewardLisrBean.getTotal_expenses()));

            // as_customize 0 hides dfMenu and the divider dfVi01; any other value shows them.
            if (assetStewardBean.getAs_customize() == 0) {
                dfMenu.setVisibility(View.GONE);
                dfVi01.setVisibility(View.GONE);
            }else {
                dfMenu.setVisibility(View.VISIBLE);
                dfVi01.setVisibility(View.VISIBLE);
            }

            // The field is reassigned before setNewData so it refers to the same list the adapter
            // now shows.
            writePenBeans = assetStewardLisrBean.getWritePenBeans();
            //加载数据
            fundDetailsAdapter.setNewData(writePenBeans);
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // setSlidr runs from this BaseActivity colour hook, not from init.
        setSlidr();
        fdTitle.setBackgroundColor(Color.parseColor(color));//设置标题背景色
        //设置字体和图片颜色
        if (isLight) {
            dfSelectedDate.setTextColor(getResources().getColor(R.color.black));
            dfIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            dfSelectedDate.setTextColor(getResources().getColor(R.color.white));
            dfIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @OnClick({R.id.df_iv_return, R.id.df_selected_modify, R.id.df_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.df_iv_return:
                ClickSoundEffectUtils.getInstance(FundDetailsActivity.this).Play(R.raw.buling);
                finish();
                break;
            case R.id.df_selected_modify:
                ClickSoundEffectUtils.getInstance(FundDetailsActivity.this).Play(R.raw.buling);
                // Opens the edit dialog only when the bean holds an AssetStewardBean; that bean's
                // as_customize decides whether the name is editable.
                AssetStewardBean assetStewardBean = assetStewardLisrBean.getAssetStewardBean();
                if (assetStewardBean != null) {
                    showModifyDialog(assetStewardBean.getAs_customize(),assetStewardBean);
                }
                break;
            case R.id.df_delete:
                ClickSoundEffectUtils.getInstance(FundDetailsActivity.this).Play(R.raw.buling);
                showDeleteDialog();
                break;
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so only the two buttons close it.
     * Confirming deletes the row whose id is the item's as_timestamp, then closes both the dialog
     * and this screen.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssetStewarUtils.deleteDataById(assetStewardLisrBean.getAssetStewardBean().getAs_timestamp());
                toast("删除成功");
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * as_customize and assetStewardBean are captured by the listeners below, so they reflect the
     * item as it was when the dialog opened.
     */
    private void showModifyDialog(int as_customize, AssetStewardBean assetStewardBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fund_modify_dialog, null);
        EditText modifyName = dialogView.findViewById(R.id.fm_modify_name);
        // For as_customize 0 the name field is hidden and the name cannot change; otherwise the
        // field starts with the name shown on screen.
        if (as_customize==0){
            modifyName.setVisibility(View.GONE);
        }else {
            modifyName.setText(dfName.getText().toString());
        }
        EditText modifyAmount = dialogView.findViewById(R.id.df_modify_amount);
        modifyAmount.setText(dfAmount.getText().toString());
        modifyAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);  //设置为带小数点的数字键盘
        // Limits typing based on the text already in the field, whatever the cursor position.
        // Returning "" drops the new input, and returning null keeps it.
        modifyAmount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone "." typed into an empty field is turned into "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once a dot exists, input is refused when two digits already follow it. Example:
                // with "12.34" the dot is at index 2 and ".34" has length 3, so more typing is
                // dropped.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int fractionLength = dest.toString().substring(index).length();
                    if (fractionLength == 3) {
                        return "";
                    }
                } else {
                    // Without a dot, the whole number part stops at eight characters; a dot may
                    // still follow.
                    if (dest.toString().length() == 8 && !source.equals(".")) {
                        return "";
                    }
                }
                return null;
            }
        }
        });
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.fm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.fm_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text, or text that Double.parseDouble rejects, shows a toast and keeps the
                // dialog open.
                String amountText = modifyAmount.getText().toString();
                if (TextUtils.isEmpty(amountText)) {
                    toast("金额不能为空");
                    return;
                }
                double as_amount;
                try{
                    as_amount = Double.parseDouble(amountText);
                }catch (Exception e){
                    toast("金额格式不正确");
                    return;
                }

                // Saves only when the name or the amount differs from the bean's values. When
                // nothing changed, no update happens and the dialog stays open. For as_customize 0
                // the name is the one on screen, so only the amount can differ.
                if (as_customize==0){
                    String name = dfName.getText().toString();
                    // The saved values are written back into the bean, so the next comparison
                    // is against what is stored.
                    if (!assetStewardBean.getAs_name().equals(name) || assetStewardBean.getAs_amount()!=as_amount){
                        AssetStewarUtils.updateAssetStewar(assetStewardLisrBean.getAssetStewardBean().getAs_timestamp(),name,as_amount);
                        assetStewardBean.setAs_name(name);
                        assetStewardBean.setAs_amount(as_amount);
                        toast("修改完成");
                        dfAmount.setText(Utils.df2().format(as_amount));
                        dialog.dismiss();
                    }
                }else {
                    // Customizable items also require a non-empty name, and the screen's name
                    // label is refreshed after a save.
                    String newName = modifyName.getText().toString();
                    if (TextUtils.isEmpty(newName)){
                        toast("资金项名称不能为空");
                        return;
                    }
                    if (!assetStewardBean.getAs_name().equals(newName) || assetStewardBean.getAs_amount()!=as_amount){
                        AssetStewarUtils.updateAssetStewar(assetStewardLisrBean.getAssetStewardBean().getAs_timestamp(),newName,as_amount);
                        assetStewardBean.setAs_name(newName);
                        assetStewardBean.setAs_amount(as_amount);
                        toast("修改完成");
                        dfAmount.setText(Utils.df2().format(as_amount));
                        dfName.setText(newName);
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}

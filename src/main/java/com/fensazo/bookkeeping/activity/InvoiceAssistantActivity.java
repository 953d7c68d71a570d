/*
 * Lists the stored invoice entries and opens the detail or add screen from them. init sets up a
 * vertical RecyclerView whose adapter starts with the invoiceAssistantBeans list, attaches an
 * empty view and an item click handler, and configures pull-to-refresh. setData reloads every
 * entry through InvoiceAssistantUtils and swaps the adapter's data. Loading runs on creation, on
 * every onResume and on each pull, so entries added or deleted on other screens appear on return.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.InvoiceAssistantAdapter;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票助手
 */
public class InvoiceAssistantActivity extends BaseActivity {
    @BindView(R.id.ia_iv_return)
    ImageView iaIvReturn;
    @BindView(R.id.ia_selected_date)
    TextView iaSelectedDate;
    @BindView(R.id.ia_title)
    RelativeLayout iaTitle;
    @BindView(R.id.ia_recycler_view)
    RecyclerView iaRecyclerView;
    @BindView(R.id.ia_add)
    TextView iaAdd;
    @BindView(R.id.ia_smartrefreshlayout)
    SmartRefreshLayout iaSmartrefreshlayout;
    /**
     * Created once in init; setData uses it, so setData must not run before init.
     */
    private InvoiceAssistantAdapter invoiceAssistantAdapter;
    /**
     * Reassigned by setData; item clicks read from this field, so it has to stay the same list the
     * adapter shows.
     */
    private List<InvoiceAssistantBean> invoiceAssistantBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_invoice_assistant);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        iaRecyclerView.setLayoutManager(manager);
        invoiceAssistantAdapter = new InvoiceAssistantAdapter(this, R.layout.invoice_assistant_item, invoiceAssistantBeans);
        iaRecyclerView.setAdapter(invoiceAssistantAdapter);
        invoiceAssistantAdapter.openLoadAnimation(3);
        // With false, the load animation runs again each time a row comes back into view, not only
        // on first display.
        invoiceAssistantAdapter.isFirstOnly(false);
        invoiceAssistantAdapter.bindToRecyclerView(iaRecyclerView);//绑定RecyclerView
        //绑定空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_invoice_layout, null);
        // The adapter shows this layout in place of rows whenever setData yields an empty list.
        invoiceAssistantAdapter.setEmptyView(emptyView);
        invoiceAssistantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(InvoiceAssistantActivity.this).PlayClick();
                // The entry's ia timestamp serves as its key: it is sent as the "id" extra that
                // InvoiceDetailsActivity looks up.
                long id = invoiceAssistantBeans.get(position).getIa_timestamp();
                Intent intent = new Intent(InvoiceAssistantActivity.this, InvoiceDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        iaSmartrefreshlayout.setEnableRefresh(true);//刷新
        // Pull-down refresh is on and load-more at the list end is off, so the whole list is
        // reloaded at once rather than paged.
        iaSmartrefreshlayout.setEnableAutoLoadMore(false);//加载
        iaSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setData();
                // The data has already been replaced synchronously; the 1500 ms only keeps the
                // refresh header open before it closes.
                iaSmartrefreshlayout.finishRefresh(1500);
            }
        });
        // First load; onResume loads again right after, which leaves the same result because
        // setData replaces rather than appends.
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // Uses themeColor rather than the color argument for the refresh header.
        iaSmartrefreshlayout.setPrimaryColors(Color.parseColor(themeColor));//设置刷新样式
        iaTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {//为该颜色时为黑色
            iaSelectedDate.setTextColor(getResources().getColor(R.color.black));
            iaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            iaSelectedDate.setTextColor(getResources().getColor(R.color.white));
            iaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }


    private void setData() {
        // Replaces the field with a new list instead of filling the old one, so the adapter must
        // receive it through setNewData.
        invoiceAssistantBeans = InvoiceAssistantUtils.getAllInvoiceAssistant();
        invoiceAssistantAdapter.setNewData(invoiceAssistantBeans);//更新Adapter数据源
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    @OnClick({R.id.ia_iv_return, R.id.ia_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ia_iv_return:
                ClickSoundEffectUtils.getInstance(InvoiceAssistantActivity.this).PlayClick();
                finish();
                break;
            case R.id.ia_add:
                ClickSoundEffectUtils.getInstance(InvoiceAssistantActivity.this).PlayClick();
                // Opened without extras; on return onResume reloads, so a newly added entry shows.
                startActivity(AddInvoiceAssistantActvity.class);
                break;
        }
    }
}

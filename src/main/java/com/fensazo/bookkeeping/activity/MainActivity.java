/*
 * Home screen. Three bottom tabs switch the bill, statistics and personal-centre fragments inside
 * main_frame_content, and a side drawer lists local books plus, when logged in, shared books
 * fetched from the server. The current book is a book id string in preferences: picking a book
 * writes it there and other screens read it. onResume refreshes the header and book lists, and
 * recolours after a theme change, since BaseActivity applies the theme only at creation. A privacy
 * overlay stays visible until it is tapped once.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.BookAdapter;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.fragment.main.PersonalCenterFragment;
import com.fensazo.bookkeeping.fragment.main.RecentBillFragment;
import com.fensazo.bookkeeping.fragment.main.StatisticalBillFragment;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页：底部三个标签（账单、统计、我的）切换 main_frame_content 中的页面；侧边栏列出个人账本和共享账本
 */
public class MainActivity extends BaseActivity {

    FrameLayout mainFrameContent;
    ImageView mainImageBill;
    TextView mainTvBill;
    LinearLayout mainLayoutBill;
    ImageView mainImageStatistics;
    TextView mainTvStatistics;
    LinearLayout mainLayoutStatistics;
    ImageView mainImagePersonalCenter;
    TextView mainTvPersonalCenter;
    LinearLayout mainLayoutPersonalCenter;
    LinearLayout mainFrameFrameMenu;
    DrawerLayout mainDrawerlayout;
    CircleImageView mainHeadPortrait;
    RecyclerView mainPersonalAccountBook;
    RecyclerView mainSharedLedger;
    NavigationView mainNavView;
    View mainFrameVi;
    LinearLayout mLl3;
    TextView mLog;
    TextView mLogTv;
    LinearLayout mLl4;
    ConstraintLayout mCl;
    View yszcBg;

    private RecentBillFragment recentBillFragment;
    private StatisticalBillFragment statisticalBillFragment;
    private PersonalCenterFragment personalCenterFragment;
    private Fragment[] fragments;
    private int currentTab;
    private BookAdapter bookAdapter;
    private BookAdapter sharedAdapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 重建时取回已添加的页面，避免重复添加
        recentBillFragment = (RecentBillFragment) getSupportFragmentManager().findFragmentByTag("main0");
        statisticalBillFragment = (StatisticalBillFragment) getSupportFragmentManager().findFragmentByTag("main1");
        personalCenterFragment = (PersonalCenterFragment) getSupportFragmentManager().findFragmentByTag("main2");
        if (recentBillFragment == null) {
            recentBillFragment = new RecentBillFragment();
        }
        if (statisticalBillFragment == null) {
            statisticalBillFragment = new StatisticalBillFragment();
        }
        if (personalCenterFragment == null) {
            personalCenterFragment = new PersonalCenterFragment();
        }
        // The array index is the tab number used by showTab, highlightTab and the tags main0 to
        // main2, so the order must stay bill, statistics, personal centre.
        fragments = new Fragment[]{recentBillFragment, statisticalBillFragment, personalCenterFragment};

        mainPersonalAccountBook.setLayoutManager(new LinearLayoutManager(this));
        bookAdapter = new BookAdapter(new ArrayList<>());
        mainPersonalAccountBook.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(MainActivity.this).PlayClick();
                // The book id is the book's timestamp as a string. Both lists redraw after it
                // changes, and the bill page is told to reload for the new book.
                SharedPreferenceUtils.getInstance().setBookId("" + bookAdapter.getItem(position).getBook_timestamp());
                bookAdapter.notifyDataSetChanged();
                sharedAdapter.notifyDataSetChanged();
                recentBillFragment.setData();
                mainDrawerlayout.closeDrawer(GravityCompat.START);
            }
        });
        mainSharedLedger.setLayoutManager(new LinearLayoutManager(this));
        sharedAdapter = new BookAdapter(new ArrayList<>());
        mainSharedLedger.setAdapter(sharedAdapter);
        sharedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(MainActivity.this).PlayClick();
                // A shared book becomes the current book and its member screen opens; the bill
                // page is not reloaded here.
                SharedPreferenceUtils.getInstance().setBookId("" + sharedAdapter.getItem(position).getBook_timestamp());
                mainDrawerlayout.closeDrawer(GravityCompat.START);
                startActivity(MemberManagementActivity.class);
            }
        });

        // 隐私提示只在同意之前显示
        yszcBg.setVisibility(SharedPreferenceUtils.getInstance().getPrivacyAccepted() ? View.GONE : View.VISIBLE);
        // The first tab is shown during init, before BaseActivity calls setStatusColor, so
        // currentTab is already set when highlightTab runs from there.
        showTab(0);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Unlike the other screens this one never calls setSlidr, so the home screen has no
        // swipe-back.
        mCl.setBackgroundColor(Color.parseColor(color));
        int textColor = getResources().getColor(isLight ? R.color.black : R.color.white);
        mLog.setTextColor(textColor);
        mLogTv.setTextColor(textColor);
        highlightTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 换肤后回到首页时重新着色
        String color = SharedPreferenceUtils.getInstance().getThemeColor();
        // themeColor holds the colour last applied; a different stored value means the theme was
        // changed on another screen.
        if (!color.equals(themeColor)) {
            themeColor = color;
            setStatusColor(Utils.isLightColor(color), color);
        }
        // Header and books reload on every resume, so a login or a book change made on another
        // screen appears on return.
        setHeader();
        setBooks();
    }

    /**
     * 打开侧边栏（账本管理），先刷新登录状态和账本
     */
    public void openDrawer() {
        setHeader();
        setBooks();
        mainDrawerlayout.openDrawer(GravityCompat.START);
    }

    //头像与登录状态
    private void setHeader() {
        // Any non-zero wayLogin counts as logged in. When logged out, the cached avatar is not
        // read and null is passed, which leaves the default head image.
        boolean login = SharedPreferenceUtils.getInstance().getWayLogin() != 0;
        GlideUtils.showBitmapError(this, login ? ShareBitmapUtils.getBitmap(this, "HeadPortrait", null) : null, R.mipmap.zx_head_portrait, mainHeadPortrait);
        if (login) {
            mLog.setText(SharedPreferenceUtils.getInstance().getAccountNumber());
            mLogTv.setText("已登录");
        } else {
            mLog.setText("点击登录");
            mLogTv.setText("登录后可使用共享账本");
        }
    }

    //个人账本（本地）与共享账本（服务器）
    private void setBooks() {
        bookAdapter.setNewData(BookUtils.getAllBookList());
        // The shared list is emptied before the request, so a logged-out state or a failed request
        // leaves it empty instead of showing the previous account's books.
        sharedAdapter.setNewData(new ArrayList<>());
        if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
            return;
        }
        LocalHttpUtils.getInstance().getSharedBooks(new BaseCallback<CommonValueBean<List<BookBean>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CommonValueBean<List<BookBean>> bean) {
                // The answer may arrive after the screen has started closing, and it is dropped
                // then. It is also dropped when it is empty or not successful.
                if (bean != null && bean.issucc() && bean.getData() != null && !isFinishing()) {
                    sharedAdapter.setNewData(bean.getData());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    //显示选中的页面并高亮标签
    private void showTab(int index) {
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // A fragment is added only the first time its tab is shown, tagged main plus its
                // index so init can find it after recreation. Later switches only show and hide
                // it.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.main_frame_content, fragments[i], "main" + i);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // Committing synchronously makes isAdded true before the next switch, so the same fragment
        // is never added twice. Allowing state loss keeps a switch after the state is saved from
        // throwing.
        transaction.commitNowAllowingStateLoss();
        highlightTab();
    }

    private void highlightTab() {
        int index = currentTab;
        // The colour comes from preferences, not from themeColor, so it matches the stored theme
        // even before onResume updates the field.
        int on = Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor());
        int off = getResources().getColor(R.color.tab_normal);
        mainImageBill.setImageResource(index == 0 ? R.mipmap.tab_bill_on : R.mipmap.tab_bill_off);
        mainTvBill.setTextColor(index == 0 ? on : off);
        mainImageStatistics.setImageResource(index == 1 ? R.mipmap.tab_statistics_on : R.mipmap.tab_statistics_off);
        mainTvStatistics.setTextColor(index == 1 ? on : off);
        mainImagePersonalCenter.setImageResource(index == 2 ? R.mipmap.tab_personal_on : R.mipmap.tab_personal_off);
        mainTvPersonalCenter.setTextColor(index == 2 ? on : off);
    }

    public void onViewClicked(View view) {
        // The click sound plays for every view routed here, including a tap on the login text
        // while already logged in, where nothing else happens.
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        switch (view.getId()) {
            case R.id.main_layout_bill:
                showTab(0);
                break;
            case R.id.main_layout_statistics:
                showTab(1);
                break;
            case R.id.main_layout_personal_center:
                showTab(2);
                break;
            case R.id.m_log:
                if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
                    mainDrawerlayout.closeDrawer(GravityCompat.START);
                    startActivity(LogInActivity.class);
                }
                break;
            case R.id.yszc_bg:
                // Acceptance is stored, so init hides the overlay on later starts.
                SharedPreferenceUtils.getInstance().setPrivacyAccepted(true);
                yszcBg.setVisibility(View.GONE);
                break;
        }
    }
}

/*
 * Lets the user pick a date range and an account book, then exports that book's entries in the
 * range to an .xls file on external storage and offers it to other apps through a send intent. The
 * fields startingTime, endTime and timestampBookId are the shared state. init fills them with
 * today's date and the first book, the two date pickers and the book popup overwrite them, and the
 * export click reads them. Export runs in a fixed order: check the range, query entries, request
 * storage permission, and only on grant write the sheet and send it.
 */
package com.fensazo.bookkeeping.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.ChooseBookAdapter;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.ExcelUtil;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.fensazo.bookkeeping.widget.datepicker.CustomDatePicker;
import com.fensazo.bookkeeping.widget.datepicker.DateFormatUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ExportDataActivity extends BaseActivity {
    @BindView(R.id.ed_iv_return)
    ImageView edIvReturn;
    @BindView(R.id.ed_date)
    TextView edDate;
    @BindView(R.id.ed_title)
    RelativeLayout edTitle;
    @BindView(R.id.ed_starting_time_tv)
    TextView edStartingTimeTv;
    @BindView(R.id.ed_starting_time)
    RelativeLayout edStartingTime;
    @BindView(R.id.ed_end_time_tv)
    TextView edEndTimeTv;
    @BindView(R.id.ed_end_time)
    RelativeLayout edEndTime;
    @BindView(R.id.ed_choose_book_tv)
    TextView edChooseBookTv;
    @BindView(R.id.ed_choose_book)
    RelativeLayout edChooseBook;
    @BindView(R.id.ed_ll)
    LinearLayout edLl;
    @BindView(R.id.ed_export)
    Button edExport;
    /**
     * Both pickers are built once in initDatePicker and reused on every tap. Each opens at the
     * date its matching string field holds.
     */
    private CustomDatePicker mDatePickerStartingTime;
    private CustomDatePicker mDatePickerEndTime;
    /**
     * Dates are kept as "yyyy-MM-dd" strings. Each picker callback rewrites its field, and the
     * export branch parses the fields back with that pattern.
     */
    private String startingTime;
    private String endTime;
    private List<BookBean> bookList;
    /**
     * Timestamp of the selected book, which also serves as the book id for the entry query. It
     * stays 0 when no book exists.
     */
    private long timestampBookId;

    /**
     * Sets up the screen: binds views, sets both dates to today, builds the pickers and preselects
     * the first book.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_export_data);
        ButterKnife.bind(this);
        //获取当前时间
        startingTime = Utils.getDate("yyyy-MM-dd");
        endTime = Utils.getDate("yyyy-MM-dd");
        // Must follow the two date assignments above, because initDatePicker reads startingTime
        // and endTime for the labels and the pickers' upper bounds.
        initDatePicker();

        bookList = BookUtils.getAllBookList();
        // With a null or empty list the id stays 0 and the book label keeps its layout text, so a
        // later export queries with id "0".
        if (bookList != null && bookList.size() > 0) {
            timestampBookId = bookList.get(0).getBook_timestamp();
            edChooseBookTv.setText(bookList.get(0).getBook_name());
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Tints the export button and the title bar with the given color, then picks dark or light
     * title text and arrow. The cast needs the button's background to be a GradientDrawable,
     * otherwise it throws ClassCastException.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        GradientDrawable edExportG = (GradientDrawable) edExport.getBackground();
        // color must be a format Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        edExportG.setColor(Color.parseColor(color));
        edTitle.setBackgroundColor(Color.parseColor(color));
        // A true isLight switches the title text and arrow to black.
        if (isLight) {
            edDate.setTextColor(getResources().getColor(R.color.black));
            edIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            edDate.setTextColor(getResources().getColor(R.color.white));
            edIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Every branch plays the click sound before it acts. Export checks the range and queries
     * entries for timestampBookId between the parsed dates. It asks for permission only when the
     * query returns at least one entry, and otherwise shows a toast.
     */
    @OnClick({R.id.ed_iv_return, R.id.ed_starting_time, R.id.ed_end_time, R.id.ed_choose_book, R.id.ed_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_iv_return:
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                finish();
                break;
            case R.id.ed_starting_time:
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                mDatePickerStartingTime.show(startingTime);
                break;
            case R.id.ed_end_time:
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                mDatePickerEndTime.show(endTime);
                break;
            case R.id.ed_choose_book:
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                chooseBook();
                break;
            case R.id.ed_export:
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                int result = Utils.getTimeCompareSize(startingTime, endTime, "yyyy-MM-dd");
                // Only a result of 1 stops the export with a toast. Every other value goes on to
                // the query.
                if (result == 1) {
                    toast("结束时间不能小于开始时间");
                } else {
                    Date newStartingTime = Utils.getStringTurnDate(startingTime, "yyyy-MM-dd");
                    //处理最后一天问题
                    String queryEndTime = Utils.getTheDateNext(endTime,2,true);
                    // The upper bound is parsed from the adjusted string, not from endTime itself.
                    // The query range can therefore differ from the date shown in edEndTimeTv.
                    Date newEndTime = Utils.getStringTurnDate(queryEndTime, "yyyy-MM-dd");
                    LogUtils.i(timestampBookId + "");
                    // The book id is passed as the decimal string of the timestamp, for example
                    // 1234 becomes "1234".
                    List<WritePenBean> allWritePenList = WritePenUtils.getWritePenByBookAndDate(timestampBookId + "", newStartingTime, newEndTime);
                    if (allWritePenList != null && allWritePenList.size() > 0) {
                        // Returns before the file is written. setExport runs later from the
                        // permission callback, possibly after the rationale dialog.
                        getReadAndWritePermission(this, allWritePenList);
                    } else {
                        toast("没有数据可以导出");
                    }
                }
                break;
        }
    }

    /**
     * setExport runs only when both storage permissions are granted. Any denial shows a toast
     * instead.
     */
    public void getReadAndWritePermission(Context context, List<WritePenBean> allWritePenList) {
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .rationale((c, permissions, executor) -> {
                    // The request stays pending until the user presses one of the dialog's
                    // buttons, which calls execute() or cancel() on this executor.
                    showRationaleDialog(executor);
                })
                .onGranted(permissions -> setExport(allWritePenList))
                .onDenied(permissions -> {
                    // Reached when the storage permissions are refused.
                    toast("权限请求失败");
                })
                .start();
    }

    /**
     * Shows a dialog that back and outside taps cannot close, so the user must press a button.
     * Each button resolves the executor once and then dismisses the dialog, so no request stays
     * open after the dialog is gone.
     */
    private void showRationaleDialog(RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tanchuang_view, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        View cancel = dialogView.findViewById(R.id.cancel);
        View submit = dialogView.findViewById(R.id.submit);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                executor.cancel();
                alertDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(ExportDataActivity.this).PlayClick();
                executor.execute();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Writes the entries to a new .xls file and sends it. A false result from the writer ends in
     * the failure toast, and so does any exception, such as ActivityNotFoundException when no app
     * accepts the send intent. The exception is only logged.
     */
    private void setExport(List<WritePenBean> allWritePenList) {
        try {
            final String exportDir = Environment.getExternalStorageDirectory() + "/Bookkeeping";
            File file = new File(exportDir);
            //如果目录不存在就创建目录
            if (!file.exists()) {
                file.mkdirs();
            }
            // The book label and the current milliseconds go into the name, so repeated exports
            // normally create separate files. For example, book "Daily" at 1234 ms gives
            // ".../Bookkeeping/米睿记账(Daily)-1234.xls".
            final String bookFileName = exportDir + "/米睿记账" + "(" + edChooseBookTv.getText().toString() + ")" + "-" + System.currentTimeMillis() + ".xls";

            File exportFile = new File(bookFileName);
            if (!exportFile.exists()) {
                exportFile.createNewFile();
            }
            String[] title = {"用途来源", "金额", "账单类型", "账户类型", "账本名称", "创建时间", "备注"};
            //初始化excel表格
            ExcelUtil.initExcel(bookFileName, title);
            boolean success = ExcelUtil.writePenListToExcel(ExportDataActivity.this, allWritePenList, bookFileName, edChooseBookTv.getText().toString());
            if (success) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exportFile));
                startActivity(shareIntent);
                toast("导出数据成功");
            } else {
                toast("导出数据失败");
            }
        } catch (Exception e) {
            LogUtils.i(e.toString());
            toast("导出数据失败");
        }
    }


    /**
     * 初始化时间
     */
    private void initDatePicker() {
        // 通过时间戳初始化日期，毫秒级别
        long start = DateFormatUtils.str2Long("2009-01-01", false);
        // Both pickers share the lower bound 2009-01-01 and take today as their upper bound,
        // because startingTime and endTime still hold today's date here. Both labels start at
        // today in the picker's own format.
        long time = Utils.stringTransitTimeStamp(startingTime, "yyyy-MM-dd");
        edStartingTimeTv.setText(DateFormatUtils.long2Str(time, false));
        edEndTimeTv.setText(DateFormatUtils.long2Str(time, false));

        mDatePickerStartingTime = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Stores the pick in the same string form the label shows, and the export click
                // later parses it with "yyyy-MM-dd".
                startingTime = DateFormatUtils.long2Str(timestamp, false);
                edStartingTimeTv.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, start, time);
        //允许点击屏幕或物理返回键关闭
        mDatePickerStartingTime.setCancelable(true);
        //不显示时和分
        mDatePickerStartingTime.setCanShowPreciseTime(false);
        //允许循环滚动
        mDatePickerStartingTime.setScrollLoop(true);
        //允许滚动动画
        mDatePickerStartingTime.setCanShowAnim(true);

        //导出当前时间
        long end = Utils.stringTransitTimeStamp(endTime, "yyyy-MM-dd");

        mDatePickerEndTime = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Same write-back as the start picker, for the end of the range.
                endTime = DateFormatUtils.long2Str(timestamp, false);
                edEndTimeTv.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, start, end);
        //允许点击屏幕或物理返回键关闭
        mDatePickerEndTime.setCancelable(true);
        //不显示时和分
        mDatePickerEndTime.setCanShowPreciseTime(false);
        //允许循环滚动
        mDatePickerEndTime.setScrollLoop(true);
        //允许滚动动画
        mDatePickerEndTime.setCanShowAnim(true);
    }

    /**
     * 选择账本
     */
    private void chooseBook() {
        // Shows the book list in a full-screen popup with the current book preselected. Picking a
        // book updates the label and timestampBookId and closes the popup. Cancel closes it with
        // no change.
        View popupView = LayoutInflater.from(this).inflate(R.layout.choose_book_item, null);
        RecyclerView choose_book_item_recyclerview = popupView.findViewById(R.id.choose_book_item_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        choose_book_item_recyclerview.setLayoutManager(linearLayoutManager);

        ChooseBookAdapter chooseBookAdapter = new ChooseBookAdapter(this, choose_book_item_recyclerview);
        choose_book_item_recyclerview.setAdapter(chooseBookAdapter);

        // Falls back to the first row when no book matches timestampBookId. If several matched,
        // the last one would win.
        int selected = 0;
        for (int index = 0; index < bookList.size(); index++) {
            if (timestampBookId == bookList.get(index).getBook_timestamp()) {
                selected = index;
            }
        }
        chooseBookAdapter.setAllData(bookList, selected);

        TextView choose_book_item_cancel = popupView.findViewById(R.id.choose_book_item_cancel);
        TextView choose_book_item_add = popupView.findViewById(R.id.choose_book_item_add);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sized to the full screen in pixels, so the popup's own layout places the list and the
        // background covers the rest.
        final PopupWindow popWindow = new PopupWindow(popupView, width, height);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setAnimationStyle(R.style.AnimBottom);

        // Focusable with a background drawable set, so the back key closes the popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // An alpha of 0x30 over black dims the screen behind the list.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        choose_book_item_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });


        chooseBookAdapter.setOnSelectedClickListener(new ChooseBookAdapter.OnSelectedClickLister() {
            @Override
            public void onSelectedClick(String bookName, long bookTime) {
                edChooseBookTv.setText(bookName);
                // The next export click reads the new id. The date fields are untouched.
                timestampBookId = bookTime;
                popWindow.dismiss();
            }
        });
    }
}

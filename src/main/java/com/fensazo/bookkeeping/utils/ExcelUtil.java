/*
 * Writes bills into a one-sheet .xls file with jxl in two steps. initExcel creates the file with a
 * header row. writePenListToExcel then opens that file as a read-only Workbook, builds a writable
 * copy at the same path, and appends one row per bill after the rows already present. Both methods
 * use UTF-8 workbook settings and log exceptions instead of throwing; only the append reports
 * success as a boolean.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;

import com.fensazo.bookkeeping.bean.WritePenBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 导出账单为 .xls（jxl）
 */
public class ExcelUtil {

    /**
     * 新建表格并写入标题行
     */
    public static void initExcel(String filePath, String[] colName) {
        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(new File(filePath), settings());
            // Sheet index 0 is the sheet that writePenListToExcel later appends to.
            WritableSheet sheet = workbook.createSheet("账单", 0);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            workbook.write();
        } catch (Exception e) {
            LogUtils.i("创建表格失败：" + e);
        } finally {
            // close runs in finally, so the workbook is released even when creating the file or a
            // cell fails.
            close(workbook);
        }
    }

    /**
     * 在标题行之后逐行追加账单：用途来源、金额、账单类型、账户类型、账本名称、创建时间、备注
     * @return 是否写入成功
     */
    public static boolean writePenListToExcel(Context context, List<WritePenBean> list, String filePath, String bookName) {
        WritableWorkbook workbook = null;
        Workbook source = null;
        try {
            File file = new File(filePath);
            source = Workbook.getWorkbook(file, settings());
            // The writable copy targets the same file it was read from, and source must stay open
            // until the copy has been written.
            workbook = Workbook.createWorkbook(file, source, settings());
            WritableSheet sheet = workbook.getSheet(0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // getRows counts the rows already present, so a file made by initExcel receives its
            // first bill at row 1, right under the header.
            int row = sheet.getRows();
            for (WritePenBean bean : list) {
                sheet.addCell(new Label(0, row, bean.getWp_purpose()));
                // The amount goes in as a numeric cell rather than text.
                sheet.addCell(new jxl.write.Number(1, row, bean.getWp_amount()));
                // Type 1 is written as 收入 (income); any other value is written as 支出 (expense).
                sheet.addCell(new Label(2, row, bean.getWp_type() == 1 ? "收入" : "支出"));
                sheet.addCell(new Label(3, row, bean.getWp_as_name()));
                sheet.addCell(new Label(4, row, bookName));
                // wp_date is treated as epoch milliseconds and shown as yyyy-MM-dd HH:mm in the
                // default time zone.
                sheet.addCell(new Label(5, row, format.format(new Date(bean.getWp_date()))));
                sheet.addCell(new Label(6, row, bean.getWp_remark()));
                row++;
            }
            workbook.write();
            return true;
        } catch (Exception e) {
            LogUtils.i("写入表格失败：" + e);
            return false;
        } finally {
            // The writable copy is closed before the source workbook it was built from.
            close(workbook);
            if (source != null) {
                source.close();
            }
        }
    }

    private static WorkbookSettings settings() {
        WorkbookSettings settings = new WorkbookSettings();
        settings.setEncoding("UTF-8");
        return settings;
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception e) {
                LogUtils.i("关闭表格失败：" + e);
            }
        }
    }
}

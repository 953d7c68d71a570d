package com.fensazo.bookkeeping.fragment.main;

import com.fensazo.bookkeeping.utils.DownloadUtil;

import java.io.File;

/**
 * Passes download results to the fragment by setting its file and downloadProgress fields and by
 * sending handler messages 1002, 1003 and 1004.
 */
class PersonalCenterDownloadListener implements DownloadUtil.OnDownloadListener {
    private final PersonalCenterFragment fragment;

    PersonalCenterDownloadListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadSuccess(File file) {
        fragment.file = file;
        fragment.handler.sendEmptyMessage(1002);
    }

    @Override
    public void onDownloading(int progress) {
        fragment.downloadProgress = progress;
        fragment.handler.sendEmptyMessage(1003);
    }

    @Override
    public void onDownloadFailed() {
        fragment.handler.sendEmptyMessage(1004);
    }
}

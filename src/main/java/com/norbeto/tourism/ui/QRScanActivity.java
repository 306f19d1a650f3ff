/*
 * Supplies the layout and title for the scan screen; nothing else is wired up, so the page stays a
 * static viewfinder.
 */
package com.norbeto.tourism.ui;

import com.norbeto.tourism.R;

/**
 * 扫一扫：取景框与提示（相机属于设备，这里不接入）
 */
public class QRScanActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.qr_scan_title);
    }

    @Override
    protected void initView() {
    }
}

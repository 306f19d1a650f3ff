/*
 * Shows the signed-in user's account page: a header with avatar and name, a grid of order counts,
 * and rows that open other screens, start an APK download, clear the cache, dial the service
 * number or sign out. initViewsAndEvents prepares the grid and registers for EventBus events.
 * onResume then asks UserCenterInfoApi for data whenever a token is stored, and the getInfo
 * callbacks fill the header, grid and phone number. The "user_token" preference is the shared
 * login state: an empty value means signed out, and logout, token expiry and cancellation each
 * empty it and post a LoginActionEvent.
 */
package com.norbeto.tourism.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.AgreenMentModel;
import com.norbeto.tourism.bean.UserCenterModel;
import com.norbeto.tourism.bean.UserInfoModel;
import com.norbeto.tourism.event.CheckVersionEvent;
import com.norbeto.tourism.event.LoginActionEvent;
import com.norbeto.tourism.event.ModifyPasswordSuccessEvent;
import com.norbeto.tourism.event.UserInfoEvent;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.apiserve.AgreenMentApi;
import com.norbeto.tourism.net.apiserve.UserCenterInfoApi;
import com.norbeto.tourism.serve.DownloadService;
import com.norbeto.tourism.ui.AccountCancellationActivity;
import com.norbeto.tourism.ui.FeedbackActivity;
import com.norbeto.tourism.ui.MyAddressActivity;
import com.norbeto.tourism.ui.MyStrategyActivity;
import com.norbeto.tourism.ui.PermissionSettingActivity;
import com.norbeto.tourism.ui.UserFindPasswordActivity;
import com.norbeto.tourism.ui.UserInfoActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.ui.webview.WebViewOrderActivity;
import com.norbeto.tourism.util.AppUtil;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.FileUtils;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.IntentUtil;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.util.router.Router;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLEncoder;

/**
 * 个人信息
 */

public class UserFragment extends BaseFragment implements UserCenterInfoApi.OnGetUserCenterInfo {

    /**
     * These fields are filled through the binder for this class, which assigns them from outside,
     * so they cannot be private. They are null until binding has run.
     */
    @Bind(R.id.titleBarLayout)
    FrameLayout titleBarLayout;
    @Bind(R.id.my_order_layout)
    RelativeLayout my_order_layout;
    @Bind(R.id.my_travels_layout)
    LinearLayout my_travels_layout;
    @Bind(R.id.my_address_layout)
    LinearLayout my_address_layout;
    @Bind(R.id.find_password_layout)
    LinearLayout find_password_layout;
    @Bind(R.id.my_info_layout)
    LinearLayout my_info_layout;
    @Bind(R.id.clear_cache_layout)
    LinearLayout clear_cache_layout;
    @Bind(R.id.version_info_layout)
    LinearLayout version_info_layout;
    @Bind(R.id.version_info)
    TextView version_info;
    @Bind(R.id.services_phone_layout)
    LinearLayout services_phone_layout;
    @Bind(R.id.about_layout)
    LinearLayout about_layout;
    @Bind(R.id.exit_layout)
    LinearLayout exit_layout;
    @Bind(R.id.icon_rl)
    RelativeLayout icon_rl;
    @Bind(R.id.buy_info)
    GridView buy_info;
    @Bind(R.id.sever_phone_num)
    TextView sever_phone_num;
    @Bind(R.id.user_icon)
    ImageView userIcon;
    @Bind(R.id.user_name)
    TextView userName;

    /**
     * Holds the last user info from the server. It stays null until the first successful fetch,
     * and Cancellation and the feedback row check for that.
     */
    private UserInfoModel mUserInfoModel;
    private UserCenterInfoApi mUserCenterInfoApi;
    private OrderLayoutAdapter mOrderLayoutAdapter;
    /**
     * Starts as an empty bean so the grid adapter always has an object to read. It is replaced
     * only when a response carries order info.
     */
    private UserCenterModel.OrderInfoBean mOrderInfoBean;
    /**
     * This flag is read only once, in initViewsAndEvents, so showIconTitleBar must be called
     * before the view is set up to have any effect.
     */
    private boolean isShowIconTitleLayout = true;
    /**
     * Agreement data cached in preferences under "agreenmentdata". It stays null when nothing was
     * stored.
     */
    private AgreenMentModel model;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user;
    }

    /**
     * payInfos must be loaded before the adapter is attached, because getCount reads its length.
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
        ButterKnife.bind(rootView);
        if (isCanTransparentStatusBar()) {
            // With a transparent status bar, the title bar grows by the status bar height and pads
            // its top by the same amount. For example, a 48px bar under a 24px status bar becomes
            // 72px, with its content starting 24px down.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.title_bar_height) + CommonUtil.getStatusBarHeight(mContext));
            titleBarLayout.setLayoutParams(params);
            titleBarLayout.setPadding(0, CommonUtil.getStatusBarHeight(mContext), 0, 0);
        }
        // Registering makes the three onEvent methods below receive posted events. greenrobot
        // EventBus finds them by the name onEvent and by their parameter type.
        EventBus.getDefault().register(this);
        payInfos = mContext.getResources().getStringArray(R.array.pay_detail);
        mOrderLayoutAdapter = new OrderLayoutAdapter();
        mOrderInfoBean = new UserCenterModel.OrderInfoBean();
        mOrderLayoutAdapter.setOrderInfo(mOrderInfoBean);
        buy_info.setAdapter(mOrderLayoutAdapter);
        buy_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Grid positions match the adapter's icons: 0 unpaid, 1 paid, 2 done, 3
                // refund/after-sale. Any other position does nothing.
                switch (position) {
                    case 0:
                        startOrderView("nonPayment", "未付款");
                        break;
                    case 1:
                        startOrderView("paid", "已付款");
                        break;
                    case 2:
                        startOrderView("done", "已完成");
                        break;
                    case 3:
                        startOrderView("refund", "退款/售后");
                        break;
                }
            }
        });
        version_info.setText(AppUtil.getVersion(mContext));
        // The avatar first loads with an empty image address; getInfoSucceed reloads it with the
        // user's own image.
        GlideUtil.setImageCircle(mContext, userIcon, "", "50-50");
        mUserCenterInfoApi = new UserCenterInfoApi(mActivity, this);
        titleBarLayout.setVisibility(isShowIconTitleLayout ? View.VISIBLE : View.GONE);
        Gson gson = new Gson();
        // An empty string means nothing was stored, so parsing is skipped and model stays null.
        String agrreenment = PreferenceUtils.getString("agreenmentdata", "");
        if (!TextUtils.isEmpty(agrreenment)) {
            model = gson.fromJson(agrreenment, AgreenMentModel.class);
        }

    }

    public void showIconTitleBar(boolean show) {
        isShowIconTitleLayout = show;
    }

    @Override
    public void onResume() {
        super.onResume();
        // App.websize is put back to 0 on each resume. The agreement and privacy rows set it to
        // 300 just before their page is opened.
        App.websize = 0;

        // An empty token means signed out, so no request is made and the header keeps whatever it
        // last showed.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("user_token", ""))) {
            mUserCenterInfoApi.getUserCenterInfo();
        }
    }


    /**
     * A single handler serves every clickable row. Cases that only need to open an Activity set
     * intent, which is started once after the switch; cases with their own action leave it null.
     */
    @OnClick({R.id.my_order_layout, R.id.my_travels_layout, R.id.my_address_layout, R.id.find_password_layout, R.id.my_info_layout,
            R.id.clear_cache_layout, R.id.version_info_layout, R.id.services_phone_layout, R.id.about_layout,
            R.id.exit_layout, R.id.icon_rl, R.id.yhxy, R.id.privacy, R.id.feedback, R.id.permission_setting, R.id.zhuxiao})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.yhxy:
                App.websize = 300;
                getAgreenMent(1);
                break;
            case R.id.privacy:
                App.websize = 300;
                getAgreenMent(2);
                break;
            case R.id.my_order_layout:
                startOrderView("", "查看全部");
                break;
            case R.id.my_travels_layout:
                intent = new Intent(mContext, MyStrategyActivity.class);
                break;
            case R.id.my_address_layout:
                intent = new Intent(mContext, MyAddressActivity.class);
                break;
            case R.id.find_password_layout:
                intent = new Intent(mContext, UserFindPasswordActivity.class);
                break;
            case R.id.my_info_layout:
            case R.id.icon_rl:
                intent = new Intent(mContext, UserInfoActivity.class);
                // mUserInfoModel may still be null here, and then the extra carries null.
                intent.putExtra("userInfo", mUserInfoModel);
                break;
            case R.id.clear_cache_layout:
                clearCahce();
                break;
            case R.id.version_info_layout:
                // The download address is the fixed APK path joined to the API base by
                // Api.getFullUrlWithBase. It is passed to DownloadService together with the file
                // name and id 1.
                String apkUrl = Api.getFullUrlWithBase("resource/apk/thyy_v58_1.apk");
                String name = "thyy_v58_1.apk";
                Intent downloadIntent = new Intent(mContext, DownloadService.class);
                // setPackage pins the Intent to this app's own package.
                downloadIntent.setPackage(App.getInstance().getPackageName());
                downloadIntent.putExtra("url", apkUrl);
                downloadIntent.putExtra("name", name);
                downloadIntent.putExtra("id", 1);
                mContext.startService(downloadIntent);
                break;
            case R.id.about_layout:
                String url = "";
                try {
                    // The inner path is URL-encoded so that its slash, question mark and equals
                    // sign become %2F, %3F and %3D and do not split the router path. The segment
                    // becomes tfs%2Fabout%3FboutPage%3DtjboutPage, and the title segment is
                    // appended after it.
                    url = "webview/common/" + URLEncoder.encode("tfs/about?boutPage=tjboutPage", "UTF-8") + "/" + "关于";

                    Router.sharedRouter().open(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.services_phone_layout:
                // When the phone text is empty the row does nothing. Otherwise the trimmed number
                // is passed to the call helper.
                if (!TextUtils.isEmpty(sever_phone_num.getText().toString())) {
                    IntentUtil.handleGoToCall(mContext, sever_phone_num.getText().toString().trim());
                }
                break;
            case R.id.feedback:
                intent = new Intent(mContext, FeedbackActivity.class);
                // Without loaded user info, an empty name is sent.
                intent.putExtra("name", mUserInfoModel == null ? "" : mUserInfoModel.getMb_Name());
                break;
            case R.id.permission_setting:
                intent = new Intent(mContext, PermissionSettingActivity.class);
                break;
            case R.id.exit_layout:
                loginExitAction();
                break;
            case R.id.zhuxiao:
                Cancellation();
                break;
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the common web view with the given address and page title as extras.
     */
    private void jumpToWeb(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
        intent.putExtra("url", url);

        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. Only the positive button clears the token and posts
     * LoginActionEvent(102), the same code getInfoFailed posts on token expiry.
     */
    private void loginExitAction() {
        new AlertDialog.Builder(mContext).setTitle(getString(R.string.notifyTitle))
                .setMessage(getString(R.string.exit_sure)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                PreferenceUtils.putString("user_token", "");
                EventBus.getDefault().post(new LoginActionEvent(102));
                dialog.cancel();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        }).setCancelable(true).show();
    }

    /**
     * After confirmation, empties the cache directory if it exists and reports the outcome. When
     * the directory is absent, no toast is shown.
     */
    private void clearCahce() {
        new AlertDialog.Builder(mContext).setTitle(getString(R.string.notifyTitle))
                .setMessage(getString(R.string.clear_cache_tip)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                File cacheFile = new File(FileUtils.getCacheFilePath());
                if (cacheFile.exists()) {
                    ToastUtils.showToast(mContext, deleteAll(cacheFile) ? "清除缓存成功" : "清除缓存失败");
                }
                dialog.cancel();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        }).setCancelable(true).show();
    }

    /**
     * 删除目录下的全部文件（目录本身保留），全部删掉时为 true
     */
    private static boolean deleteAll(File dir) {
        // Starts true and is ANDed with each child's result, so a single failure makes the whole
        // call return false.
        boolean deleted = true;
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file or an unreadable directory. Recursing on a file
        // therefore loops zero times and returns true.
        for (File file : files == null ? new File[0] : files) {
            // The non-short-circuit & runs both calls even after a failure, so every entry is
            // still tried. For a directory holding a.txt and sub/b.txt, it deletes a.txt, then
            // b.txt, then the emptied sub, and returns true only if all three deletes succeed.
            deleted &= deleteAll(file) & file.delete();
        }
        return deleted;
    }

    /**
     * Opens account cancellation with the user's Sa_ID and waits for its result under request code
     * 2000. Without loaded user info it only shows a toast.
     */
    private void Cancellation() {
        if (mUserInfoModel == null) {
            ToastUtils.showToast(mContext, "未获取到用户信息");
            return;
        }
        Intent intent = new Intent(getActivity(), AccountCancellationActivity.class);
        intent.putExtra("id", mUserInfoModel.getSa_ID());
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying zhuxiao=true signs the user out, posting LoginActionEvent(200)
        // rather than the 102 used for logout. A null data Intent throws inside the try and is
        // ignored, so the token stays in place.
        if (requestCode == 2000) {
            try {
                boolean zhuxiao = data.getBooleanExtra("zhuxiao", false);
                if (zhuxiao) {
                    PreferenceUtils.putString("user_token", "");
                    EventBus.getDefault().post(new LoginActionEvent(200));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void getInfoStart(UserCenterModel userCenterModel) {

    }

    /**
     * Each part of the response is applied only when present, so a partial response leaves the
     * other views as they were.
     */
    @Override
    public void getInfoSucceed(UserCenterModel userCenterModel) {
        if (userCenterModel.getOrderInfo() != null) {
            mOrderInfoBean = userCenterModel.getOrderInfo();
            mOrderLayoutAdapter.setOrderInfo(mOrderInfoBean);
        }
        if (userCenterModel.getUserinfo() != null) {
            mUserInfoModel = userCenterModel.getUserinfo();
            GlideUtil.setImageCircle(mContext, userIcon, mUserInfoModel.getMb_Elephant(), "50-50");
            // The nickname is shown when it is non-empty; otherwise Mb_Name is shown.
            if (TextUtils.isEmpty(mUserInfoModel.getMb_PetName())) {
                userName.setText(mUserInfoModel.getMb_Name());
            } else {
                userName.setText(mUserInfoModel.getMb_PetName());
            }

        }

        if (!TextUtils.isEmpty(userCenterModel.getServicetele())) {
            sever_phone_num.setText(userCenterModel.getServicetele());
        }
    }

    @Override
    public void getInfoFailed(String errMsg, boolean isTokenExpired) {
        ToastUtils.showToast(errMsg);
        // On token expiry, the stored token is cleared and the same event as loginExitAction is
        // posted. Other failures only show the message.
        if (isTokenExpired) {
            PreferenceUtils.putString("user_token", "");
            EventBus.getDefault().post(new LoginActionEvent(102));
        }
    }

    /**
     * Format strings for the grid cells, loaded in initViewsAndEvents. The array's length sets the
     * grid's item count.
     */
    private String[] payInfos;

    /**
     * Refetches user center data when a UserInfoEvent is posted. The fetch is skipped if the API
     * client has not been created yet.
     */
    public void onEvent(UserInfoEvent userInfoEvent) {
        if (mUserCenterInfoApi != null) {
            mUserCenterInfoApi.getUserCenterInfo();
        }
    }

    /**
     * After a password change, the logout confirmation dialog is shown.
     */
    public void onEvent(ModifyPasswordSuccessEvent modifyPasswordSuccessEvent) {
        loginExitAction();
    }

    public void onEvent(CheckVersionEvent event) {
        hideProgress();
    }

    /**
     * Grid adapter with one cell per payInfos entry. The position decides both the icon and which
     * count from info is shown.
     */
    private class OrderLayoutAdapter extends BaseAdapter {
        private UserCenterModel.OrderInfoBean info;

        /**
         * Replacing the bean redraws the grid at once through notifyDataSetChanged.
         */
        public void setOrderInfo(UserCenterModel.OrderInfoBean info) {
            this.info = info;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return payInfos.length;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data of their own; the position alone identifies the cell.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflated rows keep their child views in a ViewHolder tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.user_buy_info_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                holder.tv = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            switch (position) {
                case 0:
                    holder.imageView.setBackgroundResource(R.drawable.ic_no_pay);
                    // A count that StringUtil.isNull rejects is shown as "0" and formatted into
                    // payInfos[position]. For example, with wf null the first cell is formatted
                    // with "0".
                    holder.tv.setText(String.format(payInfos[position], (StringUtil.isNull(info.getWf()) ? "0" : info.getWf())));
                    break;
                case 1:
                    holder.imageView.setBackgroundResource(R.drawable.ic_already_pay);
                    holder.tv.setText(String.format(payInfos[position], (StringUtil.isNull(info.getYf()) ? "0" : info.getYf())));
                    break;
                case 2:
                    holder.imageView.setBackgroundResource(R.drawable.ic_done);
                    holder.tv.setText(String.format(payInfos[position], (StringUtil.isNull(info.getWc()) ? "0" : info.getWc())));
                    break;
                case 3:
                    holder.imageView.setBackgroundResource(R.drawable.ic_refund);
                    holder.tv.setText(String.format(payInfos[position], (StringUtil.isNull(info.getTs()) ? "0" : info.getTs())));
                    break;
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView tv;
        }
    }

    /**
     * The status extra packs the stored token and the order status into one query string. Token
     * abc with status paid gives token=abc&status=paid, and the view-all row's empty status gives
     * token=abc&status=.
     */
    public void startOrderView(String status, String title) {
        String token = PreferenceUtils.getString("user_token", "");
        Intent intent = new Intent(getActivity(), WebViewOrderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("status", "token=" + token + "&status=" + status);
        startActivity(intent);
    }

    /**
     * Fetches both agreement addresses and opens one: type 1 opens the user agreement, type 2 the
     * privacy policy. On failure, only the error message is shown.
     */
    private void getAgreenMent(final int type) {
        new AgreenMentApi(getActivity(), new AgreenMentApi.OnAgreenMentListener() {
            @Override
            public void addSucceed(AgreenMentModel addModel) {

                AgreenMentModel.UserAgreement userAgreement = addModel.getUserAgreement();
                AgreenMentModel.PrivacyPolicy privacyPolicy = addModel.getPrivacyPolicy();

                switch (type) {
                    case 1:
                        jumpToWeb(userAgreement.getUrl(), "天虎云游用户协议");
                        break;
                    case 2:
                        jumpToWeb(privacyPolicy.getUrl(), "天虎云游隐私政策");
                        break;
                }
            }

            @Override
            public void addFailed(String errMsg, boolean isNetworkError) {
                ToastUtils.showToast(errMsg);

            }
        }).startRequest();
    }
}

/*
 * Lists camera channels from a video device SDK and opens a player for a tapped channel that is
 * online. initView creates the SDK instance, builds the list, then starts LoginTask. A successful
 * login fetches the group tree through the manager from GroupListManager.getInstance, and its
 * success listener walks the tree into alls and refreshes the adapter on the handler's thread.
 * Pull to refresh reruns that same fetch path. The login flag and SDK return value are static, so
 * every instance and getDpsdkHandle share them. onDestroy cancels the login, detaches the
 * listener, then logs out and destroys the SDK instance on AsyncTask's serial executor.
 */
package com.norbeto.tourism.ui.guangwushan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Login_Info_t;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.fDPSDKStatusCallback;
import com.norbeto.tourism.R;
import com.norbeto.tourism.ui.BaseActivity;
import com.norbeto.tourism.ui.guangwushan.guangwushan.ChannelInfoExt;
import com.norbeto.tourism.ui.guangwushan.guangwushan.GroupListGetTask;
import com.norbeto.tourism.ui.guangwushan.guangwushan.GroupListManager;
import com.norbeto.tourism.ui.guangwushan.guangwushan.MVideoPlayActivity;
import com.norbeto.tourism.ui.guangwushan.guangwushan.TreeNode;
import com.norbeto.tourism.ui.guangwushan.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DaHuaVideoActivity extends BaseActivity {

    @Bind(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;

    /**
     * Flattened channel rows; the adapter is built over this same list, and the success listener
     * clears and refills it before refreshData.
     */
    private final List<TreeNode> alls = new ArrayList<>();

    private CommonAdapter<TreeNode> commonAdapter;

    /**
     * A flag rather than an SDK handle: it becomes 1 when LoginTask's login returns 0 and goes
     * back to 0 on a failed login or a successful Logout.
     */
    static long m_loginHandle = 0;

    static int m_nLastError = 0;

    /**
     * After DPSDK_Create, its nReturnValue holds the SDK instance handle that every later DPSDK
     * call in this class passes.
     */
    static Return_Value_Info_t m_ReValue = new Return_Value_Info_t();
    private GroupListManager mGroupListManager = null;

    /**
     * Tree root cached by GroupListManager; null until a fetch has produced one, and reread from
     * the manager after each update.
     */
    private TreeNode root;

    private LoginTask loginTask;

    protected Handler mHandler;// handler for processing message
    public static final int MSG_GROUPLIST_UPDATELIST = 1000;


    @Override
    protected void initView() {

        // Must run before initData at the end of this method, because the login task and
        // getGroupList use the SDK instance, manager and handler set up here.
        initSDKLogin();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);
        //设置刷新样式
        xRecyclerView.setRefreshProgressStyle(22);


        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                // The refresh spinner is stopped later by handleUpdateList or by the success
                // listener, not here.
                getGroupList();


            }

            @Override
            public void onLoadMore() {
            }
        });

        commonAdapter = new CommonAdapter<TreeNode>(mContext, R.layout.fragment_guangwushan_senery_list_item, alls) {


            @Override
            protected void convert(ViewHolder holder, final TreeNode node, int position) {
                TextView tvText = holder.getView(R.id.tvText);
                RelativeLayout group_item_rlt = holder.getView(R.id.group_item_rlt);
                ImageView view = holder.getView(R.id.ivIcon);

                if (node != null) {

                    // Non-channel nodes keep 0, which clears the icon's background.
                    int groupIcon = 0;

                    if (node.getType() == 3) {
                        if (isOffline(node)) {//设备状态掉线

                            groupIcon = R.drawable.list_body_camera_d;
                            tvText.setTextColor(getResources().getColor(R.color.text_grey));
                        } else {
                            tvText.setTextColor(getResources().getColor(R.color.text_black));
                            groupIcon = R.drawable.grouptree_camera_selector;
                        }
                    }

                    view.setBackgroundResource(groupIcon);

                    // The "..." row swaps in the more icon, overriding whatever was set just
                    // above.
                    if (node.getValue().equals("...")) {
                        view.setBackgroundResource(R.drawable.grouptree_more_selector);
                    }

                    tvText.setText(node.getText() + " ");

                    group_item_rlt.setTag(node);
                }

            }
        };


        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position runs one ahead of alls, so position 1 reads alls.get(0).
                final TreeNode node = alls.get(position - 1);

                // These two checks repeat isOffline's type 3 clauses: a channel counts as offline
                // if its parent device's status or its own state is not 1.
                if (node.getType() == 3
                        && node.getParent().getDeviceInfo() != null
                        && node.getParent().getDeviceInfo().getStatus() != 1) {//设备掉线监测

                    OnItemClickIntent(node, false);
                    return;
                }

                if (node.getType() == 3
                        && node.getChannelInfo().getState() != 1) {//设备掉线监测
                    OnItemClickIntent(node, false);
                    return;
                }
                OnItemClickIntent(node, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        xRecyclerView.setAdapter(commonAdapter);


        // Login starts only now, after the adapter is attached, because a successful login ends in
        // refreshing that adapter.
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dahua_video_list;
    }

    @Override
    protected String initTitleBar() {
        return "看风景";
    }

    private void initData() {
        loginTask = new LoginTask();
        loginTask.execute();

    }

    /**
     * The no-argument Handler binds to the looper of the thread running initView; DPSDK_Create
     * writes the instance handle into m_ReValue and its return code into m_nLastError, which is
     * only logged.
     */
    private void initSDKLogin() {
        mGroupListManager = GroupListManager.getInstance();
        root = mGroupListManager.getRootNode();
        mHandler = createHandler();

        m_nLastError = IDpsdkCore.DPSDK_Create(1, m_ReValue);

        // The status callback only logs; login state is tracked solely through m_loginHandle.
        IDpsdkCore.DPSDK_SetDPSDKStatusCallback(m_ReValue.nReturnValue, new fDPSDKStatusCallback() {
            @Override
            public void invoke(int nLoginHandle, int nStatus) {
                Log.v("fDPSDK   StatusCallback", "nStatus = " + nStatus);

            }
        });

        Log.d("DpsdkCreate:", m_nLastError + "");
    }

    /**
     * 获取视频解析的handler（如果没有登陆，返回0）
     */
    public static int getDpsdkHandle() {

        // After a successful login the flag is 1 and the caller gets the instance handle; before
        // login or after Logout it gets 0.
        if (m_loginHandle == 1)
            return m_ReValue.nReturnValue;
        else
            return 0;
    }

    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GROUPLIST_UPDATELIST:
                        handleUpdateList();
                        break;

                    default:
                        break;
                }
            }

            // Ends the refresh spinner and rereads the root but leaves alls alone; the rows change
            // only when mIOnSuccessListener, registered here, reports a finished fetch.
            private void handleUpdateList() {


                xRecyclerView.refreshComplete();
                root = mGroupListManager.getRootNode();

                mGroupListManager.setOnSuccessListener(mIOnSuccessListener);


            }
        };
    }

    /**
     * Depth-first pre-order walk that appends every type 3 node whose channel right is 1, so rows
     * follow tree order. Example: a device holding channels A (right 1) and B (right 0) yields
     * alls = [A].
     */
    public void addNode(TreeNode node) {
        if (node == null) {
            return;
        }

        if (node.getType() == 3


                && node.getChannelInfo().getRight() == 1) {
            // alls is cleared by the caller before each walk.
            alls.add(node);
        }


        // Leaves end the recursion; other nodes recurse into each child in list order.
        if (node.isLeaf()) {
            return;
        }

        for (int i = 0; i < node.getChildren().size(); i++) {

            addNode(node.getChildren().get(i));
        }
    }

    //获取视频播放列表
    private void getGroupList() {
        // 判断是否拉取完毕，如果拉取完毕则显示监控点树
        if (mGroupListManager.getTask() != null) {
            // A fetch is already running, so the listener is attached and its completion rebuilds
            // the list.
            mGroupListManager.setGroupListGetListener(mIOnSuccessListener);
        }

        // Tree already loaded: an empty root triggers a fresh fetch, and either way the update
        // message is posted so the refresh spinner stops.
        if (mGroupListManager.isFinish() && root != null) {
            if (0 == root.getChildren().size())
                mGroupListManager.startGroupListGetTask();
            sendMessage(mHandler, MSG_GROUPLIST_UPDATELIST, 0, 0);
        } else {
            // Nothing loaded and nothing running: start the first fetch and register for its
            // result.
            if (root == null && mGroupListManager.getTask() == null) {
                mGroupListManager.startGroupListGetTask();
                mGroupListManager.setGroupListGetListener(mIOnSuccessListener);
            }
        }

    }

    /**
     * All work is posted to mHandler, so views and alls are touched only on the handler's thread
     * whatever thread calls onSuccess; setTask(null) marks the fetch done so a later getGroupList
     * starts or attaches afresh.
     */
    GroupListGetTask.IOnSuccessListener mIOnSuccessListener = new GroupListGetTask.IOnSuccessListener() {

        @Override
        public void onSuccess(final boolean success, final int errorCode) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    mGroupListManager.setTask(null);
                    // A pull to refresh made while the fetch ran ends with it.
                    xRecyclerView.refreshComplete();
                    if (success) {
                        root = mGroupListManager.getRootNode();
                        // addNode only appends, so the list is cleared first or every refresh
                        // would duplicate the rows.
                        alls.clear();
                        addNode(root);
                        commonAdapter.refreshData(alls);
                    } else {
                        ToastUtils.showToast(mContext, "数据失败");

                    }
                }
            });
        }
    };

    /**
     * A null handler drops the message silently.
     */
    protected void sendMessage(Handler handler, int what, int arg1, int arg2) {
        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;

        handler.sendMessage(msg);
    }


    /**
     * Skipped when no session is flagged; if DPSDK_Logout returns non-zero the flag stays 1, so a
     * later LoginTask logs out again before logging in.
     */
    public void Logout() {
        if (m_loginHandle == 0)
            return;
        int ret = IDpsdkCore.DPSDK_Logout(m_ReValue.nReturnValue, 10000);
        if (ret == 0)
            m_loginHandle = 0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login still running must not mark the session or fetch on the destroyed handle, and
        // the shared manager must not call back into this screen.
        loginTask.cancel(false);
        mGroupListManager.setGroupListGetListener(null);
        // Logout must come before DPSDK_Destroy, because it still uses the handle; the logout can
        // block up to its timeout, so both run off the main thread, after the tasks already
        // queued there.
        final int handle = m_ReValue.nReturnValue;
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Logout();
                IDpsdkCore.DPSDK_Destroy(handle);
            }
        });
        // With the cached tree dropped, the next screen finds root null and, with no task running,
        // starts a fresh fetch.
        if (mGroupListManager.getRootNode() != null) {
            mGroupListManager.setRootNode(null);
        }
    }


    /**
     * Type 2 nodes are judged by their own device status, type 3 by parent device status or
     * channel state, with 1 meaning online in each test; other types are never offline.
     */
    private boolean isOffline(TreeNode node) {
        return (node.getType() == 2 && node.getDeviceInfo().getStatus() != 1) ||
                (node.getType() == 3 && node.getParent().getDeviceInfo() != null && node.getParent().getDeviceInfo().getStatus() != 1) ||
                (node.getType() == 3 && node.getChannelInfo().getState() != 1);
    }

    /**
     * Only type 3 nodes react. Offline channels get a toast, and online ones open
     * MVideoPlayActivity with channelName and channelId extras when channel info exists.
     */
    private void OnItemClickIntent(TreeNode element, boolean isOnLine) {

        /* 如果节点类型为通道，则进入新界面:MVideoPlayActivity
         * 如果节点类型为设备，则点击无效
         */
        if (element.getType() == 3) {
            if (!isOnLine) {
                ToastUtils.showToast(mContext, "亲，暂时无法观看实时视频，请谅解!");
                return;
            }
            ChannelInfoExt data = element.getChannelInfo();

            Intent intent = new Intent(mContext, MVideoPlayActivity.class);

            if (data != null) {
                intent.putExtra("channelName", data.getSzName());
                intent.putExtra("channelId", data.getSzId());
            }

            startActivity(intent);
        }
    }

    /**
     * Runs the blocking logout and login off the main thread and hands the DPSDK_Login code to
     * onPostExecute.
     */
    class LoginTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            // A session still flagged is logged out first; the flag is static, so it may come from
            // an earlier instance.
            if (m_loginHandle != 0) {
                IDpsdkCore.DPSDK_Logout(m_ReValue.nReturnValue, 30000);
                m_loginHandle = 0;
            }
            Login_Info_t loginInfo = new Login_Info_t();
            loginInfo.szIp = "203.0.113.10".getBytes();
            loginInfo.nPort = 9000;
            loginInfo.szUsername = "YOUR_USERNAME".getBytes();
            loginInfo.szPassword = "YOUR_PASSWORD".getBytes();              //帐号登录密码
            loginInfo.nProtocol = 2;                //登陆协议
            return IDpsdkCore.DPSDK_Login(m_ReValue.nReturnValue, loginInfo, 10000);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // 0 counts as success: set the compress type, raise the flag, and fetch the channel
            // tree.
            if (result == 0) {
                Log.d("DpsdkLogin success:", result + "");
                IDpsdkCore.DPSDK_SetCompressType(m_ReValue.nReturnValue, 0);
                m_loginHandle = 1;
                getGroupList();
            } else {
                Log.d("DpsdkLogin failed:", result + "");

                m_loginHandle = 0;
            }
        }
    }


}

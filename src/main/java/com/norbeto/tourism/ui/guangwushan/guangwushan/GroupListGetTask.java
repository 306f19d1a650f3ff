/*
 * Runs off the main thread: loads the group data through the Dpsdk handle, reads it into a byte
 * buffer sized by the first call, and parses it as UTF-8 XML. Department, Device and Channel
 * elements become TreeNode types 1, 2 and 3, nested as in the XML under a type-0 root.
 * onPostExecute hands the root, or null, with the error code to GroupListManager.onTaskFinished on
 * the main thread.
 */
package com.norbeto.tourism.ui.guangwushan.guangwushan;

import android.os.AsyncTask;
import android.util.Xml;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.norbeto.tourism.ui.guangwushan.DaHuaVideoActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

/**
 * 从摄像平台取组织树（XML：Department / Device / Channel），建成 TreeNode 交给 GroupListManager
 */
public class GroupListGetTask extends AsyncTask<Void, Void, TreeNode> {

    /**
     * Index plus one gives the TreeNode type; any other tag gives 0 and is ignored.
     */
    private static final List<String> TAGS = Arrays.asList("Department", "Device", "Channel");

    private final GroupListManager manager;
    /**
     * 0 on success, the SDK's code when a call fails, -1 when parsing fails.
     */
    private int errorCode;

    GroupListGetTask(GroupListManager manager) {
        this.manager = manager;
    }

    @Override
    protected TreeNode doInBackground(Void... voids) {
        int handle = DaHuaVideoActivity.getDpsdkHandle();
        Return_Value_Info_t len = new Return_Value_Info_t();
        // Puts the size of the group string into len; the last argument is a timeout handed to the
        // SDK.
        errorCode = IDpsdkCore.DPSDK_LoadDGroupInfo(handle, len, 60000);
        if (errorCode != 0) {
            return null;
        }
        byte[] buf = new byte[len.nReturnValue];
        errorCode = IDpsdkCore.DPSDK_GetDGroupStr(handle, buf, len.nReturnValue, 30000);
        if (errorCode != 0) {
            return null;
        }
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(new String(buf, "UTF-8")));
            TreeNode root = new TreeNode(0, "", "", null);
            TreeNode node = root;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                // Events without a name, such as the document start and text, give -1 + 1 = 0 and
                // are skipped along with unknown tags.
                int type = TAGS.indexOf(p.getName()) + 1;
                if (type == 0) {
                    continue;
                }
                // Closing a known tag moves back to the parent, so nesting follows the XML; an
                // empty element still yields a start and an end event.
                if (e == XmlPullParser.END_TAG) {
                    node = node.getParent();
                    continue;
                }
                // Departments carry their identifier in coding, devices and channels in id.
                String id = p.getAttributeValue(null, type == 1 ? "coding" : "id");
                String name = p.getAttributeValue(null, "name");
                // The constructor adds the node to its parent's children, and the new node becomes
                // current so later tags nest inside it.
                node = new TreeNode(type, id, name, node);
                if (type == 2) {
                    node.setDeviceInfo(new TreeNode.DeviceInfo(intAttr(p, "status")));
                } else if (type == 3) {
                    node.setChannelInfo(new ChannelInfoExt(id, name, intAttr(p, "status"), intAttr(p, "right")));
                }
            }
            return root;
        } catch (Exception e) {
            errorCode = -1;
            return null;
        }
    }

    /**
     * A missing attribute makes parseInt throw, which the caller turns into error code -1 with no
     * tree.
     */
    private static int intAttr(XmlPullParser p, String name) {
        return Integer.parseInt(p.getAttributeValue(null, name));
    }

    @Override
    protected void onPostExecute(TreeNode root) {
        manager.onTaskFinished(root, errorCode);
    }

    public interface IOnSuccessListener {
        void onSuccess(boolean success, int errorCode);
    }
}

/*
 * Converts between member maps and JSON shaped as {"groupid": ..., "members": [{"id", "name"},
 * ...]}, and parses a plain JSON array of user ids. The writer and both readers look up the local
 * user through FenvifenSdk.getInstance().getMyself(), so that must return a user before any call.
 * The writer adds the local user next to the entry matching the hint id, and both readers drop the
 * local user's id. Each method catches JSONException, prints it, and returns whatever it had built
 * by then.
 */
package com.fenvifen.avconsdk.util;

import android.text.TextUtils;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.items.U7_2AvcP2PchatInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JSONUtils {
    
    /**
     * These keys are shared by the writer and the first reader, so renaming one breaks parsing of
     * JSON written by the other.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String MEMBERS = "members";
    private static final String GROUPID = "groupid";


    /** * 将集合数据解析成json*/
    public static String changeArrayDateToJson(Map<String,U7_2AvcP2PchatInfo> mBroadMap, String hintUserID, String mTeamID){
        String userId = "";
        String userName = "";
        JSONObject mHeadObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Members come out in the map's own iteration order, so that order depends on the Map
        // implementation passed in.
        Iterator<Entry<String, U7_2AvcP2PchatInfo>> iterator = mBroadMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, U7_2AvcP2PchatInfo> entry = iterator.next();
            try {
                U7_2AvcP2PchatInfo u7Info = entry.getValue();
                // hintUserID must be non-null because equals is called on it. The matching entry
                // yields two members: itself, then the local user. For example, with entries A and
                // B, hint B and local user M, the output is A, B, M.
                if (hintUserID.equals(u7Info.getmUserId())) {
                    userId = FenvifenSdk.getInstance().getMyself().getUserId();
                    userName = FenvifenSdk.getInstance().getMyself().getUserName();
                    JSONObject object2 = new JSONObject();
                    object2.put(ID, u7Info.getmUserId());
                    object2.put(NAME, u7Info.getmUserName());
                    jsonArray.put(object2);

                } else {
                    userId = u7Info.getmUserId();
                    userName = u7Info.getmUserName();
                }

                JSONObject object2 = new JSONObject();
                object2.put(ID, userId);
                object2.put(NAME, userName);
                jsonArray.put(object2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // A null or empty team id leaves out groupid, and getJsonStrToData then reads it back
            // as "".
            if(!TextUtils.isEmpty(mTeamID)){
                mHeadObject.put(GROUPID, mTeamID);
            }
            mHeadObject.put(MEMBERS, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(mHeadObject);
    }


    /**将json解析成u7对象
     * @param json
     * @return u7对象集合
     */
    public static List<U7_2AvcP2PchatInfo> getJsonStrToData(String json){
        List<U7_2AvcP2PchatInfo> mList = new ArrayList<U7_2AvcP2PchatInfo>();
        String value = "";
        try {
            JSONObject mHeadObject = NBSJSONObjectInstrumentation.init(json);
            // A missing groupid becomes "", which is then set as the team id of every parsed item.
            value = mHeadObject.optString(GROUPID, "");
            // getJSONArray throws if members is absent, which leaves the list empty. A non-object
            // element throws inside the loop, so only the items before it are returned.
            JSONArray jsonArray = mHeadObject.getJSONArray(MEMBERS);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object2 = jsonArray.getJSONObject(i);
                U7_2AvcP2PchatInfo item = new U7_2AvcP2PchatInfo();
                String temUserId = FenvifenSdk.getInstance().getMyself().getUserId();
                // An entry whose id equals the local user's id is dropped. A missing id becomes ""
                // through optString and is kept.
                if(!temUserId.equals(object2.optString(ID))){
                    item.setmUserId(object2.optString(ID));
                    item.setmUserName(object2.optString(NAME));
                    item.setTeamdID(value);
                    mList.add(item);
                }
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mList;
    }



    /**将json解析成用户id列表(不含自己)
     * @param jsonUser
     * @return 用户id集合
     */
    public static List<String> getJsonStrToP2PList(String jsonUser){
        List<String> mList = new ArrayList<String>();
        try {
            // This expects a bare JSON array of ids, not the object form that
            // changeArrayDateToJson produces.
            JSONArray mJsonArray = NBSJSONArrayInstrumentation.init(jsonUser);
            String myUerId = FenvifenSdk.getInstance().getMyself().getUserId();
            for (int i = 0; i < mJsonArray.length(); i++) {
                  // optString turns a number into its text, so 42 becomes "42". Duplicates are
                  // kept.
                  String userid = mJsonArray.optString(i);
                  if(!myUerId.equals(userid)){
                	  mList.add(userid);
                  }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mList;
    }
    

}

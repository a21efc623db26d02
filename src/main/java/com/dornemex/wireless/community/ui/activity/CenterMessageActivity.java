/*
 * Lists the user's notices from the server and lets the user read or delete one. onCreate reads
 * the roles once to choose between the owner's and the ordinary server actions, then wires the
 * list and calls load. load refills the entities and their display strings together. A tap opens a
 * dialog for the tapped entity, and a delete the server accepts calls load again, so the list
 * matches the server.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.NoticeMessageEntity;
import com.dornemex.wireless.mview.alertdialog.AlertView;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * The user's notices (an owner's, for role "2"); a tap shows one whole, and offers to delete it.
 */
public class CenterMessageActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Holds the entities in the same order as the adapter's strings, so a list position picks the
     * right notice on a tap.
     */
    private final List<NoticeMessageEntity> notices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * True when the roles contain "2". It picks the owner's action names for both loading and
     * deleting.
     */
    private boolean landlord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_message);
        landlord = MainApplication.get().getRoles().contains("2");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.lv_notices);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        load();
    }

    private void load() {
        MainApplication app = MainApplication.get();
        Api.getInstance().getNoticeMessage(app.getUid(), app.getToken(), "1", "50",
                landlord ? "getLandlordNewsList" : "getNewsList", new HttpCallBack<BaseResp<List<NoticeMessageEntity>>>() {
                    @Override
                    public void onSuccess(BaseResp<List<NoticeMessageEntity>> resp) {
                        // Both lists are emptied before refilling, because load runs again after
                        // each delete. A null body leaves them empty and shows the empty text.
                        notices.clear();
                        adapter.clear();
                        if (resp.getRetBody() != null) {
                            notices.addAll(resp.getRetBody());
                        }
                        for (NoticeMessageEntity notice : notices) {
                            // Each row is the title with the creation time on a second line: a
                            // title "Notice" becomes the row "Notice", then its time below.
                            adapter.add(notice.getTitle() + "\n" + notice.getCreateTime());
                        }
                        findViewById(R.id.tv_empty).setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getString(R.string.net_error));
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes notices directly. This works because adapter.add ran in the same
        // loop order as notices was filled.
        final NoticeMessageEntity notice = notices.get(position);
        new AlertView(notice.getTitle(), notice.getContent(), getString(R.string.close),
                new String[] {getString(R.string.delete)}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int which) {
                // Only index 0, the single "delete" entry, deletes the notice. Any other value
                // leaves it in place.
                if (which == 0) {
                    delete(notice);
                }
            }
        }).show();
    }

    private void delete(NoticeMessageEntity notice) {
        MainApplication app = MainApplication.get();
        Api.getInstance().deleteNoticeMessage(app.getUid(), app.getToken(), notice.getId(),
                landlord ? "deleteLandlordNews" : "deleteNews", new HttpCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp resp) {
                        // Only status "000" reloads the list. Any other status shows the server's
                        // message and keeps the rows as they were.
                        if ("000".equals(resp.getRetStatus())) {
                            load();
                        } else {
                            ToastUtil.show(resp.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getString(R.string.net_error));
                    }
                });
    }
}

/*
 * Walks FenvifenSdk through one session against Backend and the ShadowAvcComm engine, printing
 * what each step delivers instead of asserting it. Calls that take a callback go through call,
 * which prints the first outcome and returns the onSuccess data so later steps can reuse it, as
 * the room invite code is reused. Listener events are stored as text in events and consumed by
 * event, which waits for a prefix, prints the first match and removes every match. Engine commands
 * collect in ShadowAvcComm.engineLog, which is printed and cleared between groups so each print
 * shows only that group's commands.
 */
package com.fenvifen.avconsdk;

import static com.dornemex.wireless.Device.await;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;

import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.PTZControl;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.update.AppUpdater;
import com.fenvifen.avconsdk.update.UpdateManager;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zalrefen.utils.AvcScrnTemplate;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import standin.Backend;
import standin.ShadowAvcComm;

/**
 * A caller of the AV SDK (FenvifenSdk, which the application starts), against the stand-in engine
 * and servers: log in, one call of each job group, log out, and refused cases; it prints each result
 * that the SDK's callbacks and listeners deliver.
 * Run: mvn -q test -Dtest=AvSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class AvSdkExample {
    /**
     * The server address and port for every login in the run, the device log-in included.
     */
    private static final String CENTER = "203.0.113.10";
    private static final String PORT = "8081";
    /**
     * A Vector, so the listeners' adds and event's reads and removals are each synchronized.
     */
    private final List<String> events = new Vector<>();
    private FenvifenSdk sdk;

    /** Makes the call with a callback that prints what it delivers, and waits for it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object call(String what, Consumer<Callback> call) throws Exception {
        // out keeps only the first outcome because of compareAndSet from null, so a callback that
        // fires twice prints once. result stays null unless onSuccess ran, so a failed call
        // returns null.
        AtomicReference<String> out = new AtomicReference<>();
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
                out.compareAndSet(null, "onSuccess " + show(data));
            }

            @Override
            public void onFailure(int code, String msg) {
                out.compareAndSet(null, "onFailure " + code + " " + msg);
            }

            @Override
            public void onError(Exception e) {
                out.compareAndSet(null, "onError " + e);
            }
        });
        await(() -> out.get() != null);
        System.out.println(what + ": " + out.get());
        return result.get();
    }

    /** Waits for a listener's event that starts with the text, and prints it. */
    private void event(String starts) throws Exception {
        // Polls the whole list, since events from different listeners can arrive in any order.
        await(() -> events.stream().anyMatch(e -> e.startsWith(starts)));
        System.out.println(events.stream().filter(e -> e.startsWith(starts)).findFirst().get());
        // Removes every entry with the prefix, not just the printed one, so a later wait for the
        // same prefix needs a new event and does not match a leftover.
        events.removeIf(e -> e.startsWith(starts));
    }

    /**
     * Serialises callback data to JSON for printing. HTML escaping is off so characters such as =
     * and < print as they are. TAG fields, fields of type AvcOrgItem and mChildList are skipped,
     * which keeps the printed org nodes to their own fields.
     */
    private static String show(Object data) {
        return new GsonBuilder().disableHtmlEscaping()
                .setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                        return f.getName().equals("TAG") || f.getDeclaredClass() == AvcOrgItem.class
                                || f.getName().equals("mChildList");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> c) {
                        return false;
                    }
                }).create().toJson(data);
    }

    @Test
    public void run() throws Exception {
        Backend.start();
        sdk = FenvifenSdk.getInstance();
        // getDomains is called before any login; the next step logs in by user name.
        call("domains", cb -> sdk.getDomains(CENTER, PORT, true, cb));
        call("log in by user name 张业主", cb -> sdk.loginByUserName(CENTER, PORT, "", true, "张业主", "123456",
                cb));
        System.out.println("myself: " + sdk.getMyself().getUserId() + " status " + sdk.getMyself().getUserStatus());

        // contacts and the organisation
        call("organisation", cb -> sdk.getOrgNodeList("0", AvcOrgItem.OrgItemType.ORG_ITEM_GROUP, true,
                cb));
        call("departments of 阳光物业", cb -> sdk.getOrgNodeList("org-1", AvcOrgItem.OrgItemType.ORG_ITEM_GROUP, true,
                cb));
        call("search users 医生", cb -> sdk.searchUser("医生", cb));
        call("user status", cb -> sdk.queryUserInfo(Arrays.asList("13900000001"), cb));

        // room lists
        call("rooms", cb -> sdk.getRoomList(cb));
        call("room r100", cb -> sdk.searchRoomInfo("r100", cb));
        call("my rooms", cb -> sdk.getMyRoom(cb));

        // a conference room, its members and cards
        sdk.addBroadCastChangeListener(new IAvc.BroadCastChangeListener() {
            @Override
            public void onBCCard(String code, int msg, int type, Bundle bundle) {
                events.add("card broadcast: " + code + " card " + msg + " type " + type);
            }

            @Override
            public void onCCCard(String code, int msg, int type, Bundle bundle) {
                events.add("card closed: " + code + " card " + msg + " type " + type);
            }
        });
        // Each listener writes its event as text with a fixed prefix, the prefix that event()
        // later waits for; all are registered before entering the room so the room calls below are
        // captured.
        sdk.setOnSetRoomTemplateListener((screen, template, type, windows) ->
                events.add("template: screen " + screen + " template " + template + " type " + type + " windows " + windows));
        sdk.addOnDragWindowListener((a, b, c, d) -> events.add("window dragged: " + a + "," + b + " -> " + c + "," + d));
        sdk.addOnMemberStatusChangeListener((member, status) -> events.add("member " + member + " status " + status));
        // The same Bundle is reused later with roomId r999 for the unknown-room case, so presider
        // stays set there too.
        Bundle room = new Bundle();
        room.putString("roomId", "r100");
        room.putBoolean("presider", true);
        call("enter room r100", cb -> sdk.enterRoom(room, cb));
        // Members and member cards arrive after enterRoom's callback, so the print waits for all
        // three members and at least one card.
        await(() -> sdk.getRoomMemberList().size() == 3 && !sdk.getMemberCardList().isEmpty());
        System.out.println("members: " + sdk.getRoomMemberList().stream().map(m -> m.getmName() + " " + m.getmNodeID())
                .sorted().collect(Collectors.toList()));
        System.out.println("member cards: " + sdk.getMemberCardList().stream().map(c -> c.getmMID() + " " + c.getmName())
                .sorted().collect(Collectors.toList()));
        // The returned invite code is kept for entering by code later; code + 1 serves as the
        // wrong code.
        Integer code = (Integer) call("invite code", cb -> sdk.getRoomInviteCode(cb));
        // Made host before inviting and kicking out; the member status listener then reports 1
        // after the invite and 0 after the kick-out.
        sdk.setRoomMemberHost();
        sdk.inviteUser("13900000002", false);
        event("member 13900000002 status 1");
        sdk.kickOutUser("13900000002");
        event("member 13900000002 status 0");
        sdk.admitJoinMeeting("13700000000", "node-13700000000", false, true);
        System.out.println("screens: " + show(sdk.getRoomScreenInfo()));
        sdk.openBroadcastCard("13900000001", 0, 1);
        event("card broadcast");
        sdk.closeBroadcastCard("13900000001", 0, 1);
        event("card closed");
        sdk.setRoomTemplate(0, AvcScrnTemplate.TM_Type.TM_TYPE_16X9, AvcScrnTemplate.TM_Subtype.TM_SUBTYPE_4_2X2);
        event("template");
        sdk.dragWindow(0, 0, 0, 1);
        event("window dragged");
        sdk.setCardName(0, "前门");

        // media
        sdk.openMediaSender(640, 480, 15, 512, 1);
        sdk.setSenderStatus(true, true, 1);
        sdk.setMicMute(false);
        sdk.setSpeakerVolume(80);
        sdk.setUseMcu(true);
        sdk.setVideoProtocol("UDP");
        sdk.setAudioProtocol("TCP");
        sdk.openMediaReceiver("13900000001", 0, true, true, 2);
        // Media calls take no callbacks, so the wait holds until engineLog has entries starting
        // with OpenMediaReciever and SetSenderStatus.
        await(() -> ShadowAvcComm.engineLog.stream().anyMatch(c -> c.startsWith("OpenMediaReciever"))
                && ShadowAvcComm.engineLog.stream().anyMatch(c -> c.startsWith("SetSenderStatus")));
        System.out.println("engine: " + ShadowAvcComm.engineLog);
        // Cleared so the next engine print shows only the monitoring group's commands.
        ShadowAvcComm.engineLog.clear();
        sdk.exitRoom();
        call("enter by invite code " + code, cb -> sdk.enterRoomByInviteCode(code, false, cb));
        sdk.exitRoom();
        // call returns null here when the code is refused; the value is not used.
        call("enter by a wrong invite code", cb -> sdk.enterRoomByInviteCode(code + 1, false, cb));
        room.putString("roomId", "r999");
        call("enter an unknown room", cb -> sdk.enterRoom(room, cb));

        // monitoring
        call("monitor tree", cb -> sdk.getMonNodeList(null, null, cb));
        call("devices 东门", cb -> sdk.searchMonitorDevice("东门", cb));
        call("channel ch-11", cb -> sdk.queryDevChannelInfo("ch-11", cb));
        call("favourite ch-11", cb -> sdk.saveCollectChannel("ch-11", "大门", cb));
        call("favourites", cb -> sdk.queryCollectChannel("大门", cb));
        call("unfavourite ch-11", cb -> sdk.deleteCollectChannel("ch-11", cb));
        // The device log-in comes before opening ch-11's video, the PTZ command and talk-back, and
        // devLogout ends it.
        call("device log-in dev-11", cb -> sdk.devLogin(CENTER, PORT, "", true, "dev-11", "123456", "东门摄像机",
                cb));
        call("open ch-11's video", cb -> sdk.openDevChannelVideo("ch-11", 1, cb));
        sdk.ptzControl("dev-11", 1, PTZControl.CMD_UP, 5, 0, "");
        // Only onTalkBackStart records an event, which is awaited before devLogout.
        sdk.talkBack("dev-11", "ch-11", "node-dev-11", true, new IAvc.OnDevTalkBackListener() {
            @Override
            public void onTalkBackStart(String talkType, int id) {
                events.add("talk-back started: " + talkType + " " + id);
            }

            @Override
            public void onTalkBackChange(String id) {
            }

            @Override
            public void onTalkBackStop(String id) {
            }
        });
        event("talk-back started");
        sdk.devLogout();
        System.out.println("engine: " + ShadowAvcComm.engineLog);
        ShadowAvcComm.engineLog.clear();

        // home-page apps, bus-message token, password, image
        call("home-page apps", cb -> sdk.getHomePageApp(cb));
        call("bus-message token", cb -> sdk.verifyBusMessageToken("bus-token-1", cb));
        // "nope" is a token the server does not know, so the refusal is printed.
        call("a bus-message token unknown", cb -> sdk.verifyBusMessageToken("nope", cb));
        // The first call passes an empty old password and the second a different old one, so both
        // outcomes are printed.
        call("set password", cb -> sdk.setPassword("", "654321", cb));
        call("set password with a wrong one", cb -> sdk.setPassword("111111", "222222", cb));
        sdk.setImage("jpg", "/sdcard/avatar.jpg");
        System.out.println("engine: " + ShadowAvcComm.engineLog);

        // update
        System.out.println("update: " + UpdateManager.getInstance().checkNewVersion());
        Activity activity = Robolectric.setupActivity(Activity.class);
        new AppUpdater(activity).start();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        System.out.println("update 1.1 downloading from " + shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        // The status printed after logout is the local AvcMyself's.
        call("log out", cb -> sdk.logout(cb));
        System.out.println("myself: status " + sdk.getMyself().getUserStatus());
    }
}
